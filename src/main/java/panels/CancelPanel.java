/*
 * Opens the cancel dialog at once and fills it from the cancel-reasons reply, which goes to an
 * ApiCallback of kind 12 holding this panel. The adapter reads the same reasons list, so the list
 * shows whatever is added to it once the adapter is notified. A tap runs a kind-22 TaskHandler
 * with the picked reason.
 */
package panels;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import app.callbacks.ApiCallback;
import app.callbacks.CancelTripAction;
import app.callbacks.ReasonAdapter;
import app.common.Holder;
import app.task.TaskHandler;
import holders.Tuple;
import ir.welvotia.driver.R;
import ir.welvotia.driver.model.CancelReason;
import network.ApiClient;

// The cancel panel of a trip: the server's reasons (views: third description, fourth title, fifth flipper);
// picking one sends the cancel, whose reply gets listener (this panel and the trip id).
public class CancelPanel implements AdapterView.OnItemClickListener {
    public Dialog dialog;
    public final Tuple views;
    public final ArrayList<CancelReason.Reason> reasons = new ArrayList<>();
    public final ReasonAdapter adapter;
    public final Holder listener = new Holder();

    public CancelPanel(Context context, int tripId) {
        listener.target = this;
        listener.id = tripId;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.panel_cancel);
        // The first slot holds the dialog and the second is empty; readers of views depend on this
        // order.
        views = new Tuple(dialog, null, dialog.findViewById(R.id.txtCancelDescription),
                dialog.findViewById(R.id.txtCancelTitle), dialog.findViewById(R.id.cancelFlipper));
        adapter = new ReasonAdapter(context, reasons);
        ListView list = dialog.findViewById(R.id.lstReasons);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // The dialog is shown before the request goes out, so the panel appears while the reasons
        // load.
        dialog.show();
        new ApiClient().getApi(true).getCancelReasons(tripId).enqueue(new ApiCallback(12, this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes reasons directly, so the list must hold exactly the
        // adapter's rows.
        new TaskHandler(22, new CancelTripAction(this, reasons.get(position))).runRequest();
    }
}
