/*
 * Describes one store by id, name, address and contact number, all strings.
 */
package models;

/**
 * One store. Its name is its label in a spinner.
 */
public class Store_list {
    private String id;
    private String name;
    private String address;
    private String contact_no;

    public String getId() {
        return id;
    }

    /**
     * id and name are the only settable fields, which lets a subclass such as GameStoreModel build
     * a store in code from just those two.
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

    public String getAddress() {
        return address;
    }

    public String getContact_no() {
        return contact_no;
    }

    @Override
    public String toString() {
        return name;
    }
}
