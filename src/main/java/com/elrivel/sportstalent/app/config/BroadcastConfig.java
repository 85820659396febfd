/*
 * String constants used as event names for broadcasts across the app. Every value is the same text
 * as its field name, so code that compares the constant and code that compares the literal text
 * match the same events. The class has no methods or state.
 */
package com.elrivel.sportstalent.app.config;

/**
 * 用来存放广播常量
 */

public class BroadcastConfig {
    //设置默认的无事件状态
    public static final String NONE_EVENT = "NONE_EVENT";
    //登录成功
    public static final String LOGIN_EVENT = "LOGIN_EVENT";
    //注册
    public static final String REGISTER_EVENT = "REGISTER_EVENT";
    //登出
    public static final String LOGOUT_EVENT = "LOGOUT_EVENT";
    //忘记密码
    public static final String FORGET_PASSWORD_EVENT = "FORGET_PASSWORD_EVENT";
    //新鲜事发表
    public static final String SPORT_MOMENT_PUBLISHED_EVENT = "SPORT_MOMENT_PUBLISHED_EVENT";
    //新鲜事刷新
    public static final String SPORT_MOMENT_REFRESH_EVENT = "SPORT_MOMENT_REFRESH_EVENT";
    //新鲜事页面切换
    public static final String SPORT_MOMENT_SWITCH_EVENT = "SPORT_MOMENT_SWITCH_EVENT";
    //订单支付成功
    public static final String ORDER_PAY_SUCCESS = "ORDER_PAY_SUCCESS";


    public static final String DASHANG_FINISHED_EVENT = "DASHANG_FINISHED_EVENT";  //打赏完成
    public static final String PUBLISHED_COMMENT_EVENT = "PUBLISHED_COMMENT_EVENT";  //评论成功
    public static final String SPORT_FINISHED_EVENT = "SPORT_FINISHED_EVENT";  //运动完成
    //新鲜事评论成功
    public static final String SPORT_MOMENT_REFRESH_COMMENT_EVENT = "SPORT_MOMENT_REFRESH_COMMENT_EVENT";
    //新鲜事删除成功
    public static final String SPORT_MOMENT_DELETE_EVENT = "SPORT_MOMENT_DELETE_EVENT";

    /**
     * Search event names. Unlike the entries above, these four constants have no comment here
     * describing them.
     */
    public static final String SEARCH_EVENT = "SEARCH_EVENT";
    public static final String SEARCH_USER_EVENT = "SEARCH_USER_EVENT";
    public static final String SEARCH_MATCH_EVENT = "SEARCH_MATCH_EVENT";
    public static final String SEARCH_VIDEO_EVENT = "SEARCH_VIDEO_EVENT";

}
