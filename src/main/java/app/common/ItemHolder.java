/*
 * A mutable box that holds one item of any type.
 */
package app.common;

public class ItemHolder {
    public Object item;
}
