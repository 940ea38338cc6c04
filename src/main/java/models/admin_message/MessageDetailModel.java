package models.admin_message;

import java.util.List;

/**
 * Reply of get_messages: one user's messages.
 */
public class MessageDetailModel {
    private String status;
    private List<MsgModel> data;

    public String getStatus() {
        return status;
    }

    public List<MsgModel> getData() {
        return data;
    }
}
