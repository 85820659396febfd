/*
 * Edit-profile request that wraps one EditUserInfo together with the inherited zoo; the nested
 * object stays null until set.
 */
package com.elrivel.sportstalent.app.bean;

/**
 * 编辑个人信息
 */
public class EditUserInfoRequest extends BaseRequest{

    protected EditUserInfo userInfo;

    public EditUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(EditUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
