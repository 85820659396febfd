package com.elrivel.sportstalent.app.bean;

/**
 * Raw reply of an upload: the body text, parsed later into UploadPicResults.
 */
public class ResponseEntity {
    protected String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
