// Plain stand-in for the Tencent IM SDK (not served by Maven): joining and quitting a group
// succeed locally and answer through their callback on the main thread.
package com.tencent;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMManager.succeed(callBack);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        TIMManager.succeed(callBack);
    }
}
