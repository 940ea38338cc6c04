/*
 * Pairs the reply's status with its users.
 */
package models;

import java.util.List;

/**
 * Reply of user_list.
 */
public class UserlistModel {
    private String status;
    private List<User_list> user_list;

    public String getStatus() {
        return status;
    }

    public List<User_list> getUser_list() {
        return user_list;
    }
}
