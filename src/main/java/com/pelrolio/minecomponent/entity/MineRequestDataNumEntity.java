package com.pelrolio.minecomponent.entity;

/**
 * Request body for counting a material's download or view.
 */
public class MineRequestDataNumEntity {
    private String id;
    private String serviceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
