/*
 * Static wrapper that delegates a child lookup by id to root.findViewById.
 */
package views;

import android.view.View;

public class ViewFinder {
    public static View findChildViewById(int id, View root) {
        return root.findViewById(id);
    }
}
