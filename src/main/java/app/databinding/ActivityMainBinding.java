/*
 * Inflates the main activity layout without a parent and wraps its status bar views in a
 * StatusBarBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import ir.welvotia.driver.R;

public class ActivityMainBinding {
    public final View root;
    public final StatusBarBinding statusBar;

    public ActivityMainBinding(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.activity_main, null);
        statusBar = new StatusBarBinding(root.findViewById(R.id.statusBar));
    }
}
