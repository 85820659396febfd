/*
 * Wraps a list of AdvertiseDetailForApi entries, each holding one picture address. The setter
 * stores the list reference as given, and the getter returns that same reference.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class AdvertiseMent {
    protected List<AdvertiseDetailForApi> details;

    public List<AdvertiseDetailForApi> getDetails() {
        return details;
    }

    public void setDetails(List<AdvertiseDetailForApi> details) {
        this.details = details;
    }
}
