package models.user_store_in_profit;

import java.util.List;

/**
 * Reply of user_store_in_profit: a row per store and the totals.
 */
public class User_store_in_profit {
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
