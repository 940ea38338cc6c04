package models;

/**
 * Reply of edit_profile: the signed-in user, or status "0" and error_msg.
 */
public class UserEditProfile {
    private String status;
    private String error_msg;
    private User_list user;

    public String getStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public User_list getUser() {
        return user;
    }
}
