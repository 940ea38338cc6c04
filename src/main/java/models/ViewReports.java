package models;

import java.util.List;

/**
 * Reply of store_in_profit and store_in_profit2: a row per store and the totals.
 */
public class ViewReports {
    private String status;
    private List<Store> stores;
    private Total total;

    public String getStatus() {
        return status;
    }

    public List<Store> getStores() {
        return stores;
    }

    public Total getTotal() {
        return total;
    }
}
