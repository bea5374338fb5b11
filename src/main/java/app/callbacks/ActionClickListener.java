/*
 * Handles a short tap on a score button by kind: kinds 9 and 10 each show a toast telling the
 * driver to hold the button instead, and other kinds are ignored.
 */
package app.callbacks;

import android.view.View;

import ir.welvotia.driver.controller.MyApp;

// A plain click on the bill's score buttons: the score is sent by a long press, so a click only says so.
public class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 9:
                MyApp.showToast("برای ثبت سفر خوب، دکمه را نگه دارید");
                break;
            case 10:
                MyApp.showToast("برای ثبت سفر بد، دکمه را نگه دارید");
                break;
        }
    }
}
