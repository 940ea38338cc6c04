package models.western_report;

/**
 * One user's Western Union entry or day: the store row's figures with the entry's id, user and time.
 */
public class Model extends Datum {
    private String id;
    private String user_name;
    private String winsert_timestamp;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getWinsert_timestamp() {
        return winsert_timestamp;
    }
}
