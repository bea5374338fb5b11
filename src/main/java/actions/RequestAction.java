/*
 * Declares one no-argument method that an object implements to start its request.
 */
package actions;

public interface RequestAction {
    void runRequest();
}
