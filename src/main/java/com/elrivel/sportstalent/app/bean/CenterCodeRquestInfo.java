/*
 * Adds a content code string to the centre base request and keeps the inherited operFlag and zoo.
 */
package com.elrivel.sportstalent.app.bean;

/*个人中心 请求类 可穿content_code*/
public class CenterCodeRquestInfo extends CenterBaseRquestInfo{

    protected String contentCode;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }
}
