/*
 * Serializable bean holding a status string and a Store_data value, each with a getter and setter.
 */
package models;

import java.io.Serializable;

public class StoreDetailModel implements Serializable {

    /**
     * Fixed so deserialization checks this value; changing it makes earlier serialized instances
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7430238843588998579L;

    private String status;
    private Store_data store_data;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Store_data getStore_data() {
        return store_data;
    }

    public void setStore_data(Store_data store_data) {
        this.store_data = store_data;
    }


}
