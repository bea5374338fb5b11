// Stands in for ZXing's ECI input: characters 0-255, where a character above 255 is an ECI designator (256 + its number).
package codec;

public class EncoderInput {
    public final int[] bytes;
    // the character that stands for FNC1, or -1 for none
    public final int fnc1;

    public EncoderInput(String text, int fnc1) {
        bytes = text.chars().toArray();
        this.fnc1 = fnc1;
    }

    public boolean isEci(int index) {
        return bytes[index] > 255;
    }

    public int getEciValue(int index) {
        return bytes[index] - 256;
    }

    /**
     * Casts ECI designators too, where ZXing's MinimalECIInput throws IllegalArgumentException.
     */
    public char charAt(int index) {
        return (char) bytes[index];
    }

    public boolean isFnc1(int index) {
        return fnc1 > 0 && bytes[index] == fnc1;
    }
}
