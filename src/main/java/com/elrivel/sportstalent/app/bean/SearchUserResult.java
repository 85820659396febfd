/*
 * Adds a list of UserDatas to the next-page flag inherited from SearchBaseResult; the list is null
 * until set.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class SearchUserResult extends SearchBaseResult {
    protected List<UserDatas> userDatas;

    public List<UserDatas> getUserDatas() {
        return userDatas;
    }

    public void setUserDatas(List<UserDatas> userDatas) {
        this.userDatas = userDatas;
    }
}
