/*
 * Reply of getAccessibilityOwners: a list of owner strings and a message. Gson leaves a field null
 * when the reply omits it.
 */
package ir.welvotia.driver.model;

import java.util.List;

public class AccessibilityOwner {
    private List<String> owners;
    private String message;

    public List<String> getOwners() {
        return owners;
    }

    public String getMessage() {
        return message;
    }
}
