package app.callbacks;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class RecordAdapter extends ArrayAdapter<String> {
    public RecordAdapter(Context context, List<String> records) {
        super(context, android.R.layout.simple_list_item_1, records);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
