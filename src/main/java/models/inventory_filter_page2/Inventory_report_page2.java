package models.inventory_filter_page2;

/**
 * Reply of inventory_filter_page2: the item's purchase lines.
 */
public class Inventory_report_page2 extends models.Rows<Datum> {
}
