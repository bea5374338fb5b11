/*
 * Reply of getCardInfo, holding only a description string.
 */
package ir.welvotia.driver.model;

public class CardInfo {
    private String description;

    public String getDescription() {
        return description;
    }
}
