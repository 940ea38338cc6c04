/*
 * Holds one purchase line as strings: item name, price, vendor, cheque number, quantity, date,
 * store name and how it was paid. Unlike detailModel.Inventory, it carries the store name and has
 * no ids and no selection flag.
 */
package models.inventory_filter_page2;

/**
 * One inventory purchase line.
 */
public class Datum {
    private String item_name;
    private String price;
    private String vendor;
    private String cheque_no;
    private String quantity;
    private String idate;
    private String store_name;
    private String pay_by;

    public String getItem_name() {
        return item_name;
    }

    public String getPrice() {
        return price;
    }

    public String getVendor() {
        return vendor;
    }

    public String getCheque_no() {
        return cheque_no;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getIdate() {
        return idate;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getPay_by() {
        return pay_by;
    }
}
