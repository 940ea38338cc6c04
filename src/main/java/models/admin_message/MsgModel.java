package models.admin_message;

/**
 * One message of a user, with its date.
 */
public class MsgModel extends Model {
    private String date;

    public String getDate() {
        return date;
    }
}
