/*
 * Keeps only a reference to the main activity; LocationConnection wraps it in a TaskHandler of
 * kind 11.
 */
package app.listeners;

import ir.welvotia.driver.view.activities.MainActivity;

// The main screen that LocationFinder's status listener reports to.
public class MainLocationListener {
    public final MainActivity activity;

    public MainLocationListener(MainActivity activity) {
        this.activity = activity;
    }
}
