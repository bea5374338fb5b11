// Stands in for ZXing's Writer.
package barcode;

import codec.BitGrid;

import java.util.EnumMap;

public interface BarcodeWriter {
    /**
     * Unlike ZXing's Writer, it declares no WriterException and returns a BitGrid, not a
     * BitMatrix.
     */
    BitGrid encode(String contents, Format format, int width, int height, EnumMap hints);
}
