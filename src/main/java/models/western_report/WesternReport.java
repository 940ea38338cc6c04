package models.western_report;

import java.util.List;

/**
 * Reply of western_union_report: a row per store and the totals.
 */
public class WesternReport {
    private String status;
    private List<Datum> data;
    private Total total;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public Total getTotal() {
        return total;
    }
}
