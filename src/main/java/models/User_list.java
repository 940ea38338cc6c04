/*
 * Holds one user's account fields as strings: contact details, the store they belong to, role,
 * status, shift and whether they may edit reports. Nothing is parsed or checked here.
 */
package models;

import java.io.Serializable;

/**
 * One user, as user_list, login and edit_profile send it. Its name is its label in a spinner.
 */
public class User_list implements Serializable {
    private String id;
    private String name;
    private String email;
    private String mobile;
    private String address;
    private String store_id;
    private String store_name;
    private String role;
    private String status;
    private String user_shift;
    private String can_edit_reports;

    public String getId() {
        return id;
    }

    /**
     * Only id and name can be set; every other field is read-only once the object has been filled.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getRole() {
        return role;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_shift() {
        return user_shift;
    }

    /**
     * A string, not a boolean, so callers compare its text rather than testing a flag.
     */
    public String getCan_edit_reports() {
        return can_edit_reports;
    }

    @Override
    public String toString() {
        return name;
    }
}
