/*
 * For kind 14, each click flips the trip bill's llMoreDetails between visible and gone; other
 * kinds do nothing.
 */
package clicks;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.TripBillFragment;

public class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final TripBillFragment owner;

    public ViewClickListener(int kind, TripBillFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 14:
                LinearLayout more = owner.binding.llMoreDetails;
                // Any state other than VISIBLE, including INVISIBLE, turns into VISIBLE.
                more.setVisibility(more.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
