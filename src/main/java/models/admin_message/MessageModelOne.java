package models.admin_message;

import java.util.List;

/**
 * Reply of messages: a row per user who wrote.
 */
public class MessageModelOne {
    private String status;
    private List<Model> data;

    public String getStatus() {
        return status;
    }

    public List<Model> getData() {
        return data;
    }
}
