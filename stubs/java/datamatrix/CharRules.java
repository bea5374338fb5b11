// Stands in for ZXing's DataMatrix character rules.
package datamatrix;

public final class CharRules {
    // 128-255, except the character that stands for FNC1.
    public static boolean isExtendedAscii(char c, int fnc1) {
        return c != fnc1 && c >= 128 && c <= 255;
    }
}
