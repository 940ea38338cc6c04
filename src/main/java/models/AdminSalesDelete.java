package models;

/**
 * Reply of the admin edits and deletes and of the other calls that answer with status, data and
 * error_msg; status "0" means the call failed. The fields are LotteryModel's.
 */
public class AdminSalesDelete extends LotteryModel {
    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }
}
