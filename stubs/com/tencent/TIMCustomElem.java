// Plain stand-in for the Tencent IM SDK (not served by Maven): a message part carrying app data.
package com.tencent;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
