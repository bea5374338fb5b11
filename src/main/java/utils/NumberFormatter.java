/*
 * Formats a decimal string's integer part with US thousands separators; the fraction is truncated
 * toward zero, not rounded.
 */
package utils;

import java.math.BigDecimal;
import java.util.Locale;

public class NumberFormatter {
    // "1234567.0" gives "1,234,567": the integer part with its thousands grouped.
    public static String format(String number) {
        return String.format(Locale.US, "%,d", new BigDecimal(number).toBigInteger());
    }
}
