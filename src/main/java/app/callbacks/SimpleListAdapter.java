/*
 * A BaseAdapter over a raw list. Each row is a fresh one-line TextView showing String.valueOf the
 * item, and an item's id is simply its position.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class SimpleListAdapter extends BaseAdapter {
    public List items;
    /**
     * This must be assigned before getView is called, because getView inflates with it; subclasses
     * set it themselves.
     */
    public LayoutInflater inflater;

    public SimpleListAdapter(int kind) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is not reused.
        TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        row.setText(String.valueOf(items.get(position)));
        return row;
    }
}
