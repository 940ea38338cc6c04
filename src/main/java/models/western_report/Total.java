/*
 * Holds seven report totals as plain strings, filled together by the constructor and read or
 * replaced one at a time, with no arithmetic or checks between them.
 */
package models.western_report;

public class Total {

	/**
	 * Amounts stay as text, so callers handle any formatting or parsing; nothing keeps total in
	 * line with total_in and total_out.
	 */
	private String total_in;
	private String total_out;
	private String total;
	
	/**
	 * Setting one of these four fields changes no other field.
	 */
	private String total_uhaul_in;
	private String total_uhaul_cash;
	private String total_uhaul_credit;
	private String total_uhaul_total;
	
	public String getTotal_uhaul_in() {
		return total_uhaul_in;
	}

	public void setTotal_uhaul_in(String total_uhaul_in) {
		this.total_uhaul_in = total_uhaul_in;
	}

	public String getTotal_uhaul_cash() {
		return total_uhaul_cash;
	}

	public void setTotal_uhaul_cash(String total_uhaul_cash) {
		this.total_uhaul_cash = total_uhaul_cash;
	}

	public String getTotal_uhaul_credit() {
		return total_uhaul_credit;
	}

	public void setTotal_uhaul_credit(String total_uhaul_credit) {
		this.total_uhaul_credit = total_uhaul_credit;
	}

	public String getTotal_uhaul_total() {
		return total_uhaul_total;
	}

	public void setTotal_uhaul_total(String total_uhaul_total) {
		this.total_uhaul_total = total_uhaul_total;
	}

	/**
	 * Arguments map to fields in the order the fields are declared, so two swapped strings still
	 * compile; null is stored as given.
	 */
	public Total(String total_in, String total_out, String total, String total_uhaul_in, String total_uhaul_cash, String total_uhaul_credit, String total_uhaul_total) {
		super();
		this.total_in = total_in;
		this.total_out = total_out;
		this.total = total;
		this.total_uhaul_in = total_uhaul_in;
		this.total_uhaul_cash = total_uhaul_cash;
		this.total_uhaul_credit = total_uhaul_credit;
		this.total_uhaul_total = total_uhaul_total;
	}

	public String getTotal_in() {
		return total_in;
	}
	public void setTotal_in(String total_in) {
		this.total_in = total_in;
	}
	public String getTotal_out() {
		return total_out;
	}
	public void setTotal_out(String total_out) {
		this.total_out = total_out;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
}
