package models.western_report;

/**
 * Reply of western_union_report: a row per store and the totals.
 */
public class WesternReport extends models.Rows<Datum> {
    private Total total;

    public Total getTotal() {
        return total;
    }
}
