package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class ApiKeyWordRecommResult extends BaseReslut {
    protected String error;
    protected List<SeKeyWordRecomm> labels;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<SeKeyWordRecomm> getLabels() {
        return labels;
    }

    public void setLabels(List<SeKeyWordRecomm> labels) {
        this.labels = labels;
    }
}
