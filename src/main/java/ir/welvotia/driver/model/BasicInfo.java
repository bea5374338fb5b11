/*
 * Reply of getBasicInfo. SplashCallback copies its three values into preferences before it opens
 * the main screen.
 */
package ir.welvotia.driver.model;

public class BasicInfo {
    private int serviceId;
    private float incomeShare;
    private String currency;

    public int getServiceId() {
        return serviceId;
    }

    public float getIncomeShare() {
        return incomeShare;
    }

    public String getCurrency() {
        return currency;
    }
}
