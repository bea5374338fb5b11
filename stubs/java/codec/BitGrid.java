// Stands in for ZXing's BitMatrix; wraps it.
package codec;

import com.google.zxing.common.BitMatrix;

public class BitGrid {
    public final BitMatrix matrix;

    public BitGrid(BitMatrix matrix) {
        this.matrix = matrix;
    }
}
