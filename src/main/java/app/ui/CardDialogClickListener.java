/*
 * Handles clicks on the card-to-card form, choosing behaviour from the action code fixed at
 * construction. Code 0 goes back through the current activity, code 1 validates the form fields
 * and submits them, and any other value shows the stored description in a dialog. The owning
 * fragment supplies both the bound input fields and the data object, so its binding and data must
 * be set before a click arrives.
 */
package app.ui;

import android.view.View;

import app.callbacks.ApiCallback;

import dialog.DialogBuilder;

import ir.welvotia.driver.controller.MyApp;

import network.ApiClient;
import util.AppUtils;

public final class CardDialogClickListener implements View.OnClickListener {
    public final CardToCardFragment owner;
    public final int action;

    public CardDialogClickListener(CardToCardFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 and 1 are matched, so every other code falls through to the description dialog.
        switch (action) {
            case 0:
                MyApp.currentActivity.onBackPressed();
                break;

            case 1:
                CardToCardFragment form = this.owner;
                // Card digits and amount go through AppUtils.normalizeNumber before the checks,
                // while the other fields are sent exactly as typed.
                String number4 = AppUtils.normalizeNumber(form.binding.edtCardDigits.getText().toString());
                String bankName = form.binding.edtBankName.getText().toString();
                String trackingNumber = form.binding.edtTrackingNumber.getText().toString();
                String price = AppUtils.normalizeNumber(form.binding.edtAmount.getText().toString());
                String description = form.binding.edtDescription.getText().toString();

                // Fields are checked in this order and only the first empty one is reported; input
                // of only whitespace counts as empty. The description is never checked, so it may
                // be sent blank.
                if (number4.trim().length() == 0) {
                    MyApp.showToast("4 شماره آخر کارت را وارد نمایید");
                } else if (bankName.trim().length() == 0) {
                    MyApp.showToast("نام بانک را وارد نمایید");
                } else if (trackingNumber.trim().length() == 0) {
                    MyApp.showToast("شماره پیگیری را وارد نمایید");
                } else if (price.trim().length() == 0) {
                    MyApp.showToast("مبلغ را وارد نمایید");
                } else {
                    // The reply is handled by an ApiCallback built with code 21 and the form, and
                    // this listener does nothing further.
                    new ApiClient().getApi(true).addCard2Card(
                            number4,
                            bankName,
                            trackingNumber,
                            price,
                            description
                    ).enqueue(new ApiCallback(
                            21, form));
                }
                break;

            default:
                CardToCardFragment fragment = this.owner;
                DialogBuilder dialog = new DialogBuilder(MyApp.currentActivity, 0);
                dialog.setTitle("توضیحات");
                dialog.setMessage(fragment.data.getDescription());
                dialog.setPositiveButton("بستن", null);
                dialog.show();
                break;
        }


    }
}
