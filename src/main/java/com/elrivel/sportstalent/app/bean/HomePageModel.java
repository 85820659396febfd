/*
 * Groups one home page entry: an AdvertiseMent, a display date string and a
 * ContentBasicinfoForApiThird content card. No field is required.
 */
package com.elrivel.sportstalent.app.bean;

public class HomePageModel {
    /**
     * Set alongside info or in place of it; callers should test each for null before use.
     */
    protected AdvertiseMent adv;
    protected String dateShow;
    protected ContentBasicinfoForApiThird info;

    public AdvertiseMent getAdv() {
        return adv;
    }

    public void setAdv(AdvertiseMent adv) {
        this.adv = adv;
    }

    public String getDateShow() {
        return dateShow;
    }

    public void setDateShow(String dateShow) {
        this.dateShow = dateShow;
    }

    public ContentBasicinfoForApiThird getInfo() {
        return info;
    }

    public void setInfo(ContentBasicinfoForApiThird info) {
        this.info = info;
    }
}
