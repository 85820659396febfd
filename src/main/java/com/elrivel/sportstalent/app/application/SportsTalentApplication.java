/*
 * Sets up the app once per process. It stores the singleton, then starts the http layer, the saved
 * login, the messaging SDK and live login, in that order. The static flags pass refresh and
 * payment signals between screens.
 */
package com.elrivel.sportstalent.app.application;

import android.app.Application;

import com.elrivel.sportstalent.app.live.logic.TCLoginMgr;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.http.xutils.x;
import com.tencent.TIMManager;

/**
 * 应用入口: 初始化 http 层、已保存的登录、直播登录与各 SDK
 */
public class SportsTalentApplication extends Application {

    /** 支付结果: 只有支付成功时为 true, 读取的页面再把它置回 false */
    public static boolean is_pay_success = false;
    /** 我的回答: 全部 / 待回答 两页需要刷新 */
    public static boolean is_refresh_my_answer_all_ans = false;
    public static boolean is_refresh_my_answer_no_ans = false;

    private static SportsTalentApplication instance;

    public static SportsTalentApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before any SDK setup, so code those init calls reach can already use
        // getInstance.
        instance = this;
        x.Ext.init(this);
        Manager.getInstance().init(this);
        TIMManager.getInstance().init(this);
        TCLoginMgr.getInstance().init(this);
    }
}
