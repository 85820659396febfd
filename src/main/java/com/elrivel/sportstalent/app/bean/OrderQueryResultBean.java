/*
 * An order query result on top of BaseReslut: a title and a list of OrderItemBean key and value
 * pairs. setList stores the given list reference itself, so later changes to that list show
 * through getList.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class OrderQueryResultBean extends BaseReslut {
    protected List<OrderItemBean> list;
    protected String title;

    public List<OrderItemBean> getList() {
        return list;
    }

    public void setList(List<OrderItemBean> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
