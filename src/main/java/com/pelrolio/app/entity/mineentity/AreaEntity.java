/*
 * Models a three-level area tree, province to city to county. Each level holds an id, a name and
 * the list for the next level. Only the province implements IPickerViewData, so only it supplies
 * picker text, taken from areaName. The lists are kept as given, so a cities or counties list that
 * was never set stays null.
 */
package com.pelrolio.app.entity.mineentity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;

/**
 * A province of the area table, with its cities and their counties, for the address picker.
 */
public class AreaEntity implements IPickerViewData {

    private String areaId;
    private String areaName;
    private ArrayList<CityEntity> cities;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public ArrayList<CityEntity> getCities() {
        return cities;
    }

    public void setCities(ArrayList<CityEntity> cities) {
        this.cities = cities;
    }

    /**
     * The text the picker shows for this province.
     */
    @Override
    public String getPickerViewText() {
        return areaName;
    }

    /**
     * A static nested class, so a city can be created without an enclosing AreaEntity instance. It
     * supplies no picker text of its own.
     */
    public static class CityEntity {

        private String areaId;
        private String areaName;
        private ArrayList<CountyEntity> counties;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public ArrayList<CountyEntity> getCounties() {
            return counties;
        }

        public void setCounties(ArrayList<CountyEntity> counties) {
            this.counties = counties;
        }
    }

    /**
     * The last level of the tree, with an id and a name and no further list.
     */
    public static class CountyEntity {

        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
