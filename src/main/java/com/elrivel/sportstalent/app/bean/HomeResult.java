/*
 * Home-page result that holds a list of HomePageBean sections alongside BaseReslut's fields; the
 * list is null until set.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

/*首页返回bean*/
public class HomeResult extends BaseReslut{

    protected List<HomePageBean> list;// 首页选中类型的内容集合

    public List<HomePageBean> getList() {
        return list;
    }

    public void setList(List<HomePageBean> list) {
        this.list = list;
    }
}
