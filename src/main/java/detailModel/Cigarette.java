/*
 * Holds one cigarette stock record as a mutable bean of String fields, each read and written only
 * through its own getter and setter, with no checks and no derived values.
 */
package detailModel;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape;
 * adding, removing or retyping a field changes it, and copies serialized earlier then fail to
 * load.
 */
public class Cigarette implements Serializable{


	
	/**
	 * Every quantity is kept as text, so a caller doing arithmetic must parse it and handle null
	 * (a field never set) or a non-numeric string.
	 */
	private String cigid;
	private String cigdate;
	private String inventory;
	private String add_cigarette;
	private String sale_cigarette;
	private String available_stock;
	
	private String cinsert_timestamp;
	
	public String getCinsert_timestamp() {
		return cinsert_timestamp;
	}
	public void setCinsert_timestamp(String cinsert_timestamp) {
		this.cinsert_timestamp = cinsert_timestamp;
	}
	public String getCigdate() {
		return cigdate;
	}
	public void setCigdate(String cigdate) {
		this.cigdate = cigdate;
	}
	public String getInventory() {
		return inventory;
	}
	public void setInventory(String inventory) {
		this.inventory = inventory;
	}
	public String getAdd_cigarette() {
		return add_cigarette;
	}
	public void setAdd_cigarette(String add_cigarette) {
		this.add_cigarette = add_cigarette;
	}
	public String getSale_cigarette() {
		return sale_cigarette;
	}
	public void setSale_cigarette(String sale_cigarette) {
		this.sale_cigarette = sale_cigarette;
	}
	public String getAvailable_stock() {
		return available_stock;
	}
	public void setAvailable_stock(String available_stock) {
		this.available_stock = available_stock;
	}
	
	
	/**
	 * These two fields sit apart from the rest yet are ordinary String properties, serialized like
	 * the others.
	 */
	private String store_id;
	private String user_id;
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
	public String getCigid() {
		return cigid;
	}
	public void setCigid(String cigid) {
		this.cigid = cigid;
	}


}
