package com.pelrolio.app.entity;

/**
 * An entry of the user's learning menu (the floating menu and the course grids). code says where
 * the entry leads (see PermissionIntent); jumpUrl holds a link, a class id or a plan id,
 * depending on the code.
 */
public class PublicPermissionEntity {

    private int id;
    private String name;
    private String pic;
    private String code;
    private String type;
    private String jumpUrl;
    private String params;
    private String zkg;
    private boolean isFree;
    private boolean isSparta;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getZkg() {
        return zkg;
    }

    public void setZkg(String zkg) {
        this.zkg = zkg;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isSparta() {
        return isSparta;
    }

    public void setSparta(boolean sparta) {
        isSparta = sparta;
    }
}
