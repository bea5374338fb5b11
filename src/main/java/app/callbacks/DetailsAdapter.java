/*
 * Shows a bill's detail lines in a RecyclerView. Each row holds a title and a value taken from one
 * BillDetail in items, in list order.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.welvotia.driver.R;
import ir.welvotia.driver.model.BillDetail;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.Row> {
    /**
     * The caller must assign this before the list is shown, because getItemCount and
     * onBindViewHolder both read it.
     */
    public List<BillDetail> items;

    public DetailsAdapter(int kind) {
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bill_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        BillDetail detail = items.get(position);
        row.title.setText(detail.getTitle());
        row.value.setText(detail.getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the two text views once per inflated row, so binding a row only sets their text.
     */
    public static class Row extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView value;

        public Row(View view) {
            super(view);
            title = view.findViewById(R.id.txtTitle);
            value = view.findViewById(R.id.txtValue);
        }
    }
}
