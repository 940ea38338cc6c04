package models;

/**
 * One inventory line: item and price.
 */
public class DatumInventory {
    private String item_name;
    private String price;

    public String getItem_name() {
        return item_name;
    }

    public String getPrice() {
        return price;
    }
}
