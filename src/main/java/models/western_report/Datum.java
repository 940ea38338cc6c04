/*
 * Holds one store's transfer totals for a date: in, out and total, plus U-Haul totals split into
 * in, cash and credit with their own total, alongside the store and user ids and the store name.
 * All values stay strings, so a reader must parse them before summing. Model extends this row with
 * an entry id, a user name and an insert time.
 */
package models.western_report;

/**
 * One store's Western Union and U-Haul totals.
 */
public class Datum {
    private String store_id;
    private String user_id;
    private String store_name;
    private String date;
    private String total_in;
    private String total_out;
    private String total;
    private String total_uhaul_in;
    private String total_uhaul_cash;
    private String total_uhaul_credit;
    private String total_uhaul_total;

    public String getStore_id() {
        return store_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getDate() {
        return date;
    }

    public String getTotal_in() {
        return total_in;
    }

    public String getTotal_out() {
        return total_out;
    }

    public String getTotal() {
        return total;
    }

    public String getTotal_uhaul_in() {
        return total_uhaul_in;
    }

    public String getTotal_uhaul_cash() {
        return total_uhaul_cash;
    }

    public String getTotal_uhaul_credit() {
        return total_uhaul_credit;
    }

    public String getTotal_uhaul_total() {
        return total_uhaul_total;
    }
}
