package models;

/**
 * Reply of store_in_profit and store_in_profit2: a row per store and the totals.
 */
public class ViewReports extends StoresAndTotal<Store, Total> {
}
