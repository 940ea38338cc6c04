/*
 * Holds one expense entry's id, title, price, item and insert time as strings read through
 * getters, plus a selection flag.
 */
package detailModel;

import java.io.Serializable;

/**
 * One expense entry; checked marks it for a multiple delete.
 */
public class Expense implements Serializable {
    private String expid;
    private String title;
    private String price;
    private String item_id;
    private String item_name;
    private String einsert_timestamp;
    /**
     * Starts false and is the only field with a setter, so selecting entries for deletion never
     * alters their figures; being Serializable, the class carries the mark along when an entry is
     * passed whole.
     */
    private boolean checked;

    public String getExpid() {
        return expid;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getEinsert_timestamp() {
        return einsert_timestamp;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
