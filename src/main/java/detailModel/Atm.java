/*
 * Holds one ATM entry's amounts and insert time as strings, so callers parse any number they need;
 * nothing in the class assigns a field, so each getter returns null until a value is filled in
 * from outside.
 */
package detailModel;

import java.io.Serializable;

/**
 * One ATM entry.
 */
public class Atm implements Serializable {
    private String atmid;
    private String money;
    private String add_money;
    private String total_money;
    private String cash;
    private String fp;
    private String ainsert_timestamp;

    public String getAtmid() {
        return atmid;
    }

    public String getMoney() {
        return money;
    }

    public String getAdd_money() {
        return add_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getCash() {
        return cash;
    }

    public String getFp() {
        return fp;
    }

    public String getAinsert_timestamp() {
        return ainsert_timestamp;
    }
}
