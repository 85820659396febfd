/*
 * Callback that hands one LiveMemberOfDaShangBean to its listener.
 */
package com.elrivel.sportstalent.app.live.interfaces;

import com.elrivel.sportstalent.app.bean.LiveMemberOfDaShangBean;

public interface CallbackItem {

    void onCallbackItem(LiveMemberOfDaShangBean bean);

}
