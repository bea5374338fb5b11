/*
 * Replaces the fragment in a container of the host activity and records the last navigator built
 * in a static field. The of() factory creates a navigator; containerId and addToBackStack may be
 * changed before commit() runs the transaction.
 */
package utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import screens.HostActivity;

public class FragmentNavigator {
    public static FragmentNavigator instance;
    public final HostActivity activity;
    public final Fragment fragment;
    public int containerId = R.id.mainFrame;
    public boolean addToBackStack = true;

    public FragmentNavigator(HostActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static FragmentNavigator of(HostActivity activity, Fragment fragment) {
        // Each call overwrites instance, so it only ever refers to the most recent navigator.
        instance = new FragmentNavigator(activity, fragment);
        return instance;
    }

    public void commit() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        // With a null name, the entry is only popped in order, for example by a back press.
        if (addToBackStack) transaction.addToBackStack(null);
        // Posted: what the caller does next (the bill reply's back press closing the list) comes first.
        MyApp.handler.post(transaction::commitAllowingStateLoss);
    }
}
