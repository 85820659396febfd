/*
 * One home-page section: a category code in showType, a CnContentItem, a list of
 * ContentBasicinfoForApiThird entries and a list of CnHomeNavMenu entries. HomeResult holds a list
 * of these sections. Each list stays null until set, so code that renders a section should cope
 * with either list being absent.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class HomePageBean extends BaseBean{

    protected String showType;//	分类code
    protected CnContentItem item;//	当前分类的联播
    protected List<ContentBasicinfoForApiThird> infos;//	推荐位选择的内容
    protected List<CnHomeNavMenu> recommens;//	推荐内容的选中内容

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public CnContentItem getItem() {
        return item;
    }

    public void setItem(CnContentItem item) {
        this.item = item;
    }

    public List<ContentBasicinfoForApiThird> getInfos() {
        return infos;
    }

    public void setInfos(List<ContentBasicinfoForApiThird> infos) {
        this.infos = infos;
    }

    public List<CnHomeNavMenu> getRecommens() {
        return recommens;
    }

    public void setRecommens(List<CnHomeNavMenu> recommens) {
        this.recommens = recommens;
    }
}
