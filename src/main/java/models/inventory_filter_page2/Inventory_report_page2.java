package models.inventory_filter_page2;

import java.util.List;

/**
 * Reply of inventory_filter_page2: the item's purchase lines.
 */
public class Inventory_report_page2 {
    private String status;
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }
}
