/*
 * Builds the trip bill screen: it inflates the layout, resolves each required child view into a
 * TripBillBinding, then fills the total, unit, price description and detail list from the bill,
 * and wires up the rating buttons. tripId and bill are public fields that the creator must set
 * before the view is created, since onCreateView reads bill directly. A short tap on either rating
 * button goes to an ActionClickListener, and a long press goes to a TripScoreClickListener that
 * uses tripId for its server call.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionClickListener;
import app.callbacks.DetailsAdapter;

import bindings.TripBillBinding;
import clicks.ViewClickListener;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Bill;

import ir.welvotia.driver.R;
import views.ViewFinder;

public final class TripBillFragment extends Fragment {
    /**
     * Trip identifier read by TripScoreClickListener when a rating button is long-pressed.
     */
    public int tripId;
    /**
     * Must be non-null before onCreateView runs, because its total, unit, description and detail
     * rows fill the layout.
     */
    public Bill bill;
    /**
     * Assigned only after every view lookup in onCreateView succeeds.
     */
    public TripBillBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_trip_bill_v2, container, false);
        // Each lookup reuses id, so when one returns null, id still names the missing view and the
        // exception after the nested checks can report it by resource name.
        int id = R.id.btnBadTrip;
        AppCompatButton btnBadTrip = (AppCompatButton) ViewFinder.findChildViewById(id, view);
        if (btnBadTrip != null) {
            id = R.id.btnGoodTrip;
            AppCompatButton btnGoodTrip = (AppCompatButton) ViewFinder.findChildViewById(id, view);
            if (btnGoodTrip != null) {
                id = R.id.imgQrCode;
                // imgQrCode is only checked for presence and is not kept in the binding.
                if (ViewFinder.findChildViewById(id, view) != null) {
                    id = R.id.llExpandMoreDetails;
                    LinearLayout llExpandMoreDetails = (LinearLayout) ViewFinder.findChildViewById(id, view);
                    if (llExpandMoreDetails != null) {
                        id = R.id.llMoreDetails;
                        LinearLayout llMoreDetails = (LinearLayout) ViewFinder.findChildViewById(id, view);
                        if (llMoreDetails != null) {
                            id = R.id.rcvDetails;
                            RecyclerView rcvDetails = (RecyclerView) ViewFinder.findChildViewById(id, view);
                            if (rcvDetails != null) {
                                // The inflated root is cast to RelativeLayout, so the layout's top
                                // element has to be one.
                                RelativeLayout root = (RelativeLayout) view;
                                id = R.id.txtPriceDesc;
                                AppCompatTextView txtPriceDesc = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                                if (txtPriceDesc != null) {
                                    id = R.id.txtTotalPrice;
                                    AppCompatTextView txtTotalPrice = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                                    if (txtTotalPrice != null) {
                                        id = R.id.txtTxtDetails;
                                        AppCompatTextView txtTxtDetails = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                                        if (txtTxtDetails != null) {
                                            id = R.id.txtUnit;
                                            AppCompatTextView txtUnit = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                                            if (txtUnit != null) {
                                                binding = new TripBillBinding(root, btnBadTrip, btnGoodTrip,
                                                        llExpandMoreDetails, llMoreDetails, rcvDetails, txtPriceDesc,
                                                        txtTotalPrice, txtTxtDetails, txtUnit);

                                                // The expand row's listener gets this fragment as
                                                // its target, together with code 14.
                                                llExpandMoreDetails.setOnClickListener(new ViewClickListener(14, this));

                                                binding.txtTotalPrice.setText(bill.getTotalPrice());
                                                binding.txtUnit.setText(bill.getUnit());
                                                binding.txtPriceDesc.setText(bill.getPriceDescription());

                                                // The adapter receives the bill's detail list by
                                                // direct field assignment before being attached, and
                                                // the layout manager uses the current activity as
                                                // its context.
                                                final DetailsAdapter adapter = new DetailsAdapter(2);
                                                adapter.items = bill.getDetails();
                                                binding.rcvDetails.setAdapter(adapter);
                                                binding.rcvDetails.setLayoutManager(new LinearLayoutManager(MyApp.currentActivity));

                                                binding.btnGoodTrip.setOnClickListener(new ActionClickListener(
                                                        9
                                                ));
                                                // TripScoreClickListener returns false, so the long
                                                // press is not consumed and the button's
                                                // ActionClickListener can also fire when the finger
                                                // lifts.
                                                binding.btnGoodTrip.setOnLongClickListener(
                                                        new TripScoreClickListener(this, 0)
                                                );

                                                binding.btnBadTrip.setOnClickListener(new ActionClickListener(
                                                        10
                                                ));
                                                // The bad-trip button mirrors the good one: click
                                                // code 10 and long-press action 1, which requests
                                                // score reasons instead of sending a score.
                                                binding.btnBadTrip.setOnLongClickListener(
                                                        new TripScoreClickListener(this, 1)
                                                );

                                                return binding.root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if txtUnit is missing, id still
        // holds R.id.txtUnit and the message names that resource.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
