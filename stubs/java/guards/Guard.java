// Stands in for androidx's Preconditions.checkNotNull.
package guards;

public final class Guard {
    /**
     * Returns nothing, unlike checkNotNull, which returns the value it checked.
     */
    public static void notNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
