// Stands in for ZXing's DataMatrix encoder input: the text with its FNC1 character and macro (5 or 6, else 0).
package datamatrix;

import codec.EncoderInput;

public class SymbolInput extends EncoderInput {
    public final int macroId;

    public SymbolInput(String text, int fnc1, int macroId) {
        super(text, fnc1);
        this.macroId = macroId;
    }
}
