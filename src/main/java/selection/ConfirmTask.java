/*
 * Holds a WaitingDialog and a Runnable in two final fields, to be passed around together.
 */
package selection;

import panels.WaitingDialog;

public class ConfirmTask {
    public final WaitingDialog waiting;
    public final Runnable onDone;

    public ConfirmTask(WaitingDialog waiting, Runnable onDone) {
        this.waiting = waiting;
        this.onDone = onDone;
    }
}
