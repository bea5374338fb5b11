/*
 * A mutable pair of any target object and an int id.
 */
package app.common;

public class Holder {
    public Object target;
    public int id;
}
