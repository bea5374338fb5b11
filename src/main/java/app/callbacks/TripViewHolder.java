/*
 * Finds a trip row's route text, action flipper and four buttons once, when the row is inflated.
 * After that, TripAdapter only fills them in when binding, and TripStartClick reads the flipper's
 * child.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import ir.welvotia.driver.R;

// A trip row. actionFlipper children: 0 accept, 1 arrived, 2 start, 3 in taxi meter, 4 started.
public class TripViewHolder extends RecyclerView.ViewHolder {
    public final TextView txtRoute;
    /**
     * Its displayed child is the state that TripStartClick acts on, so the child order must match
     * TripAdapter's step numbers.
     */
    public final ViewFlipper actionFlipper;
    public final View btnAccept;
    public final View btnArrived;
    public final View btnStart;
    public final View btnCancel;

    public TripViewHolder(View view) {
        super(view);
        txtRoute = view.findViewById(R.id.txtRoute);
        actionFlipper = view.findViewById(R.id.actionFlipper);
        btnAccept = view.findViewById(R.id.btnAccept);
        btnArrived = view.findViewById(R.id.btnArrived);
        btnStart = view.findViewById(R.id.btnStart);
        btnCancel = view.findViewById(R.id.btnCancel);
    }
}
