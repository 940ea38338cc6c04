/*
 * Mutable holder for one report record in which every figure, name and date is kept as an unparsed
 * String, so any number or date format is exactly what the caller stored and nothing here adds,
 * rounds or validates. Values move in and out only through paired getters and setters, each
 * reading or writing a single field with no side effects, and every field stays null until its
 * setter runs. Names with no dedicated field go into a per-instance map of extra properties. The
 * grand total is reachable under two property names that point at one field, so the last write
 * through either name wins.
 */
package models.user_report_store;

import java.util.HashMap;
import java.util.Map;

public class Datum {

    /**
     * Backs both the grand_total and the grand_total_cash accessor pairs; there is no separate
     * cash field, so the two names can never hold different values.
     */
    private String grand_total;
    private String total_gas;
    private String date;
    private String user_name;
    private String store_name;
    private String user_fk;
    private String sales;
    private String payement;
    private String inventory;
    private String atm;
    private String total_inside;
    private String total_tax;
    private String total_lottery_sale;
    private String total_cash;
    private String total_fp;
    /**
     * Kept apart from the cigarette field below: each has its own accessors, and setting one
     * leaves the other unchanged.
     */
    private String cigarettes;
    private String lottery;
    private String expense;
    private String weekly_commission;
    private String weekly_eft_ammount;
    private String weekly_lottery_cash;
    private String oversort;
    private String phone_card;
    /**
     * Starts as an empty map for each instance, so setAdditionalProperty works on a fresh object
     * without any setup; the raw HashMap is filled with String keys and Object values through the
     * typed field.
     */
    private Map<String, Object> additionalProperties = new HashMap();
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

    /**
     * Returns the same field as getGrand_total; for example, after setGrand_total("250.00") this
     * also returns "250.00".
     */
    public String getGrand_total_cash() {
        return this.grand_total;
    }

    /**
     * Overwrites grand_total, the very field setGrand_total writes, so calling
     * setGrand_total_cash("10") then setGrand_total("12") leaves both getters returning "12".
     */
    public void setGrand_total_cash(String grand_total) {
        this.grand_total = grand_total;
    }

    public String getTotal_gas() {
        return this.total_gas;
    }

    public void setTotal_gas(String total_gas) {
        this.total_gas = total_gas;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getStore_name() {
        return this.store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getUser_fk() {
        return this.user_fk;
    }

    public void setUser_fk(String user_fk) {
        this.user_fk = user_fk;
    }

    public String getSales() {
        return this.sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getPayement() {
        return this.payement;
    }

    public void setPayement(String payement) {
        this.payement = payement;
    }

    public String getInventory() {
        return this.inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getAtm() {
        return this.atm;
    }

    public void setAtm(String atm) {
        this.atm = atm;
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

    public String getTotal_cash() {
        return this.total_cash;
    }

    public void setTotal_cash(String total_cash) {
        this.total_cash = total_cash;
    }

    public String getTotal_fp() {
        return this.total_fp;
    }

    public void setTotal_fp(String total_fp) {
        this.total_fp = total_fp;
    }

    public String getCigarettes() {
        return this.cigarettes;
    }

    public void setCigarettes(String cigarettes) {
        this.cigarettes = cigarettes;
    }

    public String getLottery() {
        return this.lottery;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }

    public String getExpense() {
        return this.expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getWeekly_commission() {
        return this.weekly_commission;
    }

    public void setWeekly_commission(String weekly_commission) {
        this.weekly_commission = weekly_commission;
    }

    public String getWeekly_eft_ammount() {
        return this.weekly_eft_ammount;
    }

    public void setWeekly_eft_ammount(String weekly_eft_ammount) {
        this.weekly_eft_ammount = weekly_eft_ammount;
    }

    public String getWeekly_lottery_cash() {
        return this.weekly_lottery_cash;
    }

    public void setWeekly_lottery_cash(String weekly_lottery_cash) {
        this.weekly_lottery_cash = weekly_lottery_cash;
    }

    public String getOversort() {
        return this.oversort;
    }

    public void setOversort(String oversort) {
        this.oversort = oversort;
    }

    public String getPhone_card() {
        return this.phone_card;
    }

    public void setPhone_card(String phone_card) {
        this.phone_card = phone_card;
    }

    /**
     * Hands back the live map, not a copy, so a caller that adds or removes entries changes this
     * object's state directly.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Replaces the whole map with the caller's instance, dropping earlier extras; later
     * setAdditionalProperty calls then write into that caller-owned map, and passing null makes
     * them throw NullPointerException.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    /**
     * Stores one extra name/value pair; a name already present has its value replaced, as
     * HashMap.put does, and nothing links these names to the typed fields, so a name like "beer"
     * here does not touch getBeer.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public String getBeer() {
        return this.beer;
    }

    public void setBeer(String beer) {
        this.beer = beer;
    }

    public String getGrocery() {
        return this.grocery;
    }

    public void setGrocery(String grocery) {
        this.grocery = grocery;
    }

    public String getPizza() {
        return this.pizza;
    }

    public void setPizza(String pizza) {
        this.pizza = pizza;
    }

    public String getDeli() {
        return this.deli;
    }

    public void setDeli(String deli) {
        this.deli = deli;
    }

    public String getCigarette() {
        return this.cigarette;
    }

    public void setCigarette(String cigarette) {
        this.cigarette = cigarette;
    }

    public String getEbt1() {
        return this.ebt1;
    }

    public void setEbt1(String ebt1) {
        this.ebt1 = ebt1;
    }

    public String getNontax() {
        return this.nontax;
    }

    public void setNontax(String nontax) {
        this.nontax = nontax;
    }

    public String getNovelty() {
        return this.novelty;
    }

    public void setNovelty(String novelty) {
        this.novelty = novelty;
    }

    public String getMerchandise() {
        return this.merchandise;
    }

    public void setMerchandise(String merchandise) {
        this.merchandise = merchandise;
    }

    /**
     * Second accessor pair over grand_total, identical in effect to getGrand_total_cash and
     * setGrand_total_cash above.
     */
    public String getGrand_total() {
        return this.grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    /**
     * Like every other getter here, this returns null until its setter has been called, with no
     * default value supplied.
     */
    public String getTotal_meat() {
        return this.total_meat;
    }

    public void setTotal_meat(String total_meat) {
        this.total_meat = total_meat;
    }
}
