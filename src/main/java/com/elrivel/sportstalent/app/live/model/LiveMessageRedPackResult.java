/*
 * Red packet reply: the BaseReslut status and error plus a total, which the push screen shows as
 * its red packet count.
 */
package com.elrivel.sportstalent.app.live.model;

import com.elrivel.sportstalent.app.bean.BaseReslut;

public class LiveMessageRedPackResult extends BaseReslut {
    protected int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
