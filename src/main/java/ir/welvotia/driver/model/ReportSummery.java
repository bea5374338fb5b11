/*
 * Reply of getReport: daily reports as plain strings plus totals. Work time is counted in whole
 * minutes, distance and income are floats, and trips are a count.
 */
package ir.welvotia.driver.model;

import java.util.List;

public class ReportSummery {
    private List<String> dailyReports;
    private int workMinutes;
    private float distance;
    private int tripCount;
    private float income;

    public List<String> getDailyReports() {
        return dailyReports;
    }

    public int getWorkMinutes() {
        return workMinutes;
    }

    public float getDistance() {
        return distance;
    }

    public int getTripCount() {
        return tripCount;
    }

    public float getIncome() {
        return income;
    }
}
