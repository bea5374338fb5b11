/*
 * Holds the verification screen's views, passed in already found. The constructor takes specific
 * widget types, but most fields are stored as plain View, so callers must cast them to use text or
 * flipper methods.
 */
package views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;

public class VerifyBinding {
    public final View root;
    public final View btnAccept;
    public final View btnBack;
    public final View edtVerifyCode;
    public final View txtPhoneNumber;
    public final View txtRetry;
    /**
     * Only txtTimer keeps its concrete type, so the countdown text can be set without a cast.
     */
    public final AppCompatTextView txtTimer;
    /**
     * This is a ViewFlipper stored as View; the login test sees child 0 during the countdown and
     * child 1 once a resend is allowed.
     */
    public final View vfLoaderResend;

    public VerifyBinding(RelativeLayout root, AppCompatButton btnAccept, AppCompatImageView btnBack,
                         TextInputEditText edtVerifyCode, AppCompatTextView txtPhoneNumber, AppCompatTextView txtRetry,
                         AppCompatTextView txtTimer, ViewFlipper vfLoaderResend) {
        this.root = root;
        this.btnAccept = btnAccept;
        this.btnBack = btnBack;
        this.edtVerifyCode = edtVerifyCode;
        this.txtPhoneNumber = txtPhoneNumber;
        this.txtRetry = txtRetry;
        this.txtTimer = txtTimer;
        this.vfLoaderResend = vfLoaderResend;
    }
}
