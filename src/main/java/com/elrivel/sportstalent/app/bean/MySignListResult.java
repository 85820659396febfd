/*
 * A page of MySignInfo records with nextPageFlag, on top of BaseReslut. The same MySignInfo type
 * also appears singly inside the two sign detail classes.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class MySignListResult extends BaseReslut {
    protected List<MySignInfo> mySignInfos;
    protected boolean nextPageFlag;

    public List<MySignInfo> getMySignInfos() {
        return mySignInfos;
    }

    public void setMySignInfos(List<MySignInfo> mySignInfos) {
        this.mySignInfos = mySignInfos;
    }

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }
}
