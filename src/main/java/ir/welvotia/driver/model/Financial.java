/*
 * Reply of getFinancial: transactions as plain strings, an integer balance and three queue counts.
 */
package ir.welvotia.driver.model;

import java.util.List;

public class Financial {
    private List<String> transactions;
    private int balance;
    /**
     * The int fields read 0 when the reply omits them, because Gson leaves primitives at their
     * default value.
     */
    private int queueAtMe;
    private int queueAtCarDown;
    private int queueAtHome;

    public List<String> getTransactions() {
        return transactions;
    }

    public int getBalance() {
        return balance;
    }

    public int getQueueAtMe() {
        return queueAtMe;
    }

    public int getQueueAtCarDown() {
        return queueAtCarDown;
    }

    public int getQueueAtHome() {
        return queueAtHome;
    }
}
