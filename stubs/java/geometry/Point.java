// Stands in for ZXing's ResultPoint.
package geometry;

/**
 * ZXing's ResultPoint compares x and y in equals; this compares by identity.
 */
public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point other) {
        this(other.x, other.y);
    }
}
