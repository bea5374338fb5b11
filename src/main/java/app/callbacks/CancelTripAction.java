/*
 * Pairs a CancelPanel with one cancel reason, so that a single object carries both.
 */
package app.callbacks;

import ir.welvotia.driver.model.CancelReason;
import panels.CancelPanel;

public class CancelTripAction {
    public final CancelPanel dialog;
    public final CancelReason.Reason reason;

    public CancelTripAction(CancelPanel dialog, CancelReason.Reason reason) {
        this.dialog = dialog;
        this.reason = reason;
    }
}
