package com.elrivel.sportstalent.app.bean;

public class ResponseEntity {
    protected UploadPicResults result;

    public UploadPicResults getResult() {
        return result;
    }

    public void setResult(UploadPicResults result) {
        this.result = result;
    }
}
