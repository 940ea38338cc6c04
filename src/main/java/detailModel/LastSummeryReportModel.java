package detailModel;

/**
 * Reply of user_entry_details and user_report_date: one user's entries of one day.
 */
public class LastSummeryReportModel {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
