/*
 * A page of VideoData entries with a paging flag; the two fields are set independently.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class SearchVideoResult {
    /**
     * Defaults to false, so a fresh object reports no next page.
     */
    protected boolean nextPageFlag;
    protected List<VideoData> videoDatas;

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

    public List<VideoData> getVideoDatas() {
        return videoDatas;
    }

    public void setVideoDatas(List<VideoData> videoDatas) {
        this.videoDatas = videoDatas;
    }
}
