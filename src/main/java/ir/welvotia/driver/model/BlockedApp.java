/*
 * One entry of the app check reply: a package name and an app name.
 */
package ir.welvotia.driver.model;

public class BlockedApp {
    private String packageName;
    private String appName;

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
