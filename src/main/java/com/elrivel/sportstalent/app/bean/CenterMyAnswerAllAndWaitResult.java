/*
 * Extends CenterMyAskedResult with an int total count that defaults to 0.
 */
package com.elrivel.sportstalent.app.bean;

public class CenterMyAnswerAllAndWaitResult extends CenterMyAskedResult{

    protected int allTotal;//总共的问题数

    public int getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(int allTotal) {
        this.allTotal = allTotal;
    }
}
