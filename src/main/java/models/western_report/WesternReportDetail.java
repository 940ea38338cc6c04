package models.western_report;

import java.util.List;

/**
 * Reply of western_union_report2 and 3.
 */
public class WesternReportDetail {
    private String status;
    private List<Model> data;

    public String getStatus() {
        return status;
    }

    public List<Model> getData() {
        return data;
    }
}
