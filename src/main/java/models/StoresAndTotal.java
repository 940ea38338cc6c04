package models;

import java.util.List;

/**
 * A reply of status, a row per store under stores, and the totals; each reply names its types.
 */
public class StoresAndTotal<S, T> {
    private String status;
    private List<S> stores;
    private T total;

    public String getStatus() {
        return status;
    }

    public List<S> getStores() {
        return stores;
    }

    public T getTotal() {
        return total;
    }
}
