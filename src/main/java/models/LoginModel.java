package models;

import java.util.List;

/**
 * Reply of login. On success user holds the signed-in user as its only entry.
 */
public class LoginModel {
    private String status;
    private String error_msg;
    private String token;
    private List<User_list> user;

    public String getStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getToken() {
        return token;
    }

    public List<User_list> getUser() {
        return user;
    }
}
