package com.pelrolio.minecomponent.entity;

/**
 * Request body for changing the password; both values are MD5 digests.
 */
public class MineRequestPasswordEntity {
    private String password;
    private String newPassword;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
