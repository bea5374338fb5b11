/*
 * Looks up the status bar's views once from a given root, so code that updates the sync colour,
 * the status toggle and the location can reach them as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ir.welvotia.driver.R;

// The views of status_bar: the sync colour, the status button (child 0) or its progress (child 1), the location.
public class StatusBarBinding {
    public final View statusIndicator;
    /**
     * MainClickListener switches this to child 1 just before it sends a status change.
     */
    public final ViewFlipper statusFlipper;
    public final Button statusButton;
    public final TextView locationText;

    public StatusBarBinding(View root) {
        statusIndicator = root.findViewById(R.id.statusIndicator);
        statusFlipper = root.findViewById(R.id.statusFlipper);
        statusButton = root.findViewById(R.id.statusButton);
        locationText = root.findViewById(R.id.locationText);
    }
}
