/*
 * Combines a MySignInfo with its list of MySignFieldInfo text and value pairs and a typeByPosition
 * String. It holds the same two parts as MySignInfoDetailResult, but without BaseReslut and with
 * typeByPosition added.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class MySignInfoDetailBean {
    protected MySignInfo mySignInfo;
    protected List<MySignFieldInfo> signFieldInfos;
    protected String typeByPosition;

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

    public String getTypeByPosition() {
        return typeByPosition;
    }

    public void setTypeByPosition(String typeByPosition) {
        this.typeByPosition = typeByPosition;
    }
}
