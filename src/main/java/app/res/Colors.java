/*
 * Holds colour resource ids, not colour values, so each one must be resolved through resources
 * before use.
 */
package app.res;

import ir.welvotia.driver.R;

// The sync colours of the status bar.
public class Colors {
    public static int red = R.color.red;
    public static int yellow = R.color.yellow;
    public static int green = R.color.green;
    public static int gray = R.color.gray;
}
