/*
 * Shows the card-to-card layout, whose back and submit buttons use CardDialogClickListener kinds 0
 * and 1, and requests the card info, receiving the reply itself. A successful reply that arrives
 * while the view still exists is kept in data and reveals the description button, wired as kind 2.
 * A failed request changes nothing.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import bindings.CardToCardBinding;
import ir.welvotia.driver.R;
import ir.welvotia.driver.model.CardInfo;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardToCardFragment extends Fragment implements Callback<CardInfo> {
    public CardToCardBinding binding;
    public CardInfo data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_to_card, container, false);
        binding = new CardToCardBinding(view);
        view.findViewById(R.id.btnBack).setOnClickListener(new CardDialogClickListener(this, 0));
        view.findViewById(R.id.btnSubmit).setOnClickListener(new CardDialogClickListener(this, 1));
        new ApiClient().getApi(true).getCardInfo().enqueue(this);
        return view;
    }

    @Override
    public void onResponse(Call<CardInfo> call, Response<CardInfo> response) {
        View view = getView();
        // getView is null once the view is gone, so a late reply leaves the screen alone, and a
        // reply without a success code keeps the description hidden.
        if (response.isSuccessful() && view != null) {
            data = response.body();
            View description = view.findViewById(R.id.btnDescription);
            description.setOnClickListener(new CardDialogClickListener(this, 2));
            description.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<CardInfo> call, Throwable t) {
    }
}
