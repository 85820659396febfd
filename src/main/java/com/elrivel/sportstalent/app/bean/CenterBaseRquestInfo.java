/*
 * Base for personal-centre requests. It extends BaseBean directly, not BaseRequest, and declares
 * its own operFlag and zoo, so it cannot be passed where a BaseRequest is expected.
 */
package com.elrivel.sportstalent.app.bean;

/*个人中心  请求类 基类*/
public class CenterBaseRquestInfo extends BaseBean {


    protected String operFlag;

    protected KeyInfo zoo;//用户

    public String getOperFlag() {
        return operFlag;
    }

    public void setOperFlag(String operFlag) {
        this.operFlag = operFlag;
    }

    public KeyInfo getZoo() {
        return zoo;
    }

    public void setZoo(KeyInfo zoo) {
        this.zoo = zoo;
    }
}
