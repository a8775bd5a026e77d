package com.pelrolio.minecomponent.entity;

/**
 * Request body of the version check: app name, system and the installed version code.
 */
public class MineRequestUpgradeEntity {
    private String name;
    private String system;
    private int versionSort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public int getVersionSort() {
        return versionSort;
    }

    public void setVersionSort(int versionSort) {
        this.versionSort = versionSort;
    }
}
