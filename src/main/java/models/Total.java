package models;

/**
 * Plain bean for a set of summary figures, mostly total_-prefixed String fields, each with a
 * getter and setter and no parsing, checks or arithmetic. Every field is null until set, and
 * callers that need numbers must parse the text. Some names match Datum exactly, such as
 * total_cash, total_tax and grand_total_cash, while others are a Datum name with total_ added,
 * such as total_beer beside Datum's beer, so mapping code cannot assume one rule. It is not
 * Serializable.
 */
public class Total {

    /**
     * If filled by a reflection-based mapper such as Gson, these field names are the keys it
     * matches, so spellings like total_weekly_eft_ammount must stay as written.
     */
    private String total_sales;
    /**
     * total_payments and total_weekly_cash_out have no same-named field in Datum, nor one that
     * matches with the prefix dropped.
     */
    private String total_payments;
    private String total_weekly_cash_out;
    /**
     * total_lottery_sale and total_lottery, further down, are distinct fields, just as Datum keeps
     * both lottery and total_lottery_sale.
     */
    private String total_lottery_sale;
    private String total_inside;
    private String total_tax;
    /**
     * grand_lottery_cash is the only grand_ field besides grand_total_cash, and Datum has no field
     * by this name.
     */
    private String grand_lottery_cash;
    private String phone_card;
    /**
     * total_cash and grand_total_cash are separate fields; nothing here derives one from the
     * other.
     */
    private String total_cash;
    private String total_fp;
    private String total_gas;
    private String total_beer;
    private String total_grocery;
    private String total_pizza;
    private String total_deli;
    /**
     * total_cigarette and total_cigarettes, below, are separate fields with separate accessors.
     */
    private String total_cigarette;
    private String total_ebt1;
    private String total_nontax;
    private String total_novelty;
    private String total_merchandise;
    private String total_weekly_commission;
    private String total_weekly_eft_ammount;
    private String total_lottery;
    private String total_expense;
    private String total_cigarettes;
    private String total_atm;
    /**
     * oversort, like phone_card above, has no total_ prefix here and matches the name used in
     * Datum.
     */
    private String oversort;
    private String total_inventory;

    /**
     * total_coupon and total_mobile_coupon are kept apart; no combined coupon figure is stored.
     */
    private String total_coupon;
    private String total_mobile_coupon;

    private String total_meat;
    /**
     * The class declares no constructor, so Java supplies a public no-argument one, which is what
     * a mapper or caller uses before calling setters.
     */
    private String grand_total_cash;

    /**
     * As in Datum, a setter stores the given reference as is, null included, and the getter
     * returns it unchanged.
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

    public String getGrand_lottery_cash() {
        return grand_lottery_cash;
    }

    public void setGrand_lottery_cash(String grand_lottery_cash) {
        this.grand_lottery_cash = grand_lottery_cash;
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

    public String getTotal_fp() {
        return total_fp;
    }

    public void setTotal_fp(String total_fp) {
        this.total_fp = total_fp;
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

    public String getTotal_weekly_cash_out() {
        return total_weekly_cash_out;
    }

    public void setTotal_weekly_cash_out(String total_weekly_cash_out) {
        this.total_weekly_cash_out = total_weekly_cash_out;
    }

    public String getTotal_payments() {
        return total_payments;
    }

    /**
     * Setting total_payments does not touch total_sales or any other field; no setter here updates
     * a second field.
     */
    public void setTotal_payments(String total_payments) {
        this.total_payments = total_payments;
    }


    /**
     * @return The total_sales
     */
    public String getTotal_sales() {
        return total_sales;
    }

    /**
     * @param total_sales The total_sales
     */
    public void setTotal_sales(String total_sales) {
        this.total_sales = total_sales;
    }


    /**
     * @return The total_inventory
     */
    public String getTotal_inventory() {
        return total_inventory;
    }

    /**
     * @param total_inventory The total_inventory
     */
    public void setTotal_inventory(String total_inventory) {
        this.total_inventory = total_inventory;
    }


    public String getOversort() {
        return oversort;
    }

    /**
     * @param oversort The oversort
     */
    public void setOversort(String oversort) {
        this.oversort = oversort;
    }


    /**
     * @return The total_atm
     */
    public String getTotal_atm() {
        return total_atm;
    }

    /**
     * @param total_atm The total_atm
     */
    public void setTotal_atm(String total_atm) {
        this.total_atm = total_atm;
    }

    /**
     * @return The total_cigarettes
     */
    public String getTotal_cigarettes() {
        // Reads total_cigarettes; getTotal_cigarette further down reads the separate
        // total_cigarette field.
        return total_cigarettes;
    }

    /**
     * @param total_cigarettes The total_cigarettes
     */
    public void setTotal_cigarettes(String total_cigarettes) {
        this.total_cigarettes = total_cigarettes;
    }

    /**
     * @return The total_expense
     */
    public String getTotal_expense() {
        return total_expense;
    }

    /**
     * @param total_expense The total_expense
     */
    public void setTotal_expense(String total_expense) {
        this.total_expense = total_expense;
    }

    /**
     * @return The total_lottery
     */
    public String getTotal_lottery() {
        return total_lottery;
    }

    /**
     * @param total_lottery The total_lottery
     */
    public void setTotal_lottery(String total_lottery) {
        this.total_lottery = total_lottery;
    }

    /**
     * @return The total_weekly_eft_ammount
     */
    public String getTotal_weekly_eft_ammount() {
        // The accessor keeps the field's spelling, ammount, so callers must use it as written.
        return total_weekly_eft_ammount;
    }

    /**
     * @param total_weekly_eft_ammount The total_weekly_eft_ammount
     */
    public void setTotal_weekly_eft_ammount(String total_weekly_eft_ammount) {
        this.total_weekly_eft_ammount = total_weekly_eft_ammount;
    }

    public String getTotal_weekly_commission() {
        return total_weekly_commission;
    }

    public void setTotal_weekly_commission(String total_weekly_commission) {
        this.total_weekly_commission = total_weekly_commission;
    }

    public String getTotal_beer() {
        return total_beer;
    }

    public void setTotal_beer(String total_beer) {
        this.total_beer = total_beer;
    }

    public String getTotal_grocery() {
        return total_grocery;
    }

    public void setTotal_grocery(String total_grocery) {
        this.total_grocery = total_grocery;
    }

    public String getTotal_ebt1() {
        return total_ebt1;
    }

    public void setTotal_ebt1(String total_ebt1) {
        this.total_ebt1 = total_ebt1;
    }

    public String getTotal_pizza() {
        return total_pizza;
    }

    public void setTotal_pizza(String total_pizza) {
        this.total_pizza = total_pizza;
    }

    public String getTotal_deli() {
        return total_deli;
    }

    public void setTotal_deli(String total_deli) {
        this.total_deli = total_deli;
    }

    /**
     * Independent of getTotal_cigarettes; setting either field leaves the other as it was.
     */
    public String getTotal_cigarette() {
        return total_cigarette;
    }

    public void setTotal_cigarette(String total_cigarette) {
        this.total_cigarette = total_cigarette;
    }

    public String getTotal_nontax() {
        return total_nontax;
    }

    public void setTotal_nontax(String total_nontax) {
        this.total_nontax = total_nontax;
    }

    public String getTotal_novelty() {
        return total_novelty;
    }

    public void setTotal_novelty(String total_novelty) {
        this.total_novelty = total_novelty;
    }

    public String getTotal_merchandise() {
        return total_merchandise;
    }

    public void setTotal_merchandise(String total_merchandise) {
        this.total_merchandise = total_merchandise;
    }
}
