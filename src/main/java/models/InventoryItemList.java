/*
 * Pairs the reply's status with the vendor items an inventory entry can choose from.
 */
package models;

import java.util.List;

/**
 * Reply of get_vendor_items.
 */
public class InventoryItemList {
    private String status;
    private List<Item> items;

    public String getStatus() {
        return status;
    }

    public List<Item> getItems() {
        return items;
    }
}
