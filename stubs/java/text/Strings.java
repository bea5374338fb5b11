// Stands in for a string helper of an outside library.
package text;

public final class Strings {
    public static String concat(String first, String second) {
        return first + second;
    }
}
