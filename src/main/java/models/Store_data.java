/*
 * Holds one store's sales breakdown (tax, gas, phone cards, inside, lottery) with its cash,
 * credit, debit, lottery cash-out, payment and sales totals, all as strings read through getters.
 * Nothing here assigns or formats them, so a missing value comes back as null and any arithmetic
 * needs parsing first.
 */
package models;

import java.io.Serializable;

/**
 * One store's sales and payment figures.
 */
public class Store_data implements Serializable {
    private String name;
    private String tax;
    private String gas;
    private String phone_card;
    private String inside;
    private String lottery;
    private String total_cash;
    private String total_credit;
    private String total_debit;
    private String lottery_out;
    private String payment;
    private String sales;

    public String getName() {
        return name;
    }

    public String getTax() {
        return tax;
    }

    public String getGas() {
        return gas;
    }

    public String getPhone_card() {
        return phone_card;
    }

    public String getInside() {
        return inside;
    }

    public String getLottery() {
        return lottery;
    }

    public String getTotal_cash() {
        return total_cash;
    }

    public String getTotal_credit() {
        return total_credit;
    }

    public String getTotal_debit() {
        return total_debit;
    }

    public String getLottery_out() {
        return lottery_out;
    }

    public String getPayment() {
        return payment;
    }

    public String getSales() {
        return sales;
    }
}
