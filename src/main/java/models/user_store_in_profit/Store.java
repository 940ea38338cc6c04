/*
 * Mutable holder for one per-store record in which identifiers, status and every money figure are
 * kept as unparsed Strings, so nothing here computes totals, converts types or checks formats.
 * Each value has one field and one get/set pair that reads or writes only that field with no side
 * effects, and fields stay null until set. Extra names with no dedicated field are collected in a
 * per-instance map. Unlike the report and total records in this program, the grand total cash
 * figure has its own field and a single accessor pair, and the record also carries a store id,
 * user id and status.
 */
package models.user_store_in_profit;

import java.util.HashMap;
import java.util.Map;

public class Store {

    /**
     * Store key as text; no parsing or null check is done, so a numeric id arrives and leaves in
     * whatever string form the caller used.
     */
    private String store_id;
    /**
     * Read and written only by getGrand_total_cash and setGrand_total_cash; this class has no
     * getGrand_total alias over it.
     */
    private String grand_total_cash;
    private String total_gas;
    private String name;
    private String user_id;
    private String status;
    /**
     * Separate from payments below, as sales_total is from sales: each pair reads and writes only
     * its own field, so setting a total never updates the matching detail value or the other way
     * round.
     */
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
     * Distinct from the cigarette field further down; both exist side by side with independent
     * accessors.
     */
    private String cigarettes;
    private String expense;
    private String lottery;
    private String weekly_commission;
    private String weekly_eft_ammount;
    /**
     * This record carries weekly_cash_out where the report record has weekly_lottery_cash; nothing
     * in this class maps one to the other.
     */
    private String weekly_cash_out;
    /**
     * Created empty per instance so setAdditionalProperty can be called at once; entries map
     * String keys to Object values.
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

    public String getStore_id() {
        return this.store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getGrand_total_cash() {
        return this.grand_total_cash;
    }

    public void setGrand_total_cash(String grand_total_cash) {
        this.grand_total_cash = grand_total_cash;
    }

    public String getTotal_gas() {
        return this.total_gas;
    }

    public void setTotal_gas(String total_gas) {
        this.total_gas = total_gas;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayments_total() {
        return this.payments_total;
    }

    public void setPayments_total(String payments_total) {
        this.payments_total = payments_total;
    }

    public String getTotal_lottery_sale() {
        return this.total_lottery_sale;
    }

    public void setTotal_lottery_sale(String total_lottery_sale) {
        this.total_lottery_sale = total_lottery_sale;
    }

    public String getPhone_card() {
        return this.phone_card;
    }

    public void setPhone_card(String phone_card) {
        this.phone_card = phone_card;
    }

    public String getSales_total() {
        return this.sales_total;
    }

    public void setSales_total(String sales_total) {
        this.sales_total = sales_total;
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

    public String getPayments() {
        return this.payments;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    public String getOversort() {
        return this.oversort;
    }

    public void setOversort(String oversort) {
        this.oversort = oversort;
    }

    public String getSales() {
        return this.sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getAtm() {
        return this.atm;
    }

    public void setAtm(String atm) {
        this.atm = atm;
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

    public String getInventory() {
        return this.inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getCigarettes() {
        return this.cigarettes;
    }

    public void setCigarettes(String cigarettes) {
        this.cigarettes = cigarettes;
    }

    public String getExpense() {
        return this.expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getLottery() {
        return this.lottery;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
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

    public String getWeekly_cash_out() {
        return this.weekly_cash_out;
    }

    public void setWeekly_cash_out(String weekly_cash_out) {
        this.weekly_cash_out = weekly_cash_out;
    }

    /**
     * Returns the live map rather than a copy, so changes made through the returned reference
     * alter this store's extras.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Swaps in the caller's map, discarding earlier extras; later puts go into that map, and a
     * null argument makes setAdditionalProperty throw NullPointerException.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    /**
     * Adds or replaces one extra entry; a name that matches a typed field, say "deli", lands only
     * in the map and does not change getDeli.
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

    public String getTotal_meat() {
        return this.total_meat;
    }

    /**
     * Plain assignment like every setter here: null or an empty string is stored as given, with no
     * trimming or number check.
     */
    public void setTotal_meat(String total_meat) {
        this.total_meat = total_meat;
    }
}
