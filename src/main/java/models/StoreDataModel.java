/*
 * Pairs the reply's status with its list of stores.
 */
package models;

import java.util.List;

/**
 * Reply of store_list.
 */
public class StoreDataModel {
    private String status;
    private List<Store_list> store_list;

    public String getStatus() {
        return status;
    }

    public List<Store_list> getStore_list() {
        return store_list;
    }
}
