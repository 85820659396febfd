/*
 * Request payload, built on BaseRequest, for starting a live session. It carries a title, a cover,
 * a tag code, an address name, coordinates, an orientation flag and a list of RedPackUserForApi2
 * users. Every field is set independently through its setter, with no cross-field validation.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class ApiBeginLiveInput extends BaseRequest {
    protected String addressName;
    protected String cover;
    /**
     * A String rather than a boolean, so whatever text the caller sets is passed through
     * unchanged.
     */
    protected String landScapeFlag;
    /**
     * Latitude and longitude are both Strings, so no numeric parsing or range check happens here.
     */
    protected String latitude;
    protected String longitude;
    protected String tagCode;
    protected String title;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * this object.
     */
    protected List<RedPackUserForApi2> users;

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLandScapeFlag() {
        return landScapeFlag;
    }

    public void setLandScapeFlag(String landScapeFlag) {
        this.landScapeFlag = landScapeFlag;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RedPackUserForApi2> getUsers() {
        return users;
    }

    public void setUsers(List<RedPackUserForApi2> users) {
        this.users = users;
    }
}
