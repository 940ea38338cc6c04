package models.user_report_store;

/**
 * Reply of user_report_store: a row per date.
 */
public class User_report_store extends models.Rows<Datum> {
}
