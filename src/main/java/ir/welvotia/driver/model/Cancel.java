/*
 * Reply of CancelTrip: an integer status and a message string.
 */
package ir.welvotia.driver.model;

public class Cancel {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
