/*
 * Collects, once per inflated layout, every view the account-style screens use. Each fragment
 * builds one binding over its own layout and reads only the fields it needs.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.welvotia.driver.R;
import queues.QueueBinding;

// The views of the account screens; a view that a screen's layout lacks stays null.
public class AccountBinding {
    public final View root;
    public final ViewFlipper flipper;
    public final RecyclerView list;
    public final AppCompatTextView messageText;
    public final AppCompatTextView balanceText;
    public final AppCompatTextView workTimeText;
    public final AppCompatTextView distanceText;
    public final AppCompatTextView incomeText;
    public final AppCompatTextView tripCountText;
    /**
     * GuideFragment gives this view a plain WebViewClient before loading anything into it.
     */
    public final WebView webView;
    public final QueueBinding queueButtons;

    public AccountBinding(View root) {
        this.root = root;
        flipper = root.findViewById(R.id.flipper);
        list = root.findViewById(R.id.list);
        messageText = root.findViewById(R.id.messageText);
        balanceText = root.findViewById(R.id.balanceText);
        workTimeText = root.findViewById(R.id.workTimeText);
        distanceText = root.findViewById(R.id.distanceText);
        incomeText = root.findViewById(R.id.incomeText);
        tripCountText = root.findViewById(R.id.tripCountText);
        webView = root.findViewById(R.id.webView);
        // Queue buttons are bound only when the layout has atMeButton, so a screen without it gets
        // null rather than a QueueBinding over views that are not there.
        queueButtons = root.findViewById(R.id.atMeButton) == null ? null : new QueueBinding(root);
    }
}
