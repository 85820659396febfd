/*
 * Carries the outcome of a picture upload as four strings, error, fileUrl, picUrl and status,
 * stored and returned exactly as given; nothing here checks or interprets them, so their meaning
 * lies with whoever fills and reads the object.
 */
package com.elrivel.sportstalent.app.bean;

public class UploadPicResults {
    protected String error;
    protected String fileUrl;
    protected String picUrl;
    protected String status;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
