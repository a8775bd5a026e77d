package com.pelrolio.judicial.entity;

import java.util.List;

/**
 * One menu group of the home tab: its id, its title (shown when showFlag is "1"), the number of
 * grid columns and its entries.
 */
public class HomeFragentFuncionEntity {
    private int id;
    private String name;
    private String showFlag;
    private int showNum;
    private List<TwoMenuListBean> twoMenuList;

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

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public List<TwoMenuListBean> getTwoMenuList() {
        return twoMenuList;
    }

    public void setTwoMenuList(List<TwoMenuListBean> twoMenuList) {
        this.twoMenuList = twoMenuList;
    }

    /**
     * One entry of a group: its id, name, icon address and the address it opens.
     */
    public static class TwoMenuListBean {
        private int id;
        private String name;
        private String pic;
        private String jumpUrl;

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

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
