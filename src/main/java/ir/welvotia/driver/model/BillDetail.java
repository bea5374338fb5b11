/*
 * One bill row, with the title and the value both kept as strings.
 */
package ir.welvotia.driver.model;

public class BillDetail {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
