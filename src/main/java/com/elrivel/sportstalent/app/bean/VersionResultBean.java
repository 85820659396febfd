/*
 * Extends BaseReslut with version data: content, type and url strings, an int versionCode and a
 * versionName string. Nothing here compares versions or validates the url; callers read the fields
 * after the object has been filled.
 */
package com.elrivel.sportstalent.app.bean;

public class VersionResultBean extends BaseReslut {
    protected String content;
    protected String type;
    protected String url;
    /**
     * Primitive int, so it reads 0 until set.
     */
    protected int versionCode;
    protected String versionName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
