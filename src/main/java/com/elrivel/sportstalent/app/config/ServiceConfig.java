/*
 * Builds the full addresses of the app's remote endpoints as string constants from two base
 * addresses read from system properties. The web base (property sportstalent.web) prefixes the
 * pages under webjars. ERP_URL (property sportstalent.erp) prefixes every api, webupload and
 * remaining webjars path below it. Both properties are read once, when the class is first
 * initialized, and each derived field is computed then from the base as it stood, so assigning
 * ERP_URL later changes no address already built. Several names resolve to the same path, such as
 * START_APP_INFO_SERVICE and START_PAGE_SERVICE, or FEED_BACK_SERVICE and MESSAGE_ADVICE_SERVICE,
 * so editing one leaves the other as it was.
 */
package com.elrivel.sportstalent.app.config;

/**
 * Every member is static, so callers read ServiceConfig.X without an instance, and the first such
 * read runs the static initializers in declaration order. That order is required: each base is
 * declared above its users. A derived field that names a later base by simple name does not
 * compile, and one that reaches it as ServiceConfig.ERP_URL would read null and yield
 * "nullapi/...". Only API_KEY is a literal compile-time constant that the compiler inlines into
 * callers; the rest depend on System.getProperty and are read at run time.
 */
public class ServiceConfig {
    /**
     * 请求头所需的 Key
     */
    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * 问答，运动圈 WEBVIEW URL
     */
    public static final String WEB_VIEW_BASE_URL = System.getProperty("sportstalent.web", "http://api.service.example/");
    public static final String WEB_VIEW_ANSWER_URL = WEB_VIEW_BASE_URL + "webjars/answer/";
    public static final String WEB_VIEW_TOPIC_URL = WEB_VIEW_BASE_URL + "webjars/topic/";
    /**
     * Points at the sportstatic directory on the web base. soprt_webview_url and about_webview_url
     * further down build sportstatic pages on ERP_URL instead, so the two sets follow different
     * properties and give matching hosts only when both bases are equal.
     */
    public static final String WEB_VIEW_SPORT_URL = WEB_VIEW_BASE_URL + "webjars/sportstatic/";
    public static final String webviewUrl = WEB_VIEW_BASE_URL + "webjars/sportstatic/";
    public static final String SERVICE_PERSON_SHARE_URL = WEB_VIEW_BASE_URL + "webjars/answer/personal_app.html?userCode=";
    /**
     * 服务URL
     */
    public static String ERP_URL = System.getProperty("sportstalent.erp", "http://manager.service.example/");
    /**
     * 登录服务
     */
    public static final String LOGIN_SERVICE = ERP_URL + "api/userController/login";
    /**
     * 退出登录服务
     */
    public static final String LOGOUT_SERVICE = ERP_URL + "api/userController/loginOut";
    /**
     * 第三方登录服务
     */
    public static final String THIRD_PARTY_SERVICE = ERP_URL + "api/userController/socialLogin2";
    /**
     * 获取全部用户信息服务
     */
    public static final String ALL_USER_INFO_SERVICE = ERP_URL + "api/userController/allUserInfo";
    /**
     * 获取用户详情服务
     */
    public static final String USER_INFO_SERVICE = ERP_URL + "api/userController/userInfo";
    /**
     * 注册服务
     */
    public static final String REG_SERVICE = ERP_URL + "api/userController/userRegSign";
    /**
     * 启动页面服务
     */
    public static final String START_APP_INFO_SERVICE = ERP_URL + "api/userController/startPage";
    /**
     * 应用更新服务
     */
    public static final String UPGRADE_SERVICE = ERP_URL + "api/userController/versionInfo";
    /**
     * 发现页服务
     */
    public static final String RECOMMEND_INFO_SERVICE = ERP_URL + "api/homeController/homePageThird";
    /**
     * 首页服务
     */
    public static final String SPORTS_MOMENT_SERVICE = ERP_URL + "api/contentController/sportingMoments";
    public static final String SPORTS_MOMENT3_SERVICE = ERP_URL + "api/contentController/sportingMomentsThird";
    /**
     * 首页标签
     */
    public static final String LABLE_RELIST_SERVICE = ERP_URL + "api/contentController/lableRelList";
    /**
     * 发送短信服务
     */
    public static final String SEND_MESSAGE_SERVICE = ERP_URL + "api/userController/sendSms";
    /**
     * 忘记密码
     */
    public static final String FORGET_PASSWORD_SERVICE = ERP_URL + "api/userController/resetPwd";
    /**
     * 发表评论服务
     */
    public static final String POST_COMMENT_SERVICE = ERP_URL + "api/remarkController/publicRemark";
    /**
     * 评论列表
     */
    public static final String COMMENT_LIST_SERVICE = ERP_URL + "api/remarkController/remarkList";
    /**
     * 举报服务
     */
    public static final String REPORT_SERVICE = ERP_URL + "api/contentController/contentComplain";
    /**
     * 获取评论数量服务
     */
    public static final String REMARKCOUNT_SERVICE = ERP_URL + "api/remarkController/remarkCount";
    /**
     * 表态
     */
    public static final String SUPPORTPRAISE_SERVICE = ERP_URL + "api/contentController/supportPraise";
    /**
     * 消息数量
     */
    public static final String MESSAGE_NUM_SERVICE = ERP_URL + "api/userMsgController/userMsgNumInfo";
    /**
     * 更新消息状态
     */
    public static final String MESSAGE_UPDATE_SERVICE = ERP_URL + "api/userMsgController/updateMsgStatus";
    /**
     * 详情页面阅读数
     */
    public static final String CONTENT_READCOUT_SERVICE = ERP_URL + "api/contentController/contentReadCount";
    /**
     * 提到我的消息
     */
    public static final String MESSAGE_ATTEND_LIST_SERVICE = ERP_URL + "api/userMsgController/msgAttendList";
    /**
     * 公告文章
     */
    public static final String MESSAGE_NOTICE_LIST_SERVICE = ERP_URL + "api/userMsgController/msgNoticeList";
    /**
     * 问答消息
     */
    public static final String MESSAGE_ASK_ANSWER_LIST_SERVICE = ERP_URL + "api/userMsgController/answerMsgList";
    /**
     * 表态消息
     */
    public static final String MESSAGE_PRAISE_LIST_SERVICE = ERP_URL + "api/userMsgController/msgPraiseList";
    /**
     * 此为上传压缩图片的服务
     */
    public static final String UPLOAD_SERVICE = ERP_URL + "webupload/zooupload";
    /**
     * 此为上传音频的服务
     */
    public static final String UPLOAD_AUDO_SERVICE = ERP_URL + "webupload/wenda";
    /**
     * 此为体育界返回地址的服务
     */
    public static final String soprt_webview_url = ERP_URL + "webjars/sportstatic/topic.html";
    /**
     * 关于我们
     */
    public static final String about_webview_url = ERP_URL + "webjars/sportstatic/about.html";
    /**
     * 问题反馈
     */
    public static final String FEED_BACK_SERVICE = ERP_URL + "api/userMsgController/msgAdvice";
    /**
     * 关注列表
     */
    public static final String CENTER_ATTEND_LIST_SERVICE = ERP_URL + "api/userController/attendList";
    /**
     * 粉丝列表
     */
    public static final String CENTER_FANS_LIST_SERVICE = ERP_URL + "api/userController/fansList";
    /**
     * 我喜欢的列表
     */
    public static final String CENTER_LOVE_LIST_SERVICE = ERP_URL + "api/userController/favorContentList";
    /**
     * 我发布的列表
     */
    public static final String CENTER_PUBLISH_LIST_SERVICE = ERP_URL + "api/userController/ownSportMoment";
    /**
     * 运动分类
     */
    public static final String SPORT_CATEGORY_SERVICE = ERP_URL + "api/contentController/sportCategory";
    /**
     * 用户信息更新
     */
    public static final String USERINFO_UPDATE_SERVICE = ERP_URL + "api/userController/updateUserInfo";
    /**
     * 用户发帖
     */
    public static final String POST_PUBLISHED_TEXT_SERVICE = ERP_URL + "api/contentController/publishSportingMoment";
    /**
     * 用户发帖,添加图片视频
     */
    public static final String POST_PUBLISHED_SERVICE = ERP_URL + "api/contentController/publicContentPhotos";
    /**
     * 带运动角色的标签（发布动态用）
     */
    public static final String SPORT_LABEL_SERVICE = ERP_URL + "api/contentController/recommLabelList";
    /**
     * 创建标签
     */
    public static final String SPORT_CREAT_LABEL_SERVICE = ERP_URL + "api/contentController/userCreateLabel";
    /**
     * 详情界面体育专题查询
     */
    public static final String SPORT_SEARCH_LABEL_SERVICE = ERP_URL + "api/contentController/searchLabels";
    /**
     * 关注接口
     */
    public static final String SPORT_ATTENTION_SERVICE = ERP_URL + "api/userController/userAttention";
    /**
     * 意见反馈
     */
    public static final String MESSAGE_ADVICE_SERVICE = ERP_URL + "api/userMsgController/msgAdvice";
    /**
     * 删除自己的贴子
     */
    public static final String SPORT_DELETE_SERVICE = ERP_URL + "api/contentController/delContent";
    /**
     * @我的评论
     */
    public static final String CENTER_REMARK_SERVICE = ERP_URL + "api/userMsgController/msgRemarkList";
    /**
     * 修改荣誉
     */
    public static final String CENTER_HONOR_SERVICE = ERP_URL + "api/answerController/updateUserTile";
    /**
     * 绑定个人账号
     */
    public static final String CENTER_BIND_ACCOUNT_SERVICE = ERP_URL + "api/answerController/bindSettleAccount";
    /**
     * 热门提问
     */
    public static final String HOT_ANSWER_SERVICE = ERP_URL + "api/answerController/hotQuestions";
    /**
     * 最近联系消息
     */
    public static final String MESSAGE_RECENT_SERVICE = ERP_URL + "api/userMsgController/recentMsgList";
    /**
     * 发现专家
     */
    public static final String DISCOVERY_EXPERT_SERVICE = ERP_URL + "api/userController/recommendExpert";
    /**
     * 最新提问
     */
    public static final String NEW_ANSWER_SERVICE = ERP_URL + "api/answerController/newQuestions";
    /**
     * 富媒体回答
     */
    public static final String RICH_ANSWER_SERVICE = ERP_URL + "api/answerController/richAnswers";
    /**
     * 问题详情
     */
    public static final String QUESTION_DETAIL_SERVICE = ERP_URL + "api/answerController/questionDetail";
    /**
     * 个人主页
     */
    public static final String APP_PERSON_HOME_SERVICE = ERP_URL + "api/answerController/appPersonHome";
    /**
     * 回答下单
     */
    public static final String ORDER_ANSWERORDER_SERVICE = ERP_URL + "api/orderController/answerOrder";
    /**
     * 表态
     */
    public static final String ANSWERPRAISE_SERVICE = ERP_URL + "api/answerController/questionPraise";
    /**
     * 我的提问
     */
    public static final String CENTER_MINE_ASKED_SERVICE = ERP_URL + "api/answerController/myQuestions";
    /**
     * 我的聆听
     */
    public static final String CENTER_MINE_LISTEN_SERVICE = ERP_URL + "api/answerController/myListens";
    /**
     * 我的回答
     */
    public static final String CENTER_MINE_ANSWER_SERVICE = ERP_URL + "api/answerController/myAnswers";
    /**
     * 开通体育问答
     */
    public static final String CENTER_DREDGE_ANSWER_SERVICE = ERP_URL + "api/answerController/updateUserInfoApp";
    /**
     * 回答界面加载
     */
    public static final String ANSWER_QUESTION_SERVICE = ERP_URL + "api/answerController/answerQuestionDetail";
    /**
     * 回答问题保存草稿
     */
    public static final String SAVE_QUESTION_SERVICE = ERP_URL + "api/answerController/saveQuestion";
    /**
     * 回答问题
     */
    public static final String ANSWER_QUESTION_UPLOAD_SERVICE = ERP_URL + "api/answerController/answerQuestion";
    /**
     * 聆听采纳回答
     */
    public static final String PLAY_AUDIO_SERVICE = ERP_URL + "api/answerController/playAudio";
    /**
     * 启动页面
     */
    public static final String START_PAGE_SERVICE = ERP_URL + "api/userController/startPage";
    /**
     * 我的关注列表
     */
    public static final String MSG_FOUCS_SERVICE = ERP_URL + "api/userMsgController/msgFocus";
    /**
     * 不专业回答询问微信号
     */
    public static final String SEND_ASKWXMSG_SERVICE = ERP_URL + "api/answerController/sendAskWxMsg";
    /**
     * 体育知识
     */
    public static final String SERVICE_SPORT_KNOWLEDGE = ERP_URL + "api/contentController/sportChickenSoup";

    /**
     * 发表运动时刻
     **/
    public static final String SERVICE_SPORT_MOMENT = ERP_URL + "api/contentController/publishSportingMoment";

    /**
     * 表态
     **/
    public static final String SERVICE_SUPPORT_PRAISE = ERP_URL + "api/contentController/supportPraise";

    /**
     * 图片详情
     **/
    public static final String SERVICE_CONTET_PHOTOS_DETAIL = ERP_URL + "api/contentController/contentPhotosDetail";

    /**
     * 分享(送红包、拆红包)
     **/
    public static final String SERVICE_CONTENT_SHARE = ERP_URL + "api/userController/shareContent";

    /**
     * picPasterList接口
     **/
    public static final String SERVICE_PICPASTER_LIST = ERP_URL + "api/contentController/picPasterList";

    /**
     * 启动页接口
     **/
    public static final String SERVICE_STARTUP_API = ERP_URL + "api/homeController/startUpApi";

    /**
     * 回答状态
     **/
    public static final String SERVICE_CHECKSING_API = ERP_URL + "api/orderController/checkSingType";

    /**
     * 获取usersig
     **/
    public static final String SERVICE_TECENT_SIG = ERP_URL + "api/userController/tecentSig";

    /**
     * 创建直播间
     **/
    public static final String GET_MYROOMID = ERP_URL + "api/liveVideoController/liveCreateRoom";

    /**
     * 结束直播
     **/
    public static final String STOP_ROOM = ERP_URL + "api/liveVideoController/finishLiveVideo";

    /**
     * 发送心跳链接
     **/
    public static final String SEND_HEARTBEAT = ERP_URL + "api/liveVideoController/liveVideoHeart";

    /**
     * 直播间列表
     **/
    public static final String GET_LIVELIST = ERP_URL + "api/liveVideoController/liveViedos";

    /**
     * linkmic 创建房间或入房间信息
     **/
    public static final String NEW_ROOM_INFO = ERP_URL + "api/liveVideoController/startLive";
    /**
     * linkmic 开启or关闭评论
     **/
    public static final String OPEN_REMARK = ERP_URL + "api/remarkController/operRemark";

    /**
     * linkmic 获取直播间信息
     **/
    public static final String LIVE_INFO = ERP_URL + "api/liveVideoController/liveInfo";

    /**
     * linkmic 获取直播间消息
     **/
    public static final String LIVE_MSG = ERP_URL + "api/liveVideoController/liveMsg";
    /**
     * 支付
     */
    public static final String ORDER_REPORT_SHOW = ERP_URL + "api/orderController/reportShow";
    /**
     * 微信支付
     */
    public static final String ORDER_MOBILE_PAY = ERP_URL + "api/payController/wechatMobilePay";
    /**
     * 我的钱包
     */
    public static final String MY_WALLET = ERP_URL + "api/redPackController/walletInfo";
    /**
     * 积分信息
     */
    public static final String REDPACK_INFOS = ERP_URL + "api/redPackController/redPackInfos";

    /**
     * gift
     */
    public static final String LIVE_GIFT = ERP_URL + "api/liveVideoController/liveGift";

    /**
     * 比赛列表
     */
    public static final String MATCH_LIST = ERP_URL + "api/matchController/matchInfoList";
    /**
     * 比赛详情
     */
    public static final String MATCH_INFO_DETAIL = ERP_URL + "api/matchController/matchInfo";
    /**
     * 搜索用户信息
     */
    public static final String SEARCH_USERINFO_DETAIL = ERP_URL + "api/redPackController/searchUserInfo";
    /**
     * 报名比赛列表
     */
    public static final String MY_SIGN_UP_LIST = ERP_URL + "api/matchController/mySignList";
    /**
     * 报名比赛详情
     */
    public static final String MY_SIGN_UP_DETAIL = ERP_URL + "api/matchController/mySignInfo";
    /**
     * 是否可以发求人贴
     */
    public static final String ATTEND_FLAG = ERP_URL + "api/userController/attendFlag";
    /**
     * searchKeyWordRecomm
     */
    public static final String SEARCH_KEYWORD_RECOMMEND = ERP_URL + "api/searchController/searchKeyWordRecomm";
    /**
     * 搜索比赛
     */
    public static final String SEARCH_MATCH = ERP_URL + "api/searchController/searchMatch";
    /**
     * 搜索视频
     */
    public static final String SEARCH_VIDEO = ERP_URL + "api/searchController/searchVideo";
    /**
     * 搜索用户
     */
    public static final String SEARCH_USER = ERP_URL + "api/searchController/searchUser";

    /**
     * 领取红包信息
     **/
    public static final String RED_PACKAGE_INFO = ERP_URL + "api/contentController/redPackInfo";

    /**
     * 领取红包的用户
     **/
    public static final String RED_PACKAGE_USER_LIST = ERP_URL + "api/contentController/redPackUsers";

    /**
     * 抢红包
     **/
    public static final String RED_PACKAGE_AWARD = ERP_URL + "api/contentController/redPackAward";

    /**
     * 直播开启
     */
    public static final String LIVE_BEGIN = ERP_URL + "api/liveNewController/beginLive";
    /**
     * 进入群列表
     */
    public static final String LIVE_ENTER_GROUP = ERP_URL + "api/liveNewController/enterGroup";
    /**
     * 离开群列表
     */
    public static final String LIVE_QUIT_GROUP = ERP_URL + "api/liveNewController/quitGroup";
    /**
     * 结束
     */
    public static final String LIVE_CHANGE_STATUS = ERP_URL + "api/liveNewController/changeStatus";

    /**
     * 获取视频流地址
     */
    public static final String GET_STREAM_URL = ERP_URL + "api/liveNewController/getStreamUrl";


}
