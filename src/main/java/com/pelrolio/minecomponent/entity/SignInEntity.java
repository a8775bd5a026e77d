package com.pelrolio.minecomponent.entity;

/**
 * The user's sign-in record: how many days in a row the user has signed in.
 */
public class SignInEntity {
    private String continuityCount;

    public String getContinuityCount() {
        return continuityCount;
    }

    public void setContinuityCount(String continuityCount) {
        this.continuityCount = continuityCount;
    }
}
