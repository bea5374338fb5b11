/*
 * Lists any items in Android's one-line layout, each row showing the item's toString. Call refresh
 * after the backing list changes so the rows are redrawn.
 */
package app.callbacks;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class RecordAdapter<T> extends ArrayAdapter<T> {
    public RecordAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
