/*
 * One page of LoveNumList rows with a status String and nextPageFlag. It does not extend
 * BaseReslut, so status is its own field. The list is null until set, so callers that iterate it
 * must check first.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class LoveNumResult {
    protected List<LoveNumList> contentInfoList;
    protected boolean nextPageFlag;
    protected String status;

    public List<LoveNumList> getContentInfoList() {
        return contentInfoList;
    }

    public void setContentInfoList(List<LoveNumList> contentInfoList) {
        this.contentInfoList = contentInfoList;
    }

    public boolean isNextPageFlag() {
        return nextPageFlag;
    }

    public void setNextPageFlag(boolean nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
