/*
 * Builds and shows a multiple-choice dialog whose checked state lives in local arrays. It keeps
 * the shown dialog, the listener and the live chosen list together in one Tuple, which the confirm
 * callback reads.
 */
package selection;

import android.content.Context;

import java.util.ArrayList;

import app.callbacks.ApiCallback;
import dialog.DialogBuilder;
import holders.Tuple;
import ir.welvotia.driver.R;

// A multiple-choice dialog; its confirm (ApiCallback kind 5) hands the chosen items, in list order, to the listener.
public class SelectionClick {
    public final Tuple views;

    public SelectionClick(Context context, String title, String[] items, SelectionListener listener) {
        ArrayList<String> chosen = new ArrayList<>();
        boolean[] checked = new boolean[items.length];
        DialogBuilder dialog = new DialogBuilder(context, 0);
        dialog.setTitle(title);
        dialog.builder.setMultiChoiceItems(items, checked, (d, which, isChecked) -> {
            checked[which] = isChecked;
            // The list is rebuilt from scratch on every toggle, so it follows the items' order
            // rather than the click order: ticking item 2 and then item 0 gives [items[0],
            // items[2]].
            chosen.clear();
            for (int i = 0; i < items.length; i++) {
                if (checked[i]) chosen.add(items[i]);
            }
        });
        dialog.setPositiveButton(context.getString(R.string.account_confirm), new ApiCallback(5, this));
        // The same chosen list object goes into the tuple, so later toggles are visible through
        // views.
        views = new Tuple(dialog.show(), listener, null, chosen, null);
    }
}
