/*
 * Request payload, built on BaseRequest, carrying an ability text and a charge. The charge is a
 * String, so the caller formats the amount.
 */
package com.elrivel.sportstalent.app.bean;

public class CenterDredgeAnswerBean extends BaseRequest {
    protected String ability;
    protected String charge;

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
