// Stands in for ZXing's DataMatrix encoding step: length characters from fromPosition in one mode, after previous.
package datamatrix;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

import static datamatrix.EncodingMode.ASCII;
import static datamatrix.EncodingMode.B256;
import static datamatrix.EncodingMode.C40;
import static datamatrix.EncodingMode.EDIFACT;

public class EncodingStep {
    public final SymbolInput input;
    public final EncodingMode mode;
    public final int fromPosition;
    public final int length;
    public final EncodingStep previous;
    // codewords up to and including this step: prefix, latches, base 256 lengths and data
    public final int size;
    private final int runBytes;

    public EncodingStep(SymbolInput input, EncodingMode mode, int fromPosition, int length, EncodingStep previous) {
        this.input = input;
        this.mode = mode;
        this.fromPosition = fromPosition;
        this.length = length;
        this.previous = previous;
        boolean runStart = previous == null || previous.mode != mode;
        int total = previous != null ? previous.size
                : (input.fnc1 > 0 ? 1 : 0) + (input.macroId == 5 || input.macroId == 6 ? 1 : 0);
        if (runStart) {
            total += latchLength(previous == null ? ASCII : previous.getLastMode(), mode);
        }
        runBytes = mode != B256 ? 0 : runStart ? 1 : previous.runBytes + 1;
        if (runBytes == 1 || runBytes == 250) {
            total++;
        }
        size = total + wordCount();
    }

    private static int latchLength(EncodingMode from, EncodingMode to) {
        switch (from) {
            case ASCII:
            case B256:
                return to == ASCII ? 0 : 1;
            case EDIFACT:
                return 0;
            default:
                return to == from ? 0 : to == ASCII ? 1 : 2;
        }
    }

    private int wordCount() {
        switch (mode) {
            case ASCII:
                return input.isEci(fromPosition) || CharRules.isExtendedAscii(input.charAt(fromPosition), input.fnc1) ? 2 : 1;
            case C40:
            case TEXT:
                return textWords(input.fnc1, mode == C40).length;
            case X12:
                return length / 3 * 2;
            case EDIFACT:
                return (length + 3) / 4 * 3;
            default:
                return 1;
        }
    }

    // The mode in force after this step. A short EDIFACT group ends with its unlatch. C40, TEXT and X12
    // need no unlatch when the symbol is full at the end of the data, or when one ASCII codeword fills it.
    public EncodingMode getLastMode() {
        if (mode == EDIFACT) {
            return length < 4 ? ASCII : EDIFACT;
        }
        if (mode == ASCII || mode == B256) {
            return mode;
        }
        int end = fromPosition + length;
        if (end >= input.bytes.length) {
            return capacityFor(size) == size ? ASCII : mode;
        }
        if (end == input.bytes.length - 1 && !input.isEci(end)
                && !CharRules.isExtendedAscii(input.charAt(end), input.fnc1) && capacityFor(size + 1) == size + 1) {
            return ASCII;
        }
        return mode;
    }

    // Data capacity of the smallest symbol, square or rectangular, that holds count codewords.
    public int capacityFor(int count) {
        return SymbolInfo.lookup(count).getDataCapacity();
    }

    // C40 (or TEXT) values of this step's characters, padded with shift 1 to whole triples, two bytes a triple.
    public byte[] textWords(int fnc1, boolean c40) {
        int[] values = new int[length * 4 + 2];
        int n = 0;
        for (int i = fromPosition; i < fromPosition + length; i++) {
            char c = input.charAt(i);
            if (c == fnc1) {
                values[n++] = 1;
                values[n++] = 27;
                continue;
            }
            if (c >= 128) {
                values[n++] = 1;
                values[n++] = 30;
                c -= 128;
            }
            if (c == ' ') {
                values[n++] = 3;
            } else if (c >= '0' && c <= '9') {
                values[n++] = c - 44;
            } else if (c40 ? c >= 'A' && c <= 'Z' : c >= 'a' && c <= 'z') {
                values[n++] = c - (c40 ? 51 : 83);
            } else {
                int set;
                int value;
                if (c < 32) {
                    set = 0;
                    value = c;
                } else if (c <= '/') {
                    set = 1;
                    value = c - 33;
                } else if (c <= '@') {
                    set = 1;
                    value = c - 43;
                } else if (!c40 && c <= 'Z') {
                    set = 2;
                    value = c - 64;
                } else if (c <= '_') {
                    set = 1;
                    value = c - 69;
                } else {
                    set = 2;
                    value = c - 96;
                }
                values[n++] = set;
                values[n++] = value;
            }
        }
        byte[] words = new byte[(n + 2) / 3 * 2];
        for (int i = 0; i < n; i += 3) {
            packTriple(words, i / 3 * 2, values[i], values[i + 1], values[i + 2]);
        }
        return words;
    }

    public static void packTriple(byte[] words, int offset, int first, int second, int third) {
        int value = 1600 * first + 40 * second + third + 1;
        words[offset] = (byte) (value >> 8);
        words[offset + 1] = (byte) value;
    }

    public static int x12Value(char c) {
        switch (c) {
            case '\r':
                return 0;
            case '*':
                return 1;
            case '>':
                return 2;
            case ' ':
                return 3;
            default:
                if (c >= '0' && c <= '9') {
                    return c - 44;
                }
                if (c >= 'A' && c <= 'Z') {
                    return c - 51;
                }
                // ZXing's MinimalEncoder returns a non-X12 character unchanged instead of
                // throwing.
                throw new IllegalArgumentException("Not an X12 character: " + (int) c);
        }
    }
}
