/*
 * Bundles the trip bill screen's root and child views, which arrive already found. Listeners such
 * as ViewClickListener reach llMoreDetails and the other views through this one object.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public class TripBillBinding {
    public final RelativeLayout root;
    public final AppCompatButton btnBadTrip;
    public final AppCompatButton btnGoodTrip;
    /**
     * The details section that ViewClickListener kind 14 shows and hides.
     */
    public final LinearLayout llMoreDetails;
    public final RecyclerView rcvDetails;
    public final AppCompatTextView txtPriceDesc;
    public final AppCompatTextView txtTotalPrice;
    public final AppCompatTextView txtUnit;

    /**
     * After root, the parameters run in alphabetical order of name. Several share a type, so
     * swapped arguments still compile and callers must keep this order.
     */
    public TripBillBinding(RelativeLayout root, AppCompatButton btnBadTrip, AppCompatButton btnGoodTrip,
                           LinearLayout llExpandMoreDetails, LinearLayout llMoreDetails, RecyclerView rcvDetails,
                           AppCompatTextView txtPriceDesc, AppCompatTextView txtTotalPrice,
                           AppCompatTextView txtTxtDetails, AppCompatTextView txtUnit) {
        this.root = root;
        this.btnBadTrip = btnBadTrip;
        this.btnGoodTrip = btnGoodTrip;
        this.llMoreDetails = llMoreDetails;
        this.rcvDetails = rcvDetails;
        this.txtPriceDesc = txtPriceDesc;
        this.txtTotalPrice = txtTotalPrice;
        this.txtUnit = txtUnit;
    }
}
