package com.pelrolio.minecomponent.entity;

import java.util.List;

/**
 * The services the user has bought; each id opens its row on the mine home.
 */
public class MineServerEntity {
    private List<BuyServicesListBean> buyServicesList;

    public List<BuyServicesListBean> getBuyServicesList() {
        return buyServicesList;
    }

    public void setBuyServicesList(List<BuyServicesListBean> buyServicesList) {
        this.buyServicesList = buyServicesList;
    }

    /**
     * A bought service: id "1" big package, "2" small package, "3"/"4" online classes.
     */
    public static class BuyServicesListBean {
        private String id;
        private String type;
        private String power;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }
    }
}
