package models;

/**
 * Reply of edit_profile: the signed-in user.
 */
public class UserEditProfile {
    private String status;
    private User_list user;

    public String getStatus() {
        return status;
    }

    public User_list getUser() {
        return user;
    }
}
