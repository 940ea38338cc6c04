/*
 * Holds one lottery record as a mutable bean: fixed String and Object properties with plain
 * getters and setters, plus an open map for extra named values. Values pass through unchanged,
 * with no checks between fields and nothing computed, so total is whatever the caller last set.
 */
package detailModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Lottery  implements Serializable{

	/**
	 * The fixed serialVersionUID keeps serialized copies loadable after compatible field changes;
	 * altering it makes earlier streams fail to deserialize.
	 */
	private static final long serialVersionUID = -6138966762283280371L;
	
	private String lotid;
	private String lotdate;
	private String inventory;
	private String add_book;
	/**
	 * Typed as Object, so any value can be stored; readers must cast, and Java serialization of a
	 * Lottery fails unless the stored object is itself serializable.
	 */
	private Object weekly_eft_ammount;
	private Object weekly_commission;
	private String active_book;
	private String total;
	private String linsert_timestamp;
	

	private String store_id;
	private String user_id;


	/**
	 * Created with the object and never reassigned in this class, so the getter returns a non-null
	 * map.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
	
	public String getLinsert_timestamp() {
		return linsert_timestamp;
	}
	public void setLinsert_timestamp(String linsert_timestamp) {
		this.linsert_timestamp = linsert_timestamp;
	}
	public String getLotdate() {
		return lotdate;
	}
	public void setLotdate(String lotdate) {
		this.lotdate = lotdate;
	}
	public String getLotid() {
		return lotid;
	}
	public void setLotid(String lotid) {
		this.lotid = lotid;
	}
	public String getInventory() {
		return inventory;
	}
	public void setInventory(String inventory) {
		this.inventory = inventory;
	}
	public String getAdd_book() {
		return add_book;
	}
	public void setAdd_book(String add_book) {
		this.add_book = add_book;
	}
	public Object getWeekly_eft_ammount() {
		return weekly_eft_ammount;
	}
	public void setWeekly_eft_ammount(Object weekly_eft_ammount) {
		this.weekly_eft_ammount = weekly_eft_ammount;
	}
	public Object getWeekly_commission() {
		return weekly_commission;
	}
	public void setWeekly_commission(Object weekly_commission) {
		this.weekly_commission = weekly_commission;
	}
	public String getActive_book() {
		return active_book;
	}
	public void setActive_book(String active_book) {
		this.active_book = active_book;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	

	/**
	 * Returns the live map, not a copy: entries a caller adds or removes change this object
	 * directly.
	 */
	public Map<String, Object> getAdditionalProperties() {
	return this.additionalProperties;
	}
	
	/**
	 * HashMap.put replaces any earlier value under the same name, so a duplicate name keeps only
	 * the latest value; null names and values are accepted.
	 */
	public void setAdditionalProperty(String name, Object value) {
	this.additionalProperties.put(name, value);
	}
}
