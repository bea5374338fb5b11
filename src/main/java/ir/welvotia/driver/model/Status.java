/*
 * Reply of setStatus, carrying a single state integer.
 */
package ir.welvotia.driver.model;

public class Status {
    private int state;

    public int getState() {
        return state;
    }
}
