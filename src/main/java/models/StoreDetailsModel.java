package models;

/**
 * Reply of store_info2: a row per user and date.
 */
public class StoreDetailsModel extends Rows<Datum> {
}
