/*
 * Holds a message's id, the sender's user id and name, and its subject, all as strings. MsgModel
 * extends it with the message date.
 */
package models.admin_message;

/**
 * One message's sender and subject.
 */
public class Model {
    private String id;
    private String user_id;
    private String username;
    private String subject;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getSubject() {
        return subject;
    }
}
