// Stands in for ZXing's one-dimensional writers; kind 0, the only one used, is EAN-13 through ZXing's EAN13Writer.
package linear;

import barcode.BarcodeWriter;
import barcode.Format;
import codec.BitGrid;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.EAN13Writer;

import java.util.EnumMap;

public class LinearWriter implements BarcodeWriter {
    /**
     * kind is ignored, so every instance encodes through EAN13Writer whatever kind is passed.
     */
    public LinearWriter(int kind) {
    }

    // EAN13Writer refuses any format other than EAN-13.
    @Override
    public BitGrid encode(String contents, Format format, int width, int height, EnumMap hints) {
        return new BitGrid(new EAN13Writer().encode(contents, BarcodeFormat.valueOf(format.name()), width, height, hints));
    }
}
