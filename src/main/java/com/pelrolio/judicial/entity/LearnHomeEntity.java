/*
 * Plain holder of the learn home data in three levels: the page holds a list of tabs, each tab
 * holds a name and a list of classes, and each class holds its id, name, end date, navigation
 * types and learned share, all as strings. Every field starts null and is filled only through its
 * setter, and no getter checks or copies anything.
 */
package com.pelrolio.judicial.entity;

import java.util.List;

/**
 * The learn home page: the user's classes in tabs.
 */
public class LearnHomeEntity {
    /**
     * Null until setTabList is called. The list is stored and returned as the same reference, so a
     * change a caller makes through either side shows in this object.
     */
    private List<TabListBean> tabList;

    public List<TabListBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<TabListBean> tabList) {
        this.tabList = tabList;
    }

    /**
     * One tab of the learn home: its name and its classes.
     */
    public static class TabListBean {
        private String name;
        /**
         * Like tabList, the caller's list is kept as given, so a tab with no classes holds
         * whatever empty or null list the setter received.
         */
        private List<DataListBean> dataList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * A class of the tab: jumpType and selfType pick the screen it opens; learnedPer is the share learned.
         */
        public static class DataListBean {
            private String id;
            private String name;
            private String endDate;
            private String jumpType;
            private String selfType;
            /**
             * Held as text, not a number, so any arithmetic or comparison needs the reader to
             * parse it and to cope with null or non-numeric values.
             */
            private String learnedPer;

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

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getJumpType() {
                return jumpType;
            }

            public void setJumpType(String jumpType) {
                this.jumpType = jumpType;
            }

            public String getSelfType() {
                return selfType;
            }

            public void setSelfType(String selfType) {
                this.selfType = selfType;
            }

            public String getLearnedPer() {
                return learnedPer;
            }

            public void setLearnedPer(String learnedPer) {
                this.learnedPer = learnedPer;
            }
        }
    }
}
