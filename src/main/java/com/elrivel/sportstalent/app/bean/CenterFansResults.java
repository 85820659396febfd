/*
 * Page of fan entries for the personal centre: a list, a next-page flag and string error and
 * status fields. It extends nothing, so it shares no fields with BaseReslut.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

/**
 * 个人中心粉丝关注列表
 */
public class CenterFansResults {
     /**
      * Error and status are both Strings here, whereas BaseReslut's status is written as an int in
      * ChickenSoupBean.
      */
     private String error;
     /**
      * Stays null until set, so callers should check it before iterating.
      */
     private List<CenterFansList> fansList;
     private boolean nextPageFlag;
     private String status;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<CenterFansList> getFansList() {
        return fansList;
    }

    public void setFansList(List<CenterFansList> fansList) {
        this.fansList = fansList;
    }

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
