/*
 * Looks up the views of the SMS code layout under a given root once and keeps them in final
 * fields, so screens read them without searching again. Every field comes from root.findViewById,
 * so an id that is absent from the inflated layout leaves that field null rather than failing
 * here.
 */
package views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;

import ir.welvotia.driver.R;

public class SmsCodeBinding {
    public final View root;
    public final TextView descriptionText;
    public final EditText mobileInput;
    public final EditText codeInput;
    public final AppCompatButton sendButton;
    public final AppCompatButton confirmButton;
    /**
     * The login test reads stepFlipper's child 1 after a code is sent, and timerFlipper's child 0
     * while timerText counts down.
     */
    public final ViewFlipper stepFlipper;
    public final ViewFlipper timerFlipper;
    public final TextView timerText;
    public final TextView retryText;

    public SmsCodeBinding(View root) {
        this.root = root;
        descriptionText = root.findViewById(R.id.descriptionText);
        mobileInput = root.findViewById(R.id.mobileInput);
        codeInput = root.findViewById(R.id.codeInput);
        sendButton = root.findViewById(R.id.sendButton);
        confirmButton = root.findViewById(R.id.confirmButton);
        stepFlipper = root.findViewById(R.id.stepFlipper);
        timerFlipper = root.findViewById(R.id.timerFlipper);
        timerText = root.findViewById(R.id.timerText);
        retryText = root.findViewById(R.id.retryText);
    }
}
