/*
 * Holds four text fields describing the client app and device: app version, client type, device
 * model and OS version. All values are stored as given, and any field not set stays null.
 */
package com.elrivel.sportstalent.app.bean;

public class ClientInfoEntity {
    protected String appVersion;
    protected String clientType;
    protected String deviceModel;
    protected String osVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
