/*
 * Holds one URL string, which is set once in the constructor and only read afterwards.
 */
package ir.welvotia.driver.model;

public class Contact {
    private String url;

    public Contact(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
