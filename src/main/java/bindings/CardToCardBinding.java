/*
 * Looks up the five card-to-card form fields in a root view once, so callers can read them by
 * name. The layout must contain each id, otherwise that field is null.
 */
package bindings;

import android.view.View;
import android.widget.EditText;

import ir.welvotia.driver.R;

public class CardToCardBinding {
    public final EditText edtCardDigits;
    public final EditText edtBankName;
    public final EditText edtTrackingNumber;
    public final EditText edtAmount;
    public final EditText edtDescription;

    public CardToCardBinding(View root) {
        edtCardDigits = root.findViewById(R.id.edtCardDigits);
        edtBankName = root.findViewById(R.id.edtBankName);
        edtTrackingNumber = root.findViewById(R.id.edtTrackingNumber);
        edtAmount = root.findViewById(R.id.edtAmount);
        edtDescription = root.findViewById(R.id.edtDescription);
    }
}
