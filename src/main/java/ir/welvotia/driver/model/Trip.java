/*
 * Holds one trip from getTrips. Every field comes from the reply, and the arrival and start times
 * can also be set later by callers.
 */
package ir.welvotia.driver.model;

import java.util.Date;

// status: 0 new, 1 accepted, 2 arrived, 3 started.
public class Trip {
    private int id;
    private int tripCode;
    private int taxiMeterCode;
    /**
     * useTaxiMeter is an int rather than a boolean, and it reads 0 when the reply omits it.
     */
    private int useTaxiMeter;
    private int status;
    private String origin;
    private String destination;
    /**
     * Both dates stay null until the reply or a setter fills them.
     */
    private Date arrivedAt;
    private Date startedAt;

    public int getId() {
        return id;
    }

    public int getTripCode() {
        return tripCode;
    }

    public int getTaxiMeterCode() {
        return taxiMeterCode;
    }

    public int getUseTaxiMeter() {
        return useTaxiMeter;
    }

    public int getStatus() {
        return status;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public Date getArrivedAt() {
        return arrivedAt;
    }

    public void setArrivedAt(Date arrivedAt) {
        this.arrivedAt = arrivedAt;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }
}
