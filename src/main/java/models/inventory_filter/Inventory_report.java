package models.inventory_filter;

/**
 * Reply of inventory_filter: a row per item.
 */
public class Inventory_report extends models.Rows<Datum> {
}
