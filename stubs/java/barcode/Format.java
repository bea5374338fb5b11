// Stands in for ZXing's BarcodeFormat (the formats the app names).
package barcode;

public enum Format {
    UPC_A, EAN_13
}
