package com.elrivel.sportstalent.app.bean;

/**
 * Holds the outcome of a login: error and status text, the user's code and token, and a nick name.
 * It has no base class and no logic, so every field is null until a setter fills it.
 */
public class LoginResults {
    /**
     * error and status are independent Strings, and nothing in this class ties one to the other.
     */
    protected String error;
    protected String status;
    protected String userCode;
    protected String userToken;
    protected String nickName;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
