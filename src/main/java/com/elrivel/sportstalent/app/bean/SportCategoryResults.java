/*
 * Adds a list of SportCategoryList entries to whatever BaseReslut holds; the list is null if never
 * set.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class SportCategoryResults extends BaseReslut {
    protected List<SportCategoryList> sports;

    public List<SportCategoryList> getSports() {
        return sports;
    }

    public void setSports(List<SportCategoryList> sports) {
        this.sports = sports;
    }
}
