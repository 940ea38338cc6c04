/*
 * Holds one item's id and name with its purchase amounts split into cash, cheque and card, plus
 * their total, all as received strings.
 */
package models.inventory_filter;

/**
 * One item's purchases by pay type.
 */
public class Datum {
    private String id;
    private String name;
    private String cash;
    private String cheque;
    private String card;
    private String total;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCash() {
        return cash;
    }

    public String getCheque() {
        return cheque;
    }

    public String getCard() {
        return card;
    }

    public String getTotal() {
        return total;
    }
}
