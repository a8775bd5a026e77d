package com.pelrolio.minecomponent.entity;

/**
 * A carrier the user can pick when asking for a new delivery address: its name and code.
 */
public class ExpressListEntity {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
