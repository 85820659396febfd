package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class CheckSingTypeResultInfo {
    protected List<?> alList;
    protected List<?> noList;
    protected List<?> yesList;

    public List<?> getAlList() {
        return alList;
    }

    public void setAlList(List<?> alList) {
        this.alList = alList;
    }

    public List<?> getNoList() {
        return noList;
    }

    public void setNoList(List<?> noList) {
        this.noList = noList;
    }

    public List<?> getYesList() {
        return yesList;
    }

    public void setYesList(List<?> yesList) {
        this.yesList = yesList;
    }
}
