/*
 * Holds one payment record as a mutable bean of String amounts, a date, a timestamp and a
 * user_sift value, each read and written only through its own getter and setter. The class sets
 * and computes nothing itself. total is stored as given and is not checked against total_cash,
 * total_credit, total_debit or the other amounts. A caller that changes one amount must therefore
 * update total itself if the two are meant to agree.
 */
package detailModel;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class
 * structure; adding or renaming a field changes it, and instances serialized before the change
 * then fail to read back with an InvalidClassException.
 */
public class Payment  implements Serializable{

	/**
	 * All amounts are Strings, so "12.50", "" and null are accepted alike; code that sums them
	 * must parse each one and decide how to treat empty or missing values.
	 */
	private String payment_id;
	private String pdate;
	private String total_cash;
	private String total_credit;
	private String total_debit;
	private String lottery_out;
	private String total;
	private String lottery_instant_cashout;
	private String lottery_online_cashout;
	private String lottery_cash;
	private String wu_pay_out;
	private String total_coupon;
	private String total_mobile_coupon;
	
	/**
	 * These six fields split lottery_instant_cashout and lottery_online_cashout into three
	 * suffixed parts each. Nothing here ties the parts to the matching base field, so for example
	 * parts of "10", "20" and "5" leave the base value unchanged rather than making it "35".
	 */
	private String lottery_instant_cashout_mrg;
	private String lottery_instant_cashout_eve;
	private String lottery_instant_cashout_nght;
	private String lottery_online_cashout_mrg;
	private String lottery_online_cashout_eve;
	private String lottery_online_cashout_nght;
	
	
	/**
	 * This class has no store_id or user_id field; past the amounts it carries only user_sift and
	 * the insert timestamp, both plain Strings with no format enforced.
	 */
	private String user_sift;
	/**
	 * Kept as text with no parsing, so any ordering or comparison by time depends on the format
	 * its writer uses.
	 */
	private String pinsert_timestamp;
	
	
	public String getUser_sift() {
		return user_sift;
	}
	public void setUser_sift(String user_sift) {
		this.user_sift = user_sift;
	}
	public String getPinsert_timestamp() {
		return pinsert_timestamp;
	}
	public void setPinsert_timestamp(String pinsert_timestamp) {
		this.pinsert_timestamp = pinsert_timestamp;
	}
	public String getPdate() {
		return pdate;
	}
	public void setPdate(String pdate) {
		this.pdate = pdate;
	}
	public String getPayment_id() {
		return payment_id;
	}
	public void setPayment_id(String payment_id) {
		this.payment_id = payment_id;
	}
	public String getTotal_cash() {
		return total_cash;
	}
	public void setTotal_cash(String total_cash) {
		this.total_cash = total_cash;
	}
	public String getTotal_credit() {
		return total_credit;
	}
	public void setTotal_credit(String total_credit) {
		this.total_credit = total_credit;
	}
	
	public String getTotal_debit() {
		return total_debit;
	}
	public void setTotal_debit(String total_debit) {
		this.total_debit = total_debit;
	}
	public String getLottery_out() {
		return lottery_out;
	}
	public void setLottery_out(String lottery_out) {
		this.lottery_out = lottery_out;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getLottery_instant_cashout() {
		return lottery_instant_cashout;
	}
	public void setLottery_instant_cashout(String lottery_instant_cashout) {
		this.lottery_instant_cashout = lottery_instant_cashout;
	}
	public String getLottery_online_cashout() {
		return lottery_online_cashout;
	}
	public void setLottery_online_cashout(String lottery_online_cashout) {
		this.lottery_online_cashout = lottery_online_cashout;
	}
	
	public String getLottery_cash() {
		return lottery_cash;
	}
	public void setLottery_cash(String lottery_cash) {
		this.lottery_cash = lottery_cash;
	}
	public String getWu_pay_out() {
		return wu_pay_out;
	}
	public void setWu_pay_out(String wu_pay_out) {
		this.wu_pay_out = wu_pay_out;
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
	public String getLottery_instant_cashout_mrg() {
		return lottery_instant_cashout_mrg;
	}
	public void setLottery_instant_cashout_mrg(String lottery_instant_cashout_mrg) {
		this.lottery_instant_cashout_mrg = lottery_instant_cashout_mrg;
	}
	public String getLottery_instant_cashout_eve() {
		return lottery_instant_cashout_eve;
	}
	public void setLottery_instant_cashout_eve(String lottery_instant_cashout_eve) {
		this.lottery_instant_cashout_eve = lottery_instant_cashout_eve;
	}
	public String getLottery_instant_cashout_nght() {
		return lottery_instant_cashout_nght;
	}
	public void setLottery_instant_cashout_nght(String lottery_instant_cashout_nght) {
		this.lottery_instant_cashout_nght = lottery_instant_cashout_nght;
	}
	public String getLottery_online_cashout_mrg() {
		return lottery_online_cashout_mrg;
	}
	public void setLottery_online_cashout_mrg(String lottery_online_cashout_mrg) {
		this.lottery_online_cashout_mrg = lottery_online_cashout_mrg;
	}
	public String getLottery_online_cashout_eve() {
		return lottery_online_cashout_eve;
	}
	public void setLottery_online_cashout_eve(String lottery_online_cashout_eve) {
		this.lottery_online_cashout_eve = lottery_online_cashout_eve;
	}
	public String getLottery_online_cashout_nght() {
		return lottery_online_cashout_nght;
	}
	public void setLottery_online_cashout_nght(String lottery_online_cashout_nght) {
		this.lottery_online_cashout_nght = lottery_online_cashout_nght;
	}
}
