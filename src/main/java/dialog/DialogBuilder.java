/*
 * Wraps an AlertDialog.Builder so callers set the title, message and buttons, then show builds and
 * displays the dialog in one step. Button clicks call the given DialogClickListener with no
 * arguments. A null listener leaves the button only closing the dialog.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dialogs.DialogClickListener;

// A message dialog; style 0 is plain, 2 a success and 3 a warning (its title's icon tells them apart).
public class DialogBuilder {
    public final AlertDialog.Builder builder;

    public DialogBuilder(Context context, int style) {
        builder = new AlertDialog.Builder(context);
        // Any style other than 2 or 3, for example 1, also gets no icon.
        if (style == 2) builder.setIcon(android.R.drawable.ic_dialog_info);
        else if (style == 3) builder.setIcon(android.R.drawable.ic_dialog_alert);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setPositiveButton(String text, DialogClickListener listener) {
        // The platform closes the dialog on its own after this runs, so listeners need not dismiss
        // it.
        builder.setPositiveButton(text, (d, which) -> {
            if (listener != null) listener.onClick();
        });
    }

    public void setNegativeButton(String text, DialogClickListener listener) {
        builder.setNegativeButton(text, (d, which) -> {
            if (listener != null) listener.onClick();
        });
    }

    /**
     * Setters called after this have no effect on the shown dialog, which was built from the
     * builder's state at this point.
     */
    public AlertDialog show() {
        return builder.show();
    }
}
