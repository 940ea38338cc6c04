package models;

import java.util.List;

/**
 * A reply of status and a list of rows under data; each reply names its row type.
 */
public class Rows<T> {
    private String status;
    private List<T> data;

    public String getStatus() {
        return status;
    }

    public List<T> getData() {
        return data;
    }
}
