/*
 * Adds a String total to the paged question list and status envelope inherited from
 * CenterMyAskedResult.
 */
package com.elrivel.sportstalent.app.bean;

public class CenterMyAnswerResult extends CenterMyAskedResult {
    protected String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
