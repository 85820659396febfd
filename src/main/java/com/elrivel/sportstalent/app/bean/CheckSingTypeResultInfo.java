/*
 * Wraps three lists of type entries returned together in one result, each held in its own nested
 * bean. Only the entries in yesList carry a price; the other two lists hold nothing but a type
 * string. A list left unset is null, not empty, so callers should check before iterating.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class CheckSingTypeResultInfo {
    protected List<AlListBean> alList;
    protected List<NoListBean> noList;
    protected List<YesListBean> yesList;

    public List<AlListBean> getAlList() {
        return alList;
    }

    public void setAlList(List<AlListBean> alList) {
        this.alList = alList;
    }

    public List<NoListBean> getNoList() {
        return noList;
    }

    public void setNoList(List<NoListBean> noList) {
        this.noList = noList;
    }

    public List<YesListBean> getYesList() {
        return yesList;
    }

    public void setYesList(List<YesListBean> yesList) {
        this.yesList = yesList;
    }

    public static class AlListBean {
        protected String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class NoListBean {
        protected String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * The only one of the three nested beans with a price; it is a float, so it defaults to 0.0
     * when absent, and amounts can pick up rounding error if summed.
     */
    public static class YesListBean {
        protected float price;
        protected String type;

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
