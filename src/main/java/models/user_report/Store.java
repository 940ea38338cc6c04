/*
 * Holds a flat, mutable set of text values: identity and contact details, audit fields and many
 * totals and category amounts. Each value is read and written through its own getter and setter
 * pair, which store exactly what they are given, with no parsing, checks or derived values. Every
 * field except additionalProperties starts as null. The additionalProperties map keeps any extra
 * named values that have no field of their own.
 */
package models.user_report;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance is independent, and no field is computed from another, so a caller that sets
 * sales_total must keep it consistent with sales or payments itself. Numbers are kept as String,
 * so "12.50", "", null and non-numeric text are all accepted alike.
 */
public class Store {

    /**
     * Here this is a field of its own, while Total maps its grand_total_cash getter and setter
     * onto grand_total instead.
     */
    private String grand_total_cash;
    private String total_gas;
    private String id;
    private String name;
    private String address;
    private String contact_no;
    /**
     * Typed Object, so any value type can be stored here, and a reader must check or cast it
     * before use. This also holds for updated_by, deleted_by and user_id.
     */
    private Object created_by;
    private Object updated_by;
    private Object deleted_by;
    private String created_at;
    private String updated_at;
    /**
     * Unlike id, this is Object rather than String, so comparing it with a String id needs a
     * conversion first.
     */
    private Object user_id;
    private String status;
    private String shift;
    private String user_name;
    private String payments_total;
    private String total_lottery_sale;
    private String phone_card;
    private String sales_total;
    private String total_inside;
    private String total_tax;
    private String payments;
    private String oversort;
    private String sales;
    private String atm;
    private String total_cash;
    private String total_fp;
    private String inventory;
    /**
     * This field and cigarette below are separate storage, so setCigarettes never changes what
     * getCigarette returns, and the other way round.
     */
    private String cigarettes;
    private String expense;
    private String lottery;
    private String weekly_commission;
    private String weekly_eft_ammount;
    private String weekly_cash_out;
    private String beer;
    private String grocery;
    private String pizza;
    private String deli;
    private String cigarette;
    private String ebt1;
    private String nontax;
    private String novelty;
    private String merchandise;
    private String total_meat;
    private String total_coupon;
    /**
     * Starts as an empty HashMap, so setAdditionalProperty works on a new instance without any
     * setup.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public String getGrand_total_cash() {
        return grand_total_cash;
    }

    /**
     * Stores the reference as given: no trimming, number formatting or null check.
     * setGrand_total_cash(null) makes getGrand_total_cash return null.
     */
    public void setGrand_total_cash(String grand_total_cash) {
        this.grand_total_cash = grand_total_cash;
    }

    public String getTotal_gas() {
        return total_gas;
    }

    public void setTotal_gas(String total_gas) {
        this.total_gas = total_gas;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    /**
     * The caller gets back whatever object type was stored, because no conversion is applied.
     */
    public Object getCreated_by() {
        return created_by;
    }

    public void setCreated_by(Object created_by) {
        this.created_by = created_by;
    }

    public Object getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(Object updated_by) {
        this.updated_by = updated_by;
    }

    public Object getDeleted_by() {
        return deleted_by;
    }

    public void setDeleted_by(Object deleted_by) {
        this.deleted_by = deleted_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Returns whatever setUser_id stored, which may be a number, a String or null.
     */
    public Object getUser_id() {
        return user_id;
    }

    public void setUser_id(Object user_id) {
        this.user_id = user_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPayments_total() {
        return payments_total;
    }

    public void setPayments_total(String payments_total) {
        this.payments_total = payments_total;
    }

    public String getTotal_lottery_sale() {
        return total_lottery_sale;
    }

    public void setTotal_lottery_sale(String total_lottery_sale) {
        this.total_lottery_sale = total_lottery_sale;
    }

    public String getPhone_card() {
        return phone_card;
    }

    public void setPhone_card(String phone_card) {
        this.phone_card = phone_card;
    }

    public String getSales_total() {
        return sales_total;
    }

    public void setSales_total(String sales_total) {
        this.sales_total = sales_total;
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

    public String getPayments() {
        return payments;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    public String getOversort() {
        return oversort;
    }

    public void setOversort(String oversort) {
        this.oversort = oversort;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getAtm() {
        return atm;
    }

    public void setAtm(String atm) {
        this.atm = atm;
    }

    public String getTotal_cash() {
        return total_cash;
    }

    public void setTotal_cash(String total_cash) {
        this.total_cash = total_cash;
    }

    public String getTotal_fp() {
        return total_fp;
    }

    public void setTotal_fp(String total_fp) {
        this.total_fp = total_fp;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getCigarettes() {
        return cigarettes;
    }

    public void setCigarettes(String cigarettes) {
        this.cigarettes = cigarettes;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getLottery() {
        return lottery;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }

    public String getWeekly_commission() {
        return weekly_commission;
    }

    public void setWeekly_commission(String weekly_commission) {
        this.weekly_commission = weekly_commission;
    }

    /**
     * The name is used exactly as spelled, and the matching setter below has the same spelling.
     */
    public String getWeekly_eft_ammount() {
        return weekly_eft_ammount;
    }

    public void setWeekly_eft_ammount(String weekly_eft_ammount) {
        this.weekly_eft_ammount = weekly_eft_ammount;
    }

    public String getWeekly_cash_out() {
        return weekly_cash_out;
    }

    public void setWeekly_cash_out(String weekly_cash_out) {
        this.weekly_cash_out = weekly_cash_out;
    }

    /**
     * Returns the live map, not a copy, so a put through the returned map changes this object's
     * extra values directly.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Keeps the caller's map itself, so later setAdditionalProperty calls write into that same
     * map. After a call with null, setAdditionalProperty throws NullPointerException until a map
     * is set again.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    /**
     * A repeated name replaces the earlier value. For example, putting "x" as 1 and then "x" as 2
     * leaves only 2. While the map is the initial HashMap, a null name or value is accepted.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public String getBeer() {
        return beer;
    }

    public void setBeer(String beer) {
        this.beer = beer;
    }

    public String getGrocery() {
        return grocery;
    }

    public void setGrocery(String grocery) {
        this.grocery = grocery;
    }

    public String getPizza() {
        return pizza;
    }

    public void setPizza(String pizza) {
        this.pizza = pizza;
    }

    public String getDeli() {
        return deli;
    }

    public void setDeli(String deli) {
        this.deli = deli;
    }

    public String getCigarette() {
        return cigarette;
    }

    /**
     * Writes only cigarette, not cigarettes, so the two can hold different values at the same
     * time.
     */
    public void setCigarette(String cigarette) {
        this.cigarette = cigarette;
    }

    public String getEbt1() {
        return ebt1;
    }

    public void setEbt1(String ebt1) {
        this.ebt1 = ebt1;
    }

    public String getNontax() {
        return nontax;
    }

    public void setNontax(String nontax) {
        this.nontax = nontax;
    }

    public String getNovelty() {
        return novelty;
    }

    public void setNovelty(String novelty) {
        this.novelty = novelty;
    }

    public String getMerchandise() {
        return merchandise;
    }

    public void setMerchandise(String merchandise) {
        this.merchandise = merchandise;
    }

    public String getTotal_meat() {
        return total_meat;
    }

    public void setTotal_meat(String total_meat) {
        this.total_meat = total_meat;
    }

    public String getTotal_coupon() {
        return total_coupon;
    }

    public void setTotal_coupon(String total_coupon) {
        this.total_coupon = total_coupon;
    }

	/**
	 * Declared after the methods, but Java fields do not depend on source order, so it starts as
	 * null like the other fields.
	 */
	private String total_mobile_coupon;

	public String getTotal_mobile_coupon() {
		return total_mobile_coupon;
	}

	/**
	 * Replaces the previous value outright, even with null or an empty string.
	 */
	public void setTotal_mobile_coupon(String total_mobile_coupon) {
		this.total_mobile_coupon = total_mobile_coupon;
			
	}
}
