/*
 * Holds one sales record as a mutable bean with a String per sales category, a total, three
 * suffixed lottery values, a date, an id, a timestamp and user_sift. Every field has its own plain
 * getter and setter. Nothing is computed: total_sales is stored as given and not derived from the
 * category fields, so callers must keep them consistent.
 */
package detailModel;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID; because the JVM derives the ID from the class
 * structure, any field change makes previously serialized Sale objects unreadable.
 */
public class Sale  implements Serializable{
	

	
	
	
	/**
	 * Three suffixed lottery fields are held separately from lottery; no code here adds them up or
	 * compares them with it.
	 */
	private String lottery_mrg;
	private String lottery_eve;
	private String lottery_nght;
	
	
	/**
	 * All amounts are Strings, so a blank, null or non-numeric value is stored without complaint;
	 * parsing and defaults belong to the caller.
	 */
	private String add_money_order;
	private String sdate;
	private String sales_id;
	private String inside;
	private String gas;
	private String tax;
	
	private String phone_card;
	private String instant;
	private String lottery;
	/**
	 * Set independently of the category fields: after setInside("100") and setGas("50"),
	 * total_sales still holds whatever was last set, or null if never set.
	 */
	private String total_sales;
	private String beer;
	private String grocery;
	private String pizza;
	private String deli;
	private String cigarette;
	private String ebt;
	private String nontax;
	private String novelty;
	private String merchandise;
	private String wu_amount;
	private String total_meat;
	
	
	/**
	 * Both values are unparsed text; any time ordering relies on the format the writer chose.
	 */
	private String sinsert_timestamp;
	private String user_sift;
	
	
	public String getLottery_mrg() {
		return lottery_mrg;
	}
	public void setLottery_mrg(String lottery_mrg) {
		this.lottery_mrg = lottery_mrg;
	}
	public String getLottery_eve() {
		return lottery_eve;
	}
	public void setLottery_eve(String lottery_eve) {
		this.lottery_eve = lottery_eve;
	}
	public String getLottery_nght() {
		return lottery_nght;
	}
	public void setLottery_nght(String lottery_nght) {
		this.lottery_nght = lottery_nght;
	}
	public String getUser_sift() {
		return user_sift;
	}
	public void setUser_sift(String user_sift) {
		this.user_sift = user_sift;
	}
	public String getSinsert_timestamp() {
		return sinsert_timestamp;
	}
	public void setSinsert_timestamp(String sinsert_timestamp) {
		this.sinsert_timestamp = sinsert_timestamp;
	}
	public String getAdd_money_order() {
		return add_money_order;
	}
	public void setAdd_money_order(String add_money_order) {
		this.add_money_order = add_money_order;
	}
	public String getSdate() {
		return sdate;
	}
	public void setSdate(String sdate) {
		this.sdate = sdate;
	}
	public String getSales_id() {
		return sales_id;
	}
	public void setSales_id(String sales_id) {
		this.sales_id = sales_id;
	}
	public String getInside() {
		return inside;
	}
	public void setInside(String inside) {
		this.inside = inside;
	}
	public String getGas() {
		return gas;
	}
	public void setGas(String gas) {
		this.gas = gas;
	}
	public String getTax() {
		return tax;
	}
	public void setTax(String tax) {
		this.tax = tax;
	}
	
	public String getPhone_card() {
		return phone_card;
	}
	public void setPhone_card(String phone_card) {
		this.phone_card = phone_card;
	}
	public String getInstant() {
		return instant;
	}
	public void setInstant(String instant) {
		this.instant = instant;
	}

	public String getLottery() {
		return lottery;
	}
	public void setLottery(String lottery) {
		this.lottery = lottery;
	}
	
	public String getTotal_sales() {
		return total_sales;
	}
	public void setTotal_sales(String total_sales) {
		this.total_sales = total_sales;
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
	public void setCigarette(String cigarette) {
		this.cigarette = cigarette;
	}
	public String getEbt() {
		return ebt;
	}
	public void setEbt(String ebt) {
		this.ebt = ebt;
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
	/**
	 * This is a separate field from wu_pay_out on Payment; nothing in these classes links or
	 * reconciles the two.
	 */
	public String getWu_amount() {
		return wu_amount;
	}
	public void setWu_amount(String wu_amount) {
		this.wu_amount = wu_amount;
	}
	public String getTotal_meat() {
		return total_meat;
	}
	public void setTotal_meat(String total_meat) {
		this.total_meat = total_meat;
	}
}
