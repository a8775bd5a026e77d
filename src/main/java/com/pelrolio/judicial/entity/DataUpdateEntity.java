/*
 * Holds an area string, a phone string and a list of update records, each pairing a type string
 * with an update date kept as a long. The class only stores and returns these values and does not
 * check or convert them.
 */
package com.pelrolio.judicial.entity;

import java.util.List;

public class DataUpdateEntity {

    private String dicArea;
    private String regularPhone;
    private List<DataUpdateBean> dataUpdate;

    public String getDicArea() {
        return dicArea;
    }

    public void setDicArea(String dicArea) {
        this.dicArea = dicArea;
    }

    public String getRegularPhone() {
        return regularPhone;
    }

    public void setRegularPhone(String regularPhone) {
        this.regularPhone = regularPhone;
    }

    public List<DataUpdateBean> getDataUpdate() {
        return dataUpdate;
    }

    public void setDataUpdate(List<DataUpdateBean> dataUpdate) {
        this.dataUpdate = dataUpdate;
    }

    /**
     * One update record; the code gives no meaning to either field, so its users must agree on the
     * type values and the unit of the date.
     */
    public static class DataUpdateBean {

        private long updateDate;
        private String type;

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
