// Stands in for Play services' listener key; keys compare by identity.
package gmsapi;

/**
 * Play services' ListenerKey instead compares its listener and type.
 */
public final class ListenerKey {
}
