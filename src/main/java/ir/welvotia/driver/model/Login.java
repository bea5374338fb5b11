/*
 * Reply shared by login, verify and sendSmsCode. Its verifyKey is the value that verify expects
 * back with the code, and token and driverId arrive as strings.
 */
package ir.welvotia.driver.model;

public class Login {
    private int resendSeconds;
    private boolean verifyRequired;
    private String verifyKey;
    private String token;
    private String driverId;

    public int getResendSeconds() {
        return resendSeconds;
    }

    public boolean isVerifyRequired() {
        return verifyRequired;
    }

    public String getVerifyKey() {
        return verifyKey;
    }

    public String getToken() {
        return token;
    }

    public String getDriverId() {
        return driverId;
    }
}
