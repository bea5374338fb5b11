/*
 * Reply of getCancelReasons: a title, a description and the list of reasons offered for
 * cancelling.
 */
package ir.welvotia.driver.model;

import java.util.List;

public class CancelReason {
    private String title;
    private String description;
    private List<Reason> reasons;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<Reason> getReasons() {
        return reasons;
    }

    public static class Reason {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        /**
         * Anything that prints a Reason shows its title; a null title gives null.
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
