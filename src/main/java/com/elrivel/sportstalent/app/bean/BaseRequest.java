/*
 * Root of most request beans here, holding the single zoo field that every subclass inherits.
 */
package com.elrivel.sportstalent.app.bean;

public class BaseRequest extends BaseBean{

    //用于判断用户/游客登录必要信息
    protected KeyInfo zoo;

    public KeyInfo getZoo() {
        return zoo;
    }

    public void setZoo(KeyInfo zoo) {
        this.zoo = zoo;
    }
}
