// Stands in for ZXing's DataMatrix encodation modes.
package datamatrix;

public enum EncodingMode {
    ASCII, C40, TEXT, X12, EDIFACT, B256
}
