/*
 * Reply of sync, one for each location send. MainActivity.applySync treats an activeTrip of 0 as
 * no trip and hides the trip text.
 */
package ir.welvotia.driver.model;

public class Sync {
    private int activeTrip;
    private int hasNotice;
    private String notice;
    private int interval;

    public int getActiveTrip() {
        return activeTrip;
    }

    public int getHasNotice() {
        return hasNotice;
    }

    public String getNotice() {
        return notice;
    }

    public int getInterval() {
        return interval;
    }
}
