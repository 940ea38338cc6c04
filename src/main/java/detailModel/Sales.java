/*
 * Holds a sales summary as a mutable bean of String fields with plain getters and setters. It
 * covers fewer categories than Sale and carries store_id and user_id instead of user_sift.
 */
package detailModel;

/**
 * Unlike the other classes in this package, this one does not implement Serializable, so writing
 * an instance through Java object serialization throws NotSerializableException.
 */
public class Sales {
	
	
	
	/**
	 * id and date are plain Strings with no format or uniqueness enforced here; total_sales is
	 * likewise stored as given rather than summed from the category fields.
	 */
	private String id;
	private String date;
	private String inside;
	private String tax;
	private String gas;
	private String phone_card;
	private String instant;
	private String lottery;
	private String store_id;
	private String total_sales;
	private String user_id;
	
	
	public String getInside() {
		return inside;
	}
	public void setInside(String inside) {
		this.inside = inside;
	}
	public String getTax() {
		return tax;
	}
	public void setTax(String tax) {
		this.tax = tax;
	}
	public String getGas() {
		return gas;
	}
	public void setGas(String gas) {
		this.gas = gas;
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
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getTotal_sales() {
		return total_sales;
	}
	public void setTotal_sales(String total_sales) {
		this.total_sales = total_sales;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	
}
