/*
 * When run, stops the refresh indicator of the TripListFragment held in target; any other type of
 * target throws ClassCastException.
 */
package runners;

import app.ui.TripListFragment;

public class UiRunnable implements Runnable {
    public final Object target;

    public UiRunnable(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        ((TripListFragment) target).refreshLayout.setRefreshing(false);
    }
}
