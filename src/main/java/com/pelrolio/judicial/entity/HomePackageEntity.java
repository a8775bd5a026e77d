/*
 * A plain holder for one package, each field a String read and written through its own getter and
 * setter with no checks.
 */
package com.pelrolio.judicial.entity;

/**
 * One package (套餐) of the home page: its id, name, picture and price.
 */
public class HomePackageEntity {
    private String id;
    private String name;
    private String imgUrl;
    /**
     * Held as text, so no arithmetic or formatting is done on it here.
     */
    private String price;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
