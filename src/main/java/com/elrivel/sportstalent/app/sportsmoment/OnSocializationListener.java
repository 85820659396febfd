/*
 * Callback contracts for social actions on a BaseBean. The type codes are 2000 for share, 2001 for
 * commend and 2002 for comment, and the comment request and result codes are 2201 and 2202. The
 * nested listener adds a boolean flag to the commend callback.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import com.elrivel.sportstalent.app.bean.BaseBean;

public interface OnSocializationListener {

    int TYPE_SOCIALIZATION_SHARE = 2000;
    int TYPE_SOCIALIZATION_COMMEND = TYPE_SOCIALIZATION_SHARE + 1;
    int TYPE_SOCIALIZATION_COMMENT = TYPE_SOCIALIZATION_COMMEND + 1;

    int REQUEST_SOCIALIZATION_COMMENT = 2201;
    int RESULT_SOCIALIZATION_COMMENT = REQUEST_SOCIALIZATION_COMMENT + 1;

    void onSocialization(int type, BaseBean bean);

    interface OnSocializationCommendListener{
        void onSocializationCommend(int type, BaseBean bean,boolean flag);
    }
}
