/*
 * Request that names one live room by its content code, alongside the inherited zoo value.
 */
package com.elrivel.sportstalent.app.bean;

/**
 * 获取直播间信息 请求类
 */
public class LiveInfoRequest extends BaseRequest{
    private String contentCode;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }
}
