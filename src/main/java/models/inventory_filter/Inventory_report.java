package models.inventory_filter;

import java.util.List;

/**
 * Reply of inventory_filter: a row per item.
 */
public class Inventory_report {
    private String status;
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }
}
