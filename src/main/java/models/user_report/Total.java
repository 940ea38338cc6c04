/*
 * Holds one set of summed values as text, plus a map of extra named values. Each value has a plain
 * getter and setter that store their argument unchanged, with no arithmetic or validation. The two
 * property names grand_total and grand_total_cash share one field, so either setter changes what
 * both getters return. All fields except additionalProperties start as null.
 */
package models.user_report;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing here sums anything, so the caller must fill each total itself.
 */
public class Total {

    /**
     * Values are kept as String, so a total such as "1,200.00" or "abc" is stored as given.
     */
    private String total_gas;
    private String total_payments;
    private String total_sales;
    private String total_inventory;
    private String oversort;
    private String total_atm;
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
     * Begins as an empty HashMap, so extra values can be added at once.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    // Alias of grand_total
    public String getGrand_total_cash() {
        // Reads grand_total, so after setGrand_total("10") this returns "10".
        return grand_total;
    }

    /**
     * Overwrites grand_total. If setGrand_total("5") is followed by setGrand_total_cash("7"), both
     * getters return "7", because the setter called last wins.
     */
    public void setGrand_total_cash(String grand_total_cash) {
        this.grand_total = grand_total_cash;
    }

    public String getTotal_gas() {
        return total_gas;
    }

    public void setTotal_gas(String total_gas) {
        this.total_gas = total_gas;
    }

    public String getTotal_payments() {
        return total_payments;
    }

    public void setTotal_payments(String total_payments) {
        this.total_payments = total_payments;
    }

    public String getTotal_sales() {
        return total_sales;
    }

    public void setTotal_sales(String total_sales) {
        this.total_sales = total_sales;
    }

    public String getTotal_inventory() {
        return total_inventory;
    }

    public void setTotal_inventory(String total_inventory) {
        this.total_inventory = total_inventory;
    }

    public String getOversort() {
        return oversort;
    }

    public void setOversort(String oversort) {
        this.oversort = oversort;
    }

    public String getTotal_atm() {
        return total_atm;
    }

    public void setTotal_atm(String total_atm) {
        this.total_atm = total_atm;
    }

    /**
     * Separate from total_cigarette further down, so setting one leaves the other unchanged.
     */
    public String getTotal_cigarettes() {
        return total_cigarettes;
    }

    public void setTotal_cigarettes(String total_cigarettes) {
        this.total_cigarettes = total_cigarettes;
    }

    public String getTotal_expense() {
        return total_expense;
    }

    public void setTotal_expense(String total_expense) {
        this.total_expense = total_expense;
    }

    public String getTotal_lottery() {
        return total_lottery;
    }

    public void setTotal_lottery(String total_lottery) {
        this.total_lottery = total_lottery;
    }

    public String getTotal_weekly_commission() {
        return total_weekly_commission;
    }

    public void setTotal_weekly_commission(String total_weekly_commission) {
        this.total_weekly_commission = total_weekly_commission;
    }

    public String getTotal_weekly_eft_ammount() {
        return total_weekly_eft_ammount;
    }

    public void setTotal_weekly_eft_ammount(String total_weekly_eft_ammount) {
        this.total_weekly_eft_ammount = total_weekly_eft_ammount;
    }

    public String getTotal_weekly_cash_out() {
        return total_weekly_cash_out;
    }

    public void setTotal_weekly_cash_out(String total_weekly_cash_out) {
        this.total_weekly_cash_out = total_weekly_cash_out;
    }

    public String getTotal_cash() {
        return total_cash;
    }

    public void setTotal_cash(String total_cash) {
        this.total_cash = total_cash;
    }

    public String getTotal_inside() {
        return total_inside;
    }

    public void setTotal_inside(String total_inside) {
        this.total_inside = total_inside;
    }

    public String getTotal_tax() {
        return total_tax;
    }

    public void setTotal_tax(String total_tax) {
        this.total_tax = total_tax;
    }

    public String getTotal_lottery_sale() {
        return total_lottery_sale;
    }

    public void setTotal_lottery_sale(String total_lottery_sale) {
        this.total_lottery_sale = total_lottery_sale;
    }

    public String getTotal_fp() {
        return total_fp;
    }

    public void setTotal_fp(String total_fp) {
        this.total_fp = total_fp;
    }

    public String getPhone_card() {
        return phone_card;
    }

    public void setPhone_card(String phone_card) {
        this.phone_card = phone_card;
    }

    /**
     * Returns the live map, so changes made through it show up in this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Stores the given reference, which is then shared with the caller. After a call with null,
     * setAdditionalProperty throws NullPointerException.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    /**
     * A second put under the same name replaces the first value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * The only storage behind both grand_total and grand_total_cash. Declaring it after the
     * methods that use it is legal Java.
     */
    private String grand_total;

    public String getGrand_total() {
        return grand_total;
    }

    /**
     * Also changes what getGrand_total_cash returns.
     */
    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    private String total_beer;

    public String getTotal_beer() {
        return total_beer;
    }

    public void setTotal_beer(String total_beer) {
        this.total_beer = total_beer;
    }

    private String total_grocery;

    public String getTotal_grocery() {
        return total_grocery;
    }

    public void setTotal_grocery(String total_grocery) {
        this.total_grocery = total_grocery;
    }

    private String total_pizza;

    public String getTotal_pizza() {
        return total_pizza;
    }

    public void setTotal_pizza(String total_pizza) {
        this.total_pizza = total_pizza;
    }

    private String total_deli;

    public String getTotal_deli() {
        return total_deli;
    }

    public void setTotal_deli(String total_deli) {
        this.total_deli = total_deli;
    }

    private String total_cigarette;

    /**
     * Independent of total_cigarettes, so the two can differ.
     */
    public String getTotal_cigarette() {
        return total_cigarette;
    }

    public void setTotal_cigarette(String total_cigarette) {
        this.total_cigarette = total_cigarette;
    }

    private String total_ebt1;

    public String getTotal_ebt1() {
        return total_ebt1;
    }

    public void setTotal_ebt1(String total_ebt1) {
        this.total_ebt1 = total_ebt1;
    }

    private String total_nontax;

    public String getTotal_nontax() {
        return total_nontax;
    }

    public void setTotal_nontax(String total_nontax) {
        this.total_nontax = total_nontax;
    }

    private String total_novelty;

    public String getTotal_novelty() {
        return total_novelty;
    }

    public void setTotal_novelty(String total_novelty) {
        this.total_novelty = total_novelty;
    }

    private String total_merchandise;

    public String getTotal_merchandise() {
        return total_merchandise;
    }

    public void setTotal_merchandise(String total_merchandise) {
        this.total_merchandise = total_merchandise;
    }

    private String total_meat;

    public String getTotal_meat() {
        return total_meat;
    }

    public void setTotal_meat(String total_meat) {
        this.total_meat = total_meat;
    }

    private String total_coupon;

    public String getTotal_coupon() {
        return total_coupon;
    }

    public void setTotal_coupon(String total_coupon) {
        this.total_coupon = total_coupon;
    }



	/**
	 * Starts as null, like every String field in this class.
	 */
	private String total_mobile_coupon;

	public String getTotal_mobile_coupon() {
		return total_mobile_coupon;
	}

	/**
	 * Replaces any earlier value, even with null.
	 */
	public void setTotal_mobile_coupon(String total_mobile_coupon) {
		this.total_mobile_coupon = total_mobile_coupon;
			
	}


}
