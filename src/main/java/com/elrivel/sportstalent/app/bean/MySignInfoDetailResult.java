/*
 * The sign detail as a BaseReslut subclass: one MySignInfo plus its MySignFieldInfo list. The list
 * is null until setSignFieldInfos is called.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class MySignInfoDetailResult extends BaseReslut {
    protected MySignInfo mySignInfo;
    protected List<MySignFieldInfo> signFieldInfos;

    public MySignInfo getMySignInfo() {
        return mySignInfo;
    }

    public void setMySignInfo(MySignInfo mySignInfo) {
        this.mySignInfo = mySignInfo;
    }

    public List<MySignFieldInfo> getSignFieldInfos() {
        return signFieldInfos;
    }

    public void setSignFieldInfos(List<MySignFieldInfo> signFieldInfos) {
        this.signFieldInfos = signFieldInfos;
    }
}
