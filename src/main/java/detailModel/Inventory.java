/*
 * Holds one inventory purchase as strings: item, invoice, vendor, quantity, price, how it was
 * paid, cheque number, date and insert time. Callers parse these when they need numbers. Only the
 * selection flag can be changed after the entry is read.
 */
package detailModel;

import java.io.Serializable;

/**
 * One inventory entry; checked marks it for a multiple delete.
 */
public class Inventory implements Serializable {
    private String id;
    private String item;
    private String itemName;
    private String invoice_no;
    private String vendor;
    private String quantity;
    private String price;
    private String pay_by;
    private String cheque_no;
    private String date;
    private String iinsert_timestamp;
    /**
     * Starts false and has the only setter, so marking rows for deletion never touches the
     * purchase figures; it is not transient, so it is serialized with the entry.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public String getItemName() {
        return itemName;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getVendor() {
        return vendor;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getPay_by() {
        return pay_by;
    }

    public String getCheque_no() {
        return cheque_no;
    }

    public String getDate() {
        return date;
    }

    public String getIinsert_timestamp() {
        return iinsert_timestamp;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
