/*
 * Request body holding a live code; getRedPackInfos fills it, attaches the key info, and
 * serializes it with Gson.
 */
package com.elrivel.sportstalent.app.live.model;

import com.elrivel.sportstalent.app.bean.BaseRequest;

public class LiveMessageRedPackInfoRequest extends BaseRequest {
    private String liveCode;

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }
}
