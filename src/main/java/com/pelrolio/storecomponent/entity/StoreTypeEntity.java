package com.pelrolio.storecomponent.entity;

/**
 * A store category: the store shows one tab per category, and its id selects the category's
 * products.
 */
public class StoreTypeEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
