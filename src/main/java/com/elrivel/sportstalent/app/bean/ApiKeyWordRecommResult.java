/*
 * Adds a list of SeKeyWordRecomm labels to the status and error envelope inherited from
 * BaseReslut.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class ApiKeyWordRecommResult extends BaseReslut {
    protected List<SeKeyWordRecomm> labels;

    public List<SeKeyWordRecomm> getLabels() {
        return labels;
    }

    public void setLabels(List<SeKeyWordRecomm> labels) {
        this.labels = labels;
    }
}
