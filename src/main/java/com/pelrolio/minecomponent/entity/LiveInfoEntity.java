/*
 * Carries the values needed to join a live room, all set through plain setters with no checks.
 * Field and accessor names keep the underscore form, so renaming any of them changes the property
 * names that reflection-based mapping would see.
 */
package com.pelrolio.minecomponent.entity;

/**
 * What entering a live room needs: the room, its signature and the viewer's name, avatar,
 * number and role.
 */
public class LiveInfoEntity {
    private String room_id;
    private String sign;
    private String user_name;
    private String user_avatar;
    private String user_number;
    /**
     * An int, so it reads 0 when never set; callers cannot tell an unset role from a role of 0.
     */
    private int user_role;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    public int getUser_role() {
        return user_role;
    }

    public void setUser_role(int user_role) {
        this.user_role = user_role;
    }
}
