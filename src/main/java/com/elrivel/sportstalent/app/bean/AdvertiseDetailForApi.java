/*
 * Plain mutable bean holding a single picture address string, read and written through one getter
 * and setter.
 */
package com.elrivel.sportstalent.app.bean;

public class AdvertiseDetailForApi {
    protected String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
