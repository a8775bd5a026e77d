/*
 * String constants shared across screens. Most are Bundle keys for extras passed between pages;
 * BaseFloatingActivity, for example, uses CLASS_ID, TITLE, HAS_PER, SOURCE, PLAN_ID and ONLINE_ID
 * when routing menu entries. Other groups hold fixed code values (class types, task names, numeric
 * study codes, learning sections and share targets) that are kept as plain strings.
 */
package com.pelrolio.app.base;

public class PublicCode {

    public static final String CODE = "code";
    public static final String DATA = "data";
    public static final String ID = "id";

    public static final String STAGE_ID = "stage_id";
    public static final String STAGE_NAME = "stage_name";
    /**
     * Key for the class id in the Bundles sent to the feedback and report pages from the floating
     * menu.
     */
    public static final String CLASS_ID = "class_id";
    public static final String CLASS_NAME = "class_name";
    public static final String IS_FREE = "is_free";
    public static final String PACKAGE_ID = "package_id";
    public static final String PACKAGE_TYPE = "package_type";
    public static final String IS_HISTORY_CLASS = "isHistoryClass";
    public static final String IS_SPARTA = "is_sparta";
    public static final String IS_SINGLE = "is_single_subject";
    public static final String IS_GUIDE_CLASS = "isGuideClass"; //是否是导学班
    public static final String COMPLETE = "_complete";
    public static final String INCOMPLETE = "_incomplete";
    public static final String RECORD_ID = "record_id";
    public static final String LAW_ID = "lawId";
    public static final String PATH = "path";
    public static final String SEEK_TIME = "seek_time";
    public static final String COUNT_DOWN = "countDown";
    public static final String DEFINITION_720 = "definition_720";
    public static final String DEFINITION_1080 = "definition_1080";
    public static final String VOLUME_ID = "volume_id";
    public static final String SORT_NAME = "sort_name";
    public static final String CONTENT_TYPE = "content_type";
    public static final String CONTENT = "content";
    /**
     * PLAN_ID and ONLINE_ID carry a menu entry's jumpUrl to the BG24 and DXYBG report pages.
     */
    public static final String PLAN_ID = "plan_id";
    public static final String ONLINE_ID = "onlineId";
    public static final String SOURCE = "source";

    public static final String TYPE = "type";

    public static final String QTYPE_TKT = "tkjy";

    public static final String SHARE_WXPYQ = "WXPYQ";

    public static final String ZKG = "zkg";

    /**
     * Study codes are numeric strings, so they must be compared as strings, not parsed as ints.
     */
    public static final String STUDY_STAGE_GUIDE = "7";
    public static final String STUDY_PACKAGE_GUIDE = "6";
    public static final String STUDY_PACKAGE = "5";
    public static final String STUDY_CUSTOM = "9";
    public static final String STUDY_SINGLE_GUIDE = "8";


    public static final String TASK_LOGIN = "login";
    public static final String TASK_BIND = "bind_wx";
    public static final String TASK_REG = "reg";
    public static final String TASK_SHARE = "day_share";
    public static final String TASK_CLASS  = "ol_class";
    public static final String TASK_QUES  = "tk_ques";
    public static final String TASK_INFO  = "user_info";

    // 班级类型
    public static final String CLASS_TYPE_ZB  = "ZB";
    public static final String CLASS_TYPE_SL  = "SL";
    public static final String CLASS_TYPE_SLN  = "SLN";
    public static final String CLASS_TYPE_SPT  = "SPT";

    public static final String LEARN_YGKC  = "YGKC";
    public static final String LEARN_RMTJ  = "RMTJ";
    public static final String LEARN_MFGKK  = "MFGKK";
    public static final String LEARN_MFZLK  = "MFZLK";

    /**
     * TITLE is set for the CT and SC menu entries; HAS_PER is set to true only for CT.
     */
    public static final String TITLE = "title";
    public static final String HAS_PER = "hasPer";
    public static final String CARD_ID = "card_id";
    public static final String CARD_DATA = "card_data";


    /**
     * Share channel codes; SHARE_WXPYQ, defined above, belongs with them.
     */
    public static final String SHARE_WX = "WX";
    public static final String SHARE_QQ = "QQ";
    public static final String SHARE_WB = "WB";
}
