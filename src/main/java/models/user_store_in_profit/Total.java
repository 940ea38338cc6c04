/*
 * Mutable holder for a set of total figures, every one kept as an unparsed String; nothing here
 * computes or checks them, so the values and their format come entirely from the caller. Each
 * value has a field and a get/set pair with no side effects, fields stay null until set, and names
 * without a typed field go into a per-instance map. The grand total is exposed under two names,
 * grand_total and grand_total_cash, that share one field. It also holds coupon and mobile coupon
 * totals, which the store and report records in this program do not carry.
 */
package models.user_store_in_profit;

import java.util.HashMap;
import java.util.Map;

public class Total {

    /**
     * Shared by two accessor pairs, getGrand_total/setGrand_total and
     * getGrand_total_cash/setGrand_total_cash, so both names always report the same value.
     */
    private String grand_total;
    private String total_gas;
    /**
     * Distinct from total_sales, total_inventory and the other fields below; each setter changes
     * only its own field and no total is derived from another.
     */
    private String total_payments;
    private String total_sales;
    private String total_inventory;
    private String oversort;
    private String total_atm;
    /**
     * Independent of total_cigarette declared further down; setting one leaves the other as it
     * was.
     */
    private String total_cigarettes;
    private String total_expense;
    private String total_lottery;
    private String total_weekly_commission;
    private String total_weekly_eft_ammount;
    private String total_weekly_cash_out;
    private String total_cash;
    private String total_inside;
    private String total_tax;
    private String total_lottery_sale;
    private String total_fp;
    private String phone_card;
    /**
     * Starts empty for each instance and holds names that have no typed field, keyed by String.
     */
    private Map<String, Object> additionalProperties = new HashMap();
    private String total_beer;
    private String total_grocery;
    private String total_pizza;
    private String total_deli;
    private String total_cigarette;
    private String total_ebt1;
    private String total_nontax;
    private String total_novelty;
    private String total_merchandise;
    private String total_meat;
    private String total_coupon;
    private String total_mobile_coupon;

    /**
     * Reads grand_total; after setGrand_total("1,000.00") this returns "1,000.00" unchanged, comma
     * included, since nothing parses it.
     */
    public String getGrand_total_cash() {
        return this.grand_total;
    }

    /**
     * Writes the same field as setGrand_total, so a later call to either one replaces whatever the
     * other stored.
     */
    public void setGrand_total_cash(String grand_total) {
        this.grand_total = grand_total;
    }

    /**
     * Replaces the whole extras map with the caller's own object, dropping entries added before;
     * further setAdditionalProperty calls write into that map, and null makes them throw
     * NullPointerException.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    public String getTotal_gas() {
        return this.total_gas;
    }

    public void setTotal_gas(String total_gas) {
        this.total_gas = total_gas;
    }

    public String getTotal_payments() {
        return this.total_payments;
    }

    public void setTotal_payments(String total_payments) {
        this.total_payments = total_payments;
    }

    public String getTotal_sales() {
        return this.total_sales;
    }

    public void setTotal_sales(String total_sales) {
        this.total_sales = total_sales;
    }


    public String getTotal_inventory() {
        return this.total_inventory;
    }

    public void setTotal_inventory(String total_inventory) {
        this.total_inventory = total_inventory;
    }


    public String getOversort() {
        return this.oversort;
    }

    public void setOversort(String oversort) {
        this.oversort = oversort;
    }

    public String getTotal_atm() {
        return this.total_atm;
    }

    public void setTotal_atm(String total_atm) {
        this.total_atm = total_atm;
    }

    public String getTotal_cigarettes() {
        return this.total_cigarettes;
    }

    public void setTotal_cigarettes(String total_cigarettes) {
        this.total_cigarettes = total_cigarettes;
    }

    public String getTotal_expense() {
        return this.total_expense;
    }

    public void setTotal_expense(String total_expense) {
        this.total_expense = total_expense;
    }

    public String getTotal_lottery() {
        return this.total_lottery;
    }

    public void setTotal_lottery(String total_lottery) {
        this.total_lottery = total_lottery;
    }

    public String getTotal_weekly_commission() {
        return this.total_weekly_commission;
    }

    public void setTotal_weekly_commission(String total_weekly_commission) {
        this.total_weekly_commission = total_weekly_commission;
    }

    public String getTotal_weekly_eft_ammount() {
        return this.total_weekly_eft_ammount;
    }

    public void setTotal_weekly_eft_ammount(String total_weekly_eft_ammount) {
        this.total_weekly_eft_ammount = total_weekly_eft_ammount;
    }

    public String getTotal_weekly_cash_out() {
        return this.total_weekly_cash_out;
    }

    public void setTotal_weekly_cash_out(String total_weekly_cash_out) {
        this.total_weekly_cash_out = total_weekly_cash_out;
    }

    public String getTotal_cash() {
        return this.total_cash;
    }

    public void setTotal_cash(String total_cash) {
        this.total_cash = total_cash;
    }

    public String getTotal_inside() {
        return this.total_inside;
    }

    public void setTotal_inside(String total_inside) {
        this.total_inside = total_inside;
    }

    public String getTotal_tax() {
        return this.total_tax;
    }

    public void setTotal_tax(String total_tax) {
        this.total_tax = total_tax;
    }

    public String getTotal_lottery_sale() {
        return this.total_lottery_sale;
    }

    public void setTotal_lottery_sale(String total_lottery_sale) {
        this.total_lottery_sale = total_lottery_sale;
    }

    public String getTotal_fp() {
        return this.total_fp;
    }

    public void setTotal_fp(String total_fp) {
        this.total_fp = total_fp;
    }

    public String getPhone_card() {
        return this.phone_card;
    }

    public void setPhone_card(String phone_card) {
        this.phone_card = phone_card;
    }

    /**
     * Returns the live map, not a copy, so edits through the result change this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds one extra entry or replaces the value under an existing name; a name such as
     * "total_tax" goes only into the map and leaves getTotal_tax untouched.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public String getTotal_beer() {
        return this.total_beer;
    }

    public void setTotal_beer(String total_beer) {
        this.total_beer = total_beer;
    }

    public String getTotal_grocery() {
        return this.total_grocery;
    }

    public void setTotal_grocery(String total_grocery) {
        this.total_grocery = total_grocery;
    }

    public String getTotal_pizza() {
        return this.total_pizza;
    }

    public void setTotal_pizza(String total_pizza) {
        this.total_pizza = total_pizza;
    }

    public String getTotal_deli() {
        return this.total_deli;
    }

    public void setTotal_deli(String total_deli) {
        this.total_deli = total_deli;
    }

    public String getTotal_cigarette() {
        return this.total_cigarette;
    }

    public void setTotal_cigarette(String total_cigarette) {
        this.total_cigarette = total_cigarette;
    }

    public String getTotal_ebt1() {
        return this.total_ebt1;
    }

    public void setTotal_ebt1(String total_ebt1) {
        this.total_ebt1 = total_ebt1;
    }

    public String getTotal_nontax() {
        return this.total_nontax;
    }

    public void setTotal_nontax(String total_nontax) {
        this.total_nontax = total_nontax;
    }

    public String getTotal_novelty() {
        return this.total_novelty;
    }

    public void setTotal_novelty(String total_novelty) {
        this.total_novelty = total_novelty;
    }

    public String getTotal_merchandise() {
        return this.total_merchandise;
    }

    public void setTotal_merchandise(String total_merchandise) {
        this.total_merchandise = total_merchandise;
    }

    /**
     * Second getter over grand_total; it returns the same value as getGrand_total_cash in every
     * case.
     */
    public String getGrand_total() {
        return this.grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public String getTotal_meat() {
        return this.total_meat;
    }

    public void setTotal_meat(String total_meat) {
        this.total_meat = total_meat;
    }

    /**
     * Only this class among the three records here has coupon fields; they start null and stay so
     * until their setters run.
     */
    public String getTotal_coupon() {
        return this.total_coupon;
    }

    public void setTotal_coupon(String total_coupon) {
        this.total_coupon = total_coupon;
    }

    /**
     * Like every getter here, returns the stored String as is, or null if setTotal_mobile_coupon
     * was never called.
     */
    public String getTotal_mobile_coupon() {
        return this.total_mobile_coupon;
    }

    public void setTotal_mobile_coupon(String total_mobile_coupon) {
        this.total_mobile_coupon = total_mobile_coupon;
    }
}
