package runners;

import app.ui.TripListFragment;

// Kind 15 ends the trip list's refresh state.
public class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((TripListFragment) target).refreshLayout.setRefreshing(false);
    }
}
