/*
 * Adds a next-page boolean to BaseReslut; a result that never sets it reports false, meaning no
 * further page.
 */
package com.elrivel.sportstalent.app.bean;

/**
 * 示范服务器返回数据的时候 是否有下一页
 */
public class BasePaginationResult extends BaseReslut{
     protected boolean nextPageFlag;

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

}
