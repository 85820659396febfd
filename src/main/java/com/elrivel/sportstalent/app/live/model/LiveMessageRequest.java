/*
 * Request body that adds a single code string to the shared BaseRequest fields.
 */
package com.elrivel.sportstalent.app.live.model;

import com.elrivel.sportstalent.app.bean.BaseRequest;

public class LiveMessageRequest extends BaseRequest {
    protected String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
