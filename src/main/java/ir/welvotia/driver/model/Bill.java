/*
 * Trip bill reply: a total price and its unit as strings, a price description, and a list of title
 * and value detail rows.
 */
package ir.welvotia.driver.model;

import java.util.List;

public class Bill {
    private String totalPrice;
    private String unit;
    private String priceDescription;
    private List<BillDetail> details;

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public List<BillDetail> getDetails() {
        return details;
    }
}
