/*
 * Describes one content entry by a title, a name, a more-status string and a nested JumpBean that
 * holds the navigation target. No fields are checked or derived.
 */
package com.elrivel.sportstalent.app.bean;

public class CnContentItem {
    protected String contentTitle;
    /**
     * Navigation details for the entry; it may be null when no target was supplied.
     */
    protected JumpBean jump;
    protected String moreStatus;
    protected String name;

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }

    public String getMoreStatus() {
        return moreStatus;
    }

    public void setMoreStatus(String moreStatus) {
        this.moreStatus = moreStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
