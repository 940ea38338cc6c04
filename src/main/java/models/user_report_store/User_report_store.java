package models.user_report_store;

import java.util.List;

/**
 * Reply of user_report_store: a row per date.
 */
public class User_report_store {
    private String status;
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }
}
