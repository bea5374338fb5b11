package ir.welvotia.driver.model;

public class Contact {
    private String url;

    public String getUrl() {
        return url;
    }
}
