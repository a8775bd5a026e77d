/*
 * Holds a score record: an id, a learning time as a long, integrals as a String, and a list of
 * PowerList id and power pairs.
 */
package com.pelrolio.minecomponent.entity;

import java.util.List;

public class MineScoreEntity {
    private String id;
    private long sjLearnTime;
    private String integrals;
    /**
     * Null until setPowerLists is called.
     */
    private List<PowerList> powerLists;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getSjLearnTime() {
        return sjLearnTime;
    }

    public void setSjLearnTime(long sjLearnTime) {
        this.sjLearnTime = sjLearnTime;
    }

    public String getIntegrals() {
        return integrals;
    }

    public void setIntegrals(String integrals) {
        this.integrals = integrals;
    }

    public List<PowerList> getPowerLists() {
        return powerLists;
    }

    public void setPowerLists(List<PowerList> powerLists) {
        this.powerLists = powerLists;
    }

    /**
     * PowerList is private and non-static, so code outside MineScoreEntity cannot name the element
     * type returned by getPowerLists, and each instance needs an enclosing MineScoreEntity.
     */
    private class PowerList {
        private String id;
        private String power;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }
    }
}
