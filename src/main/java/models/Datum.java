/*
 * Plain bean for one row of store figures: a user name, store name and date plus many other
 * fields, each held as a String with a getter and setter. Nothing is parsed, checked or computed
 * here, so callers that need numbers must parse the text and handle null, which every field holds
 * until set. The class does not implement Serializable, so it cannot travel as a Serializable
 * intent extra the way StoreDetailModel can.
 */
package models;

public class Datum {

    /**
     * If instances are filled by a reflection-based JSON mapper such as Gson, these snake_case
     * field names, including spellings like payement and ammount, are the keys it matches, so
     * renaming a field breaks that mapping.
     */
    private String user_name;
    private String date;
    private String sales;
    private String payement;
    private String inventory;
    private String user_fk;
    private String atm;
    /**
     * cigarettes and cigarette, declared further down, are separate fields with separate
     * accessors; setting one leaves the other untouched.
     */
    private String cigarettes;
    private String lottery;
    private String expense;
    private String weekly_eft_ammount;
    private String weekly_commission;
    /**
     * total_cash, total_inside, total_tax and total_lottery_sale share their names with fields in
     * Total, while others such as beer and grocery lack the total_ prefix that Total uses.
     */
    private String total_cash;
    private String total_inside;
    private String total_tax;
    private String total_lottery_sale;
    private String grocery;
    private String pizza;
    private String deli;
    private String cigarette;
    private String ebt1;
    private String nontax;
    private String novelty;
    private String merchandise;
    /**
     * Only store_name names the store in this class; no store id field is declared here.
     */
    private String store_name;

    private String weekly_lottery_cash;
    private String cash_plus_fp;
    /**
     * oversort, like phone_card below, appears in Total under the same name.
     */
    private String oversort;

    /**
     * total_fp, total_gas, total_coupon, total_mobile_coupon, total_meat and grand_total_cash also
     * exist in Total with the same names, so a row and its totals can be read with matching
     * getters.
     */
    private String total_fp;
    private String total_gas;
    private String phone_card;
    private String beer;

    private String total_coupon;
    private String total_mobile_coupon;

    private String total_meat;
    private String grand_total_cash;

    /**
     * Accessors do no copying or validation: a setter stores the reference it is given, null
     * included, and the getter returns it as is.
     */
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

    public String getTotal_mobile_coupon() {
        return total_mobile_coupon;
    }

    public void setTotal_mobile_coupon(String total_mobile_coupon) {
        this.total_mobile_coupon = total_mobile_coupon;
    }

    public String getGrand_total_cash() {
        return grand_total_cash;
    }

    public void setGrand_total_cash(String grand_total_cash) {
        this.grand_total_cash = grand_total_cash;
    }

    public String getTotal_gas() {
        return total_gas;
    }

    public void setTotal_gas(String total_gas) {
        this.total_gas = total_gas;
    }

    public String getPhone_card() {
        return phone_card;
    }

    public void setPhone_card(String phone_card) {
        this.phone_card = phone_card;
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

    public String getOversort() {
        return oversort;
    }

    public void setOversort(String oversort) {
        this.oversort = oversort;
    }

    public String getUser_fk() {
        return user_fk;
    }

    public void setUser_fk(String user_fk) {
        this.user_fk = user_fk;
    }

    public String getCash_plus_fp() {
        return cash_plus_fp;
    }

    public void setCash_plus_fp(String cash_plus_fp) {
        this.cash_plus_fp = cash_plus_fp;
    }

    public String getWeekly_lottery_cash() {
        return weekly_lottery_cash;
    }

    public void setWeekly_lottery_cash(String weekly_lottery_cash) {
        this.weekly_lottery_cash = weekly_lottery_cash;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }


    /**
     * The date is held as raw text with no format enforced here; converting it is left to helpers
     * such as those in config.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }


    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    /**
     * Accessor names follow the field spelling, so this is getPayement, and getWeekly_eft_ammount
     * further down.
     */
    public String getPayement() {
        return payement;
    }

    public void setPayement(String payement) {
        this.payement = payement;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getAtm() {
        return atm;
    }

    public void setAtm(String atm) {
        this.atm = atm;
    }

    public String getCigarettes() {
        return cigarettes;
    }

    public void setCigarettes(String cigarettes) {
        this.cigarettes = cigarettes;
    }


    public String getLottery() {
        return lottery;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getWeekly_eft_ammount() {
        return weekly_eft_ammount;
    }

    public void setWeekly_eft_ammount(String weekly_eft_ammount) {
        this.weekly_eft_ammount = weekly_eft_ammount;
    }

    public String getWeekly_commission() {
        return weekly_commission;
    }

    public void setWeekly_commission(String weekly_commission) {
        this.weekly_commission = weekly_commission;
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

    /**
     * Reads the cigarette field, which is independent of getCigarettes.
     */
    public String getCigarette() {
        return cigarette;
    }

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
}
