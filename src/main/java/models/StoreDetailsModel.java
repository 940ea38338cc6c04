package models;

import java.util.List;

/**
 * Reply of store_info2: a row per user and date.
 */
public class StoreDetailsModel {
    private String status;
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }
}
