/*
 * Collects the app's shared constants in one class: server base addresses, relative API paths, H5
 * page names, key strings, event codes and small int codes. Nothing is computed at run time. Every
 * field is a static final String or int set from a constant expression, so Java inlines each value
 * into the classes that read it, and a change only takes effect once those classes are rebuilt. A
 * few H5 addresses are built here by joining BASE_URL with a directory and a page name. Most API
 * paths are relative and left to the caller to join with a base, and several end in "?" or "=" so
 * a query can be appended.
 */
package com.pelrolio.app.base;

@SuppressWarnings("ALL")
public class Constants {
    /**
     * Ends with a slash, so a relative path without a leading slash can be appended directly;
     * BASE_URL_H5 does this with "site/fs/resources/app/" to form the H5 directory that the H5_
     * pages below build on.
     */
    public static final String BASE_URL = "http://cms.example/";

    /**
     * A key string, not an address; keys are matched by exact text, so every reader and writer
     * must use this same value.
     */
    public static final String ALL_YET = "all_yet";

    /************
     * 媒体版本
     ************/
    public static final String BASE_QI = "http://img.dev.example/";
    //页面
    public static final String BASE_URL_H5 = BASE_URL + "site/fs/resources/app/";
    //视频地址
    public static final String BASE_MEDIA_URL = "site/fs/resources/app/playShare.html?";
    public static final String BASE_URL_TIKU = "http://a.app.qq.com/o/simple.jsp?pkgname=com.pelrolio.judicature.exam";//题库地址
    /**
     * Relative page path with no host; unlike the H5_ constants it is not joined with BASE_URL
     * here, so whoever uses it must supply the base.
     */
    public static final String BASE_FACEURL = "site/hd/appfreeclass/index.html";
    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
    //app360
    public static final String BASE_360 = "app360.html";
    // The fixed page of the 360 study report.
    public static final String H5_360_REPORT = BASE_URL_H5 + "report360.html";
    // The list of free 360 courses.
    public static final String H5_360_FREE_LIST = BASE_URL_H5 + "free360.html";
    // The study camp report; the query ("?classId=...") is appended by the caller.
    public static final String H5_DXY_BJBG = BASE_URL_H5 + "dxyReport.html";
    // The product detail page; the class id is appended by the caller.
    public static final String H5_ZXX_DETAIL = BASE_URL_H5 + "zxxDetail.html?classId=";
    // The online shop page of the home screen.
    public static final String YZ_HOME_ZXWS = BASE_URL_H5 + "zxws.html";
    // Preferences key of the day (yyMMdd) the daily exercise was last posted.
    public static final String SP_DAILY_QUESTION = "sp_daily_question";
    //app 课表
    public static final String BASE_CLASS_LIST = "schedule.html";


    /**
     * Key strings with distinct values, so none of them can overwrite another's entry in a shared
     * store or bundle.
     */
    public static final String HOME_AGREEMENT = "home_agreement";
    public static final String HOME_POSITION = "home_position";
    public static final String PUSH_BUNDLE = "push_bundle";


    //分页加载数据
    public static final int PAGE_SIZE = 10;

    /**
     * The unit is milliseconds, so 200 is one fifth of a second; it sits beside PAGE_SIZE, the
     * count of 10 used for paged loading.
     */
    public static final int PAGE_LAZY_LOAD_DELAY_TIME_MS = 200;
    /****************** token及其他*****************/
    public static final String TOKEN = "TOKEN";
    /**
     * Keys compare by exact text, so the spelling and case of each value, such as "netwoek" or
     * "TOKEN", must be kept; changing one leaves anything saved under the old text unreachable.
     */
    public static final String USER = "user";
    public static final String NETWOEK = "netwoek";
    public static final String USERID = "userId";
    public static final String LOGIN_TYPE = "login_type";
    public static final String RECYCLEOK = "RECYCLEOK";
    /********** OSS*********/
    public static final String URL_TOOKEN_ALI = "/api/sys/oss/getToken/i";
    //更新购物车金额
    public static final int UPDATE_CART_MONEY = 0XC9;
    /****************
     * eventBus编号
     ***********************/
    //页面加载
    public static final int EVENT_BEGIN = 0X100;

    //刷新
    public static final int EVENT_REFRESH_DATA = 0X10A;

    /**
     * 加载更多
     */
    public static final int EVENT_LOAD_MORE_DATA = 0X114;

    public static final int EVENT_FINISH_ACTIVITY = 0X11E;

    //媒体播放与下载
    public static final int EVENT_MEDIA_PLAY = 0X1BE;
    /**
     * The media event codes form one consecutive run from EVENT_MEDIA_PLAY through
     * EVENT_MEDIA_DOWNLOAD_FINISHED_ISCHECKALL, so a new media code placed inside that run would
     * collide with an existing one; EVENT_NETWORK_IS_CONNECT sits apart from the run.
     */
    public static final int EVENT_MEDIA_HOME_LIST = 0X1BF;
    public static final int EVENT_MEDIA_DOWNLOAD_STASUS = 0X1C0;
    public static final int EVENT_MEDIA_DOWNLOAD__EDIT = 0X1C1;
    public static final int EVENT_MEDIA_DOWNLOAD__ISSHOWNOTHING = 0X1C2;
    public static final int EVENT_MEDIA_DOWNLOAD__NETWORK_CONNECT = 0X1C3;
    public static final int EVENT_MEDIA_DOWNLOAD_ISCHECKALL = 0X1C4;
    public static final int EVENT_MEDIA_DOWNLOAD_FINISHED_ISCHECKALL = 0X1C5;
    public static final int EVENT_NETWORK_IS_CONNECT = 0X1C9;

    //支付成功
    public static final int EVENT_PAY_SUCCESS = 0X1AA;

    /**************
     * 购物车
     **********************/
    //重新拉取订单列表
    public static final int EVENT_REFRESH_ORDER_LIST = 0X196;
    /************* 设置 */
    public static final int EVENT_VIDEO_INIT = 0X182;
    public static final int EVENT_ADD_ADDRESS_LOGIN = 0X178;
    public static final int EVENT_MEDIA_ICON = 0X1DC;
    /**
     * Every event code in this class, UPDATE_CART_MONEY included, has a different value; this
     * matters where codes share one switch, since two case labels with the same constant do not
     * compile, so pick an unused value when adding one.
     */
    public static final int EVENT_LOGIN = 0X164;
    public static final int EVENT_LOGOUT = 0X16E;
    public static final int EVENT_CUT = 0X18C;
    public static final int EVENT_SCHOOL_PROVICEID = 0X22F;
    public static final int EVENT_COLLECT = 0X1A0;
    //回到主页面
    public static final int EVENT_TO_MAINACTIVITY = 0X1B4;

    //做题：切换下一题、答题、解析
    public static final int EVENT_PRACTICE_CUT_NEXT = 0X291;
    /**
     * The three practice codes are consecutive, following EVENT_PRACTICE_CUT_NEXT.
     */
    public static final int EVENT_PRACTICE_DO_QUESTION = 0X292;
    public static final int EVENT_PRACTICE_ANALYSIS = 0X293;

    //分享类型
    public final static String SHARE_ICON = "1";
    /**
     * Share types are strings, not ints, so they must be compared with equals, not with ==.
     */
    public final static String SHARE_QR_CODE = "2";

    /**
     * STATUS_0 to STATUS_2 hold the same numbers as TEST_TYPE, PAST_TYPE and LEVEL_TYPE below, so
     * an int on its own cannot tell which group it came from; keep each group to its own field.
     */
    public final static int STATUS_0 = 0;
    public final static int STATUS_1 = 1;
    public final static int STATUS_2 = 2;

    /**
     * Type codes 0 to 2; for example a value of 1 reads as PAST_TYPE here but as STATUS_1 in the
     * group above.
     */
    public final static int TEST_TYPE = 0;
    public final static int PAST_TYPE = 1;
    public final static int LEVEL_TYPE = 2;

    //下载通知
    public static final String BROAD_ACTION = "com.pelrolio.judicial.download";
    /**
     * Begins with a slash, so whatever it is appended to should not end in one, or the joined path
     * holds two slashes in a row.
     */
    public static final String DOWNLOAD_ROUTE = "/houdafs_media";

    /********************************
     * key
     ****************************************/
    //学习诊断
    public static final String DIAGNOSE_POSITION = "diagnose_position";
    /**
     * Keys in this block hold distinct values, so reading one never returns another's entry; each
     * must be read with exactly the text it was written with.
     */
    public static final String PHONE_TIME = "phone_time";
    public static final String AREA_DATE = "area_date";
    public static final String AREA_TIME = "area_time";
    public static final String PHONE_REGULAR = "phone_regular";
    public static final String DIAGNOSE_TIME = "diagnose_time";
    public static final String DIAGNOSE_AGAIN = "diagnose_again";
    public static final String LAW_NAME = "law_name";
    public static final String SIGN_DATE = "sign_date";
    //视频关键词
    public static final String BUNDLE_KIND = "distinction_kind";

    //媒体播放类型
    public static final String MEDIA_PLAY_TYPE = "media_media_type";
    /**
     * Names and values differ here: MEDIA_SUBJECTIVE_ID is the key "media_type", MEDIA_TYPEE is
     * "media_type1" and MEDIA_PLAY_TYPE is "media_media_type"; only the values matter at run time,
     * and the three stay separate entries.
     */
    public static final String MEDIA_SUBJECTIVE_ID = "media_type";
    //媒体播放的版本
    public static final String MEDIA_TYPEE = "media_type1";
    public static final String MEDIA_NAME = "media_name";
    public static final String MEDIA_TIME = "media_time";

    //媒体的id
    public static final String MEDIA_ID = "mediaId";
    /**
     * Unlike most keys here, "mediaId" and "isOnLine" are camel case with no "media_" prefix; they
     * are still matched by exact text.
     */
    public static final String MEDIA_ISONLINE = "isOnLine";
    //课程表的媒体type
    public static final String MEDIA_TEACHER_TYPE = "media_teacher_type";
    /**
     * The teacher keys share the "media_teacher_" prefix, and MEDIA_TEACHER_URL_CLASSID and
     * MEDIA_TEACHER_URL_DAY begin with MEDIA_TEACHER_URL's text, yet each is its own key because
     * lookups match whole strings.
     */
    public static final String MEDIA_TEACHER_ICON = "media_teacher_icon";
    public static final String MEDIA_TEACHER_PHASENAME = "media_teacher_phaseName";
    public static final String MEDIA_TEACHER_URL = "media_teacher_url";
    public static final String MEDIA_TEACHER_URL_CLASSID = "media_teacher_url_classid";
    public static final String MEDIA_TEACHER_URL_DAY = "media_teacher_url_day";

    /**
     * The names read PLAU, but the values read "media_play_position" and "media_play_on_finish",
     * and only the values reach a store or bundle.
     */
    public static final String MEDIA_PLAU_POSITION = "media_play_position";
    public static final String MEDIA_PLAU_ONFINISH = "media_play_on_finish";
    //"media_phaseName"
    public static final String MEDIA_PHASENAME = "media_phaseName";
    //课程表年
    public static final String MEDIA_TEACHER_YEAR = "media_teacher_year";
    /**
     * MEDIA_OBJECT_PLAN_DAYS maps to "media_object_days" while MEDIA_OBJECT_DAYS maps to
     * "media_days", so go by the value, not the name, when pairing a writer with a reader.
     */
    public static final String MEDIA_OBJECT_PLAN_DAYS = "media_object_days";
    public static final String MEDIA_OBJECT_YEAR = "media_object_year";
    public static final String MEDIA_OBJECT_LAWNAME = "media_object_lawName";
    public static final String MEDIA_OBJECT_TEACHERNAME = "media_object_teacherName";
    public static final String MEDIA_OBJECT_DAYS = "media_days";

    /*********
     * 接口配置
     *****************/
    public static final String URL_HOME_BANNER = "api/other/carouselimg/anon/get/list";
    /**
     * API paths from here on are mostly relative with no leading slash, so they join to BASE_URL
     * without a doubled slash.
     */
    public static final String URL_HOME_LIST = "api/sp/splb/spProdLb/anon/getProdLbList1";
    public static final String URL_HOME_FUNCTION_LIST = "api/sp/menu/spAppMenu/anon/getAppMenuList2";
    public static final String URL_HOME_NUM = "api/other/examinecountdown/anon/get"; //首页倒数接口
    public static final String URL_SIGN_IN = "api/sys/sysusersign/punch";//签到
    public static final String URL_HOME_START_INFORMATION = "api/other/startinformation/anon/get/list";//启动页
    public static final String URL_IS_SHOW_INTEGRAL_MALL = "api/sp/config/spDicConfig/anon/getSpDicConfigByKey";
    public static final String URL_SEARCH_LIST = "api/sp/product/spProduct/anon/getProductListByKeywords";//查询
    public static final String URL_PHONE_CHECK_PHONE = "api/sys/user/check/old/phone";//检测旧手机号
    public static final String URL_SIGN_IN_RECORD = "api/sys/sysusersign/punch/records";//签到记录
    public static final String URL_PHONE_CODE = "api/sys/get/phone/code";//获取验证码
    /**
     * Same path as URL_PHONE_CODE, so both names reach one endpoint; changing either value
     * separates them.
     */
    public static final String URL_PERMISSION_CODE = "api/sys/get/phone/code";
    public static final String URL_WHETHER_SHOW_CART = "api/sp/config/spDicConfig/anon/getShoppingCartFlag";//是否显示购物车
    public static final String URL_POST_LEAN_TIME = "api/other/userplayrecord/upload/playrecord";//上传播放记录
    /**
     * Begins with a slash, as do URL_TOOKEN_ALI and URL_STORE_GETADDRESS, while most paths here do
     * not; code that joins paths to a base has to handle both forms.
     */
    public static final String URL_IS_LOGIN = "/api/sys/anon/user/isLogin";//判断用户是否登录
    /********************** 公共 **************************/
    //banner配置
    public static final String URL_STORE_ONLINE = "api/sp/splb/spProdLb/anon/getProdLbList2";
    /**
     * Same path as URL_STORE_ONLINE, so the two names reach one endpoint.
     */
    public static final String URL_STORE_TYPE = "api/sp/splb/spProdLb/anon/getProdLbList2";
    //地址地区
    public static final String URL_STORE_GETADDRESS = "/api/common/dicArea/anon/getAreaList";
    //更新时间
    public static final String URL_UPDATE_TIME = "api/common/dicArea/anon/getUpdateTime";
    //数据更新
    public static final String URL_UPDATE = "api/sp/config/spDicConfig/anon/getDataUpdate";
    /********************** 购物车 **************************/
    //订单查询
    public static final String URL_STORE_ORDER_DETAIL = "api/sp/order/spOrders/getOrderDetails";
    //商品查询
    public static final String URL_STORE_PRODUCT_LIST = "api/sp/product/spProduct/anon/getProductList";
    //商品查询
    public static final String URL_STORE_DETAILS = "api/sp/product/spProduct/anon/getProductById";
    /**
     * Same value as URL_STORE_DETAILS.
     */
    public static final String URL_COMMODITY_FOR_ID = "api/sp/product/spProduct/anon/getProductById";
    //邮费
    public static final String URL_STORE_POSTAGE = "api/sp/product/spProduct/anon/getPostage";
    //播报信息
    public static final String URL_WEB_INFO = "api/sp/product/spProduct/anon/getBroadcast";
    //收货地址：列表、添加、删除、设为默认
    public static final String URL_STORE_ADDRESS = "api/sp/product/spAddress/anon/getAddressList";
    /**
     * The address endpoints share "api/sp/product/spAddress/"; the list and save paths carry an
     * "anon" segment, while the delete and set-default paths do not.
     */
    public static final String URL_STORE_ADD_ADDRESS = "api/sp/product/spAddress/anon/save";
    public static final String URL_STORE_ADDRESS_DELETE = "api/sp/product/spAddress/delete";
    public static final String URL_STORE_ADDRESS_UPDATE_DEFULT = "api/sp/product/spAddress/updateDefault";
    public static final String URL_GET_ORDERS = "api/sp/order/spOrders/getOrders"; //订单列表(获取)
    public static final String URL_STORE_ORDER = "api/sp/product/spProduct/anon/placeOrder";//下单
    //支付
    public static final String URL_ORDER = "api/sp/order/spOrders/anon/toPayment";
    //获取快递
    public static final String URL_MINE_EXPRESS_LIST = "api/sp/product/spDicLogistics/anon/getList";
    //判断更改地址是否可用
    public static final String URL_MINE_IS_CAN_UPDATE_ADDRESS = "api/sp/order/spUpdateAddress/anon/getUpdateAddressFlag";
    //更改地址
    public static final String URL_MINE_UPDATE_ADDRESS = "api/sp/order/spUpdateAddress/anon/save";
    /********************** 支付系列 **************************/
    public static final String URL_VERIFY_CART = "api/sp/product/spProduct/anon/validateShoppingCart";
    //取消订单
    public static final String URL_CANCEL_ORDER = "api/sp/order/spOrders/cancelOrders";
    //渠道
    public static final String URL_CHANNEL_ORDER = "api/sp/pay/anon/pay";
    //退款
    public static final String URL_REFUND_ORDER = "api/sp/refund/spRefund/refuntApply";
    //更新退款
    public static final String URL_REFUND_UPDATE_ORDER = "api/sp/refund/spRefund/updateRefund";
    //退款信息
    public static final String URL_REFUND_INFO_ORDER = "api/sp/refund/spRefund/getRefund";
    //退款取消（非删除）
    public static final String URL_REFUND_CANCLE = "api/sp/refund/spRefund/cancelRefund";
    //支付结果查询
    public static final String URL_ORDER_ERSULT = "api/sp/pay/anon/payquery";
    //(播放器)开通权限
    public static final String URL_PERMISSION = "api/sp/order/spOrders/spOpenPermission";
    //(播放器)关闭权限
    public static final String URL_REMOVE_PERMISSION = "api/sp/order/spOrders/spClosePermission";

    /********************** 面授课表推荐讲师列表 **************************/
    public static final String URL_CHANGE_TEACHET_LIST = "api/common/teacher/anon/get/list";//老师列表
    /********************** 媒体 **************************/
    public static final String URL_MEDIA_FILTRATE = "api/other/freeclass/anon/tab/list";//筛选数据
    /**
     * Media list paths differ only by segments such as "new" or "tap/new", so copy them exactly;
     * "freeclass/anon/list" and "freeclass/anon/new/list" are separate endpoints.
     */
    public static final String URL_MEDIA_HOMEFRAGMENT_LIST = "api/other/freeclass/anon/new/list";//列表(2)homeFragment
    public static final String URL_MEDIA_LIST = "api/other/freeclass/anon/list";//列表(2)
    public static final String URL_MEDIA_LIST_TAB1 = "api/other/freeclassvideo/anon/get/details";//(2)
    public static final String URL_MEDIA_LIST_TAB3 = "api/other/freeclasscomment/anon/get/comments";//(3)
    public static final String URL_MEDIA_COMMENT = "api/other/freeclasscomment/add/comment";//(3)添加评论
    public static final String URL_FREECLASSCOMMENT = "api/other/freeclasscomment/anon/add/praise";//评论赞
    public static final String URL_MEDIA_PLAY = "api/other/freeclassvideo/anon/object/get/details"; //播放
    public static final String URL_MEDIA_ZAN = "api/other/freeclassvideo/anon/add/praise";//赞
    public static final String URL_MEDIA_YEAR = "api/other/freeclass/anon/tap/new/list";//年份
    public static final String URL_MEDIA_PLAN = "api/other/uploadplan/anon/get/list";//计划
    //直播列表
    public static final String URL_LIVE_LIST = "api/other/examlivebroadcast/anon/mobile/get/list";
    //p列表
    public static final String URL_POINT = "api/other/freeclassvideo/anon/subject/get/details";
    /**
     * Same path as URL_MEDIA_COMMENT.
     */
    public static final String URL_POINT_COMMENT = "api/other/freeclasscomment/add/comment";
    /**
     * Same path as URL_MEDIA_LIST_TAB3.
     */
    public static final String URL_POINT_COMMENT_LIST = "api/other/freeclasscomment/anon/get/comments";

    /********************** 题库 **************************/
    //app 拉取题库 -- 题目
    public static final String URL_GET_COLLECTION_IDS = "web/report/reportInfo/selectForJsonResult/9c0186dbf7d54278b28dd4bdd6bc1148.hd";
    //app 拉取题库 -- 前几次错题
    public static final String URL_GET_ERROR_QUESTION_IDS = "web/report/reportInfo/selectForJsonResult/871b1cc29b7848a5850df72907d9acf5.hd";
    //app 拉取题库 -- 首页数据
    public static final String URL_GET_HOME_QUESTION_IDS = "web/report/reportInfo/selectForJsonResult/99791fd25c2542c4ac2773ad20e7b557.hd";
    //app 拉取题库 -- 详细题目
    public static final String URL_GET_QUESTION_DETAILS = "web/report/reportInfo/selectForJsonResult/ab3947b403824d9a85a0109463198e0e.hd";
    //课程
    public static final String URL_OBJECTIVE_HEAD_DATA = "api/other/freeclass/anon/object/tab/list";
    public static final String URL_OBJECTIVE_LIST_DATA = "api/other/freeclass/anon/object/list";
    //同步
    public static final String URL_QUESTION_SYNCHRONIZATION = "web/report/reportInfo/anon/selectForJsonResult/8ca7bc2f3eda4a1cb23fea7f5afaeb10.hd";
    public static final String URL_QUESTION_YEAR = "api/other/questions/qtYear/anon/tab/list";
    public static final String URL_QUESTION_DETAIL = "api/other/questions/qt/anon/list";
    /**
     * Live-room entry paths; like the other paths, they must be kept letter for letter, since the
     * server matches the whole string.
     */
    public static final String URL_CC_TOKEN = "api/center/live/cc/enterToken";
    //BJY token
    public static final String URL_ROOMID = "api/center/live/bjy/getLiveRoomEnter";


    /********************** 我的 **************************/
    //错题反馈
    public static final String URL_MINE_ERROR_SUGGEST = "api/center/myErrorSubmit/anon/MY_12";
    //错题反馈
    public static final String URL_MINE_ERROR = "api/center/myError/anon/MY_11";
    //学习诊断活动开始
    public static final String URL_STUDY = "api/center/sysUserPower/addLearnDiagnosis";
    /**
     * Same path as URL_STUDY, so both names reach one endpoint.
     */
    public static final String URL_MINE_ADD = "api/center/sysUserPower/addLearnDiagnosis";
    //个人名片
    public static final String URL_MINE_INFO = "api/center/sysUserPower/MY_19";

    /**
     * Same path as URL_INFORMATION_SEARCH below; since list and search reach one endpoint, any
     * difference between them lies in what the caller sends.
     */
    public static final String URL_INFORMATION = "api/other/activitymessage/anon/get/messages";
    //系统消息
    public static final String URL_MESSAGE = "api/other/systemmessage/anon/list";
    //资讯0常见问题详情
    public static final String URL_SYSTEM_DETAIL = "api/other/systemmessage/anon/get";
    // 资讯搜索
    public static final String URL_INFORMATION_SEARCH = "api/other/activitymessage/anon/get/messages";
    //资讯详情
    public static final String URL_INFORMATION_READ = "api/other/activitymessage/anon/add/read";
    //资讯赞
    public static final String URL_INFORMATION_ZAN = "api/other/activitymessage/anon/add/praise";
    //360
    public static final String URL_MINE_360_LIST = "api/center/myOnlineCourse/MY_4";
    //360 同时上课
    public static final String URL_MINE_360_CLASS = "api/center/myOnlineCourse/MY_3";
    //通关经验
    public static final String URL_EXPERIENCES = "api/other/passexper/anon/tab";

    public static final String URL_EXPERIENCES_INFOD = "api/other/passexperlist/anon/list";
    //通关经验阅读、赞
    public static final String URL_EXPERIENCE_READ = "api/other/passexperlist/anon/add/read";
    /**
     * The read and praise paths for experiences follow the same "anon/add/read" and
     * "anon/add/praise" endings as the message paths above, differing only in the resource
     * segment.
     */
    public static final String URL_EXPERIENCE_ZAN = "api/other/passexperlist/anon/add/praise";
    //我的资料标签
    public static final String URL_MINE_DATA_LIST = "api/center/myLibraryMaterial/MY_6";
    //我的资料详情
    public static final String URL_MINE_DATA_DETAIL = "api/center/myLibraryMaterial/MY_11";
    //点秒题分组，我的题库标签
    public static final String URL_MINE_QUESTION_LIST = "api/center/myLibraryQuestion/MY_8";
    //获取题目库列表
    public static final String URL_MINE_QUESTION = "api/center/myLibraryQuestion/MY_7";
    //转化题目库按钮
    public static final String URL_MINE_CONVERSION = "api/center/myPraise/MY_30";
    //转化错题库历史
    public static final String URL_MINE_EXCHAGE_HISTORY = "api/center/myPraise/MY_27";
    //抽奖
    public static final String URL_MINE_LOTTERY = "api/center/myPraise/MY_28";
    //获取抽奖信息
    public static final String URL_MINE_LOTTERY_GET = "api/center/myPraise/MY_26";
    //题目库题目反馈接口
    public static final String URL_MINE_QUESTION_DATAIL = "api/center/myLibraryQuestion/MY_10";

    //我的-资料与题目-题目相关接口 修正建议反馈接口
    public static final String URL_MINE_QUESTION_SUGGEST = "api/center/myLibraryQuestion/MY_9";
    //我的资料与题目-题目库-题目信息列表(提取答案接口)
    public static final String URL_MINE_QUESTION_FOLLOW = "api/center/myLibraryQuestion/MY_18";
    //我的-讲义笔记-修正建议提交
    public static final String URL_MINE_REMARK = "api/center/myTeacherAnswer/anon/MY_13";
    //我的-问题反馈接口
    public static final String URL_MINE_SUGGEST = "api/center/myQuestion/MY_16";
    //我的-可用课程  获取套餐名称列表接口
    public static final String URL_MINE_PACKAGE_LIST = "api/center/spPowers/MY_5";
    //我的-修改密码
    public static final String URL_MINE_PASSWORD = "api/sys/user/update/pwd";
    //登录 获取图片验证码
    public static final String URL_IMAGE_CODE = "api/sys/anon/validateCode?";
    //我的-页面登录状态
    public static final String URL_MINE_SCORE = "api/center/sysUserPower/MY_1";
    /**
     * URL_MINE_SCORE and URL_MINE_SERVE differ only in the last segment, "MY_1" versus "MY_2";
     * these codes also repeat across resources, for example "MY_11" appears under both myError and
     * myLibraryMaterial, so the full path, not the code alone, identifies an endpoint.
     */
    public static final String URL_MINE_SERVE = "api/center/sysUserPower/MY_2";
    //我的-上传头像（修改用户名称）
    public static final String URL_MINE_UPDATE = "api/center/sysUserPower/MY_18";
    //账号管理绑定手机
    public static final String URL_PHONE_BIND = "api/sys/user/bind/phone";
    //账号管理绑定手机
    public static final String URL_PHONE_BIND_NEW = "api/sys/user/upd/bind/phone";
    //检查更新
    public static final String URL_MINE_UPGRADE = "api/other/appinfo/anon/check/version/update";
    //退出登录
    public static final String URL_MINE_LOGOUT = "api/sys/anon/logout";
    //获取阿里云oss token
    public static final String URL_TOOKEN = "api/center/sysUserPower/anon/MY_35";
    //拉取题库p列表
    public static final String URL_QUESTION_COLLECTION_LIST = "web/report/reportInfo/selectForJsonResult/6259bf2dd1754733b00f3e10d4b78583.hd";
    //APP - 题库列表
    public static final String URL_QUESTION_BANK_LIST = "web/report/reportInfo/anon/selectForJsonResult/06d3f90f980b488dbe252088bb5d546a.hd";
    //APP - 错题反馈提交
    public static final String URL_QUESTION_ERROR_SUBMIT = "api/other/apptk/sumbitError";
    //APP - 主体反馈提交
    public static final String URL_QUESTION_SUBMIT = "api/other/apptk/sumbitZt";
    //APP - 错题列表
    public static final String URL_QUESTION_ERROR_LIST = "web/report/reportInfo/selectForJsonResult/7f6402a7220d4f418750fe21110984cb.hd";
    //APP - 添加收藏 / 删除收藏
    public static final String URL_QUESTION_COLLECTION = "api/other/apptk/sc";
    //APP- 获取学习诊断时间
    public static final String URL_DIAGNOSE_INTERVAL = "api/other/learndiagnosis/get";
    //APP- 重新诊断
    public static final String URL_ADD_DIAGNOSE = "api/other/learndiagnosis/add";
    //五期视频列表
    public static final String URL_HDFS_MEDIA_LIST = "api/other/freeclassvideo/anon/law/video/list";
    //获取学校地区
    public static final String URL_SCHOOL_REGION_LIST = "api/other/school/province/anon/get/list";
    //获取学校列表
    public static final String URL_SCHOOL_LIST = "api/other/school/info/anon/pc/list";
    //获取学校详情
    public static final String URL_SCHOOL_DETAIL = "api/other/school/info/anon/pc/get/details";
    //获取学校详情
    public static final String URL_SCHOOL_DETAIL_WEBVIEW = "api/other/school/scoreInfo/anon/pc/get/details";

    /*********
     * 统计接口
     *****************/
    public static final String URL_STATISTICSNUM = "api/sp/product/spJumpRecord/anon/save";
}
