/*
 * A single shared holder for a package name that callers set and read through getInstance.
 */
package config;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    public String packageName;

    public static AppConfig getInstance() {
        return INSTANCE;
    }
}
