/*
 * Holds one meter's data. It is either filled by Gson through the empty constructor or built with
 * every field at once. Only chairPosition can change afterwards.
 */
package ir.welvotia.driver.model;

// One passenger's meter; chairPosition is its row in the meter list plus one. endTime 0 while it runs.
public class TaxiMeter {
    private int id;
    private int tripCode;
    private int tmCode;
    private int price;
    private long startTime;
    private long endTime;
    private int chairPosition;

    public TaxiMeter() {
    }

    public TaxiMeter(int id, int tripCode, int tmCode, int price, long startTime, long endTime, int chairPosition) {
        this.id = id;
        this.tripCode = tripCode;
        this.tmCode = tmCode;
        this.price = price;
        this.startTime = startTime;
        this.endTime = endTime;
        this.chairPosition = chairPosition;
    }

    public int getId() {
        return id;
    }

    public int getTripCode() {
        return tripCode;
    }

    public int getTmCode() {
        return tmCode;
    }

    public int getPrice() {
        return price;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getChairPosition() {
        return chairPosition;
    }

    /**
     * Takes a zero-based row and stores it one-based: row 0 gives chairPosition 1, and row 3 gives
     * 4.
     */
    public void setPosition(int position) {
        chairPosition = position + 1;
    }
}
