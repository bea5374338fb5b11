/*
 * A no-argument callback that DialogBuilder invokes when one of its buttons is pressed.
 */
package dialogs;

public interface DialogClickListener {
    void onClick();
}
