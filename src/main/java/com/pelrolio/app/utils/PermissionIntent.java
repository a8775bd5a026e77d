package com.pelrolio.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelrolio.app.base.Constants;
import com.pelrolio.app.entity.PublicPermissionEntity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.greenrobot.eventbus.EventBus;

public class PermissionIntent {
    /**
     * Each constant is matched in go by exact, case-sensitive string equality against
     * entity.getCode(), and several codes can share one branch.
     */
    public static final String DY = "DY";
    public static final String ZL = "ZL";
    public static final String KC = "KC";
    public static final String LX = "LX";
    public static final String GG = "GG";
    public static final String PG = "PG";
    public static final String AIPG = "AIPG";
    public static final String BH = "BH";
    public static final String FD = "FD";
    public static final String RL = "RL";
    public static final String HC = "HC";
    public static final String SC = "SC";
    public static final String CT = "CT";
    public static final String BG = "BG";
    public static final String BG24 = "BG24";
    public static final String FCLS = "FCLS";
    public static final String BJST = "BJST";
    public static final String EXAM = "EXAM";
    public static final String NBTZ = "NBTZ";
    public static final String ZX = "ZX";
    public static final String DYAPP = "DYAPP";
    public static final String SJK = "SJK";
    public static final String MINI = "MINI";
    public static final String WTFK = "WTFK";
    public static final String FWQ = "FWQ";
    public static final String FFWQ = "FFWQ";
    public static final String SYS = "SYS";
    public static final String QJ = "QJ";
    public static final String XCXTZ = "XCXTZ";
    public static final String DYJS = "DYJS";
    public static final String XYJS = "XYJS";
    public static final String KQJS = "KQJS";
    public static final String QJJS = "QJJS";
    public static final String BZRWX = "BZRWX";
    public static final String DXYBG = "DXYBG";
    public static final String BJB = "BJB";
    public static final String WBTZ = "WBTZ";
    public static final String DZJY = "DZJY";
    public static final String JC = "JC";
    public static final String KQ = "KQ";

    /**
     * List entry point: isDetail is false and classId and className are null. Branches that fall
     * back on the entity use getJumpUrl() or getName() instead, and branches that pass classId
     * straight through put null into the bundle.
     */
    public static void intent(Context mContext, PublicPermissionEntity entity) {
        if (entity == null) {
            return;
        }
        go(mContext, false, entity, null, null);
    }

    /**
     * Detail entry point: isDetail is true, so the entity name is logged through JAnalyticsUtil
     * and ZL, KC and GG switch to their detail behaviour.
     */
    public static void intent(Context mContext, PublicPermissionEntity entity, String classId, String className) {
        if (entity == null) {
            return;
        }
        go(mContext, true, entity, classId, className);
    }

    /**
     * Lets the caller choose the detail flag explicitly while still passing class data; a null
     * entity returns before any routing or logging.
     */
    public static void intent(Context mContext, boolean isDetail, PublicPermissionEntity entity, String classId, String className) {
        if (entity == null) {
            return;
        }
        go(mContext, isDetail, entity, classId, className);
    }


    /**
     * Expects a non-null entity, which every caller checks. TextUtils.equals is true for a null
     * code only against null, so a null code falls through every branch and opens nothing.
     */
    private static void go(Context mContext, boolean isDetail, PublicPermissionEntity entity, String classId, String className) {
        if (isDetail) {
            // The name is logged before the code is looked at, so it is recorded even for codes
            // with no branch.
            JAnalyticsUtil.course_detail_jingang(entity.getName());
        }
        String code = entity.getCode();

        if (TextUtils.equals(code, DY)) {
            // The entity type is stored twice, under packageType and serviceType, next to the id
            // converted to a string.
            Bundle bundle = new Bundle();
            bundle.putString("packageType", entity.getType());
            bundle.putString("packageId", String.valueOf(entity.getId()));
            bundle.putString("title", entity.getName());
            bundle.putString("code", code);
            bundle.putString("serviceType", entity.getType());
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineQaServiceActivity", bundle);
        } else if (TextUtils.equals(code, ZL)) {
            // Detail view opens the learning material list scoped to the class, while list view
            // opens the package screen keyed by package type and id.
            if (isDetail) {
                Bundle bundle = new Bundle();
                bundle.putString("parentId", String.valueOf(entity.getId()));
                bundle.putString("service_type", entity.getType());
                bundle.putString("class_id", classId);
                bundle.putString("class_name", className);
                UIRouter.getInstance().openUri(mContext, "DDComp://app/learnMaterial", bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("package_type", entity.getType());
                bundle.putString("package_id", String.valueOf(entity.getId()));
                bundle.putString("code", code);
                UIRouter.getInstance().openUri(mContext, "DDComp://mine/MinePackageActivity", bundle);
            }
        } else if (TextUtils.equals(code, KC)) {
            // Only list view posts EventBus event 469 with true; in detail view this code does
            // nothing.
            if (!isDetail) {
                EventBus.getDefault().post(new EventCenter<>(469, true));
            }
        } else if (TextUtils.equals(code, PG)) {
            Bundle bundle = new Bundle();
            bundle.putString("package_id", String.valueOf(entity.getId()));
            // classId is passed as-is, so from the two-argument overload it is null.
            bundle.putString("class_id", classId);
            bundle.putString("title", entity.getName());
            bundle.putBoolean("is_free", entity.isFree());
            bundle.putString("code", code);
            bundle.putString("package_type", entity.getType());
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineSubjectiveCorrect2023", bundle);
        } else if (TextUtils.equals(code, LX)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_free", entity.isFree());
            bundle.putBoolean("is_sparta", entity.isSparta());
            bundle.putString("class_name", className);
            // Fallback example: classId null or "" with jumpUrl "123" gives classId "123", while
            // classId "45" ignores the jumpUrl. The same rule is used by BH, FD, RL, BJST, BG24
            // and EXAM.
            bundle.putString("classId", TextUtils.isEmpty(classId) ? entity.getJumpUrl() : classId);
            UIRouter.getInstance().openUri(mContext, "DDComp://app/learnHomeWork", bundle);
        } else if (TextUtils.equals(code, GG)) {
            // The notice_show_dot preference is set to false before opening, in both detail and
            // list view.
            SharePreferencesUtil.putPreferences("notice_show_dot", false, mContext);
            Bundle bundle = new Bundle();
            // Only one key is set: class_id in detail view, package_id otherwise.
            if (isDetail) {
                bundle.putString("class_id", classId);
            } else {
                bundle.putString("package_id", String.valueOf(entity.getId()));
            }
            bundle.putString("title", entity.getName());
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/notice", bundle);
        } else if (TextUtils.equals(code, BH)) {
            Bundle bundle = new Bundle();
            bundle.putString("class_id", TextUtils.isEmpty(classId) ? entity.getJumpUrl() : classId);
            bundle.putString("title", entity.getName());
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineClassMeetingActivity", bundle);
        } else if (TextUtils.equals(code, FD)) {
            Bundle bundle = new Bundle();
            bundle.putString("class_id", TextUtils.isEmpty(classId) ? entity.getJumpUrl() : classId);
            // class_name falls back to the entity name, so a null or empty className gives
            // entity.getName().
            bundle.putString("class_name", TextUtils.isEmpty(className) ? entity.getName() : className);
            UIRouter.getInstance().openUri(mContext, "DDComp://app/oneForOne", bundle);
        } else if (TextUtils.equals(code, RL)) {
            Bundle bundle = new Bundle();
            bundle.putString("class_id", TextUtils.isEmpty(classId) ? entity.getJumpUrl() : classId);
            bundle.putString("class_name", TextUtils.isEmpty(className) ? entity.getName() : className);
            UIRouter.getInstance().openUri(mContext, "DDComp://app/timetable", bundle);
        } else if (TextUtils.equals(code, HC)) {
            // Opens with a null bundle, so no entity data reaches the download screen.
            UIRouter.getInstance().openUri(mContext, "DDComp://download/FeeCourseDownloadController", null);
        } else if (TextUtils.equals(code, SC)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", entity.getName());
            bundle.putBoolean("is_free", entity.isFree());
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineCollect", bundle);
        } else if (TextUtils.equals(code, CT)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", entity.getName());
            bundle.putBoolean("hasPer", true);//是否是权限进入
            bundle.putBoolean("is_free", entity.isFree());
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineCtb", bundle);
        } else if (TextUtils.equals(code, FCLS) || TextUtils.equals(code, BJST)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", entity.getName());
            // FCLS and BJST share the same screen; only BJST adds a class id, using the same
            // jumpUrl fallback.
            if (TextUtils.equals(code, BJST)) {
                bundle.putString("class_id", TextUtils.isEmpty(classId) ? entity.getJumpUrl() : classId);
            }
            UIRouter.getInstance().openUri(mContext, "DDComp://app/freeClass", bundle);
        } else if (TextUtils.equals(code, BG)) {
            // Ignores the entity's own jumpUrl and opens the fixed Constants.H5_360_REPORT address
            // through AdvertIntentUtils with type NBTZ.
            AdvertIntentUtils.intent(mContext, AdvertIntentUtils.NBTZ, Constants.H5_360_REPORT);
        } else if (TextUtils.equals(code, BG24)) {
            //24版报告
            Bundle bundle = new Bundle();
            bundle.putString("classId", TextUtils.isEmpty(classId) ? entity.getJumpUrl() : classId);
            // zkg is forwarded as-is from the entity, alongside the free flag.
            bundle.putString("zkg", entity.getZkg());
            bundle.putBoolean("is_free", entity.isFree());
            UIRouter.getInstance().openUri(mContext, "DDComp://app/LearningReportsActivity", bundle);
        } else if (TextUtils.equals(code, EXAM)) {
            Bundle bundle = new Bundle();
            bundle.putString("classId", TextUtils.isEmpty(classId) ? entity.getJumpUrl() : classId);
            bundle.putBoolean("is_free", entity.isFree());
            bundle.putBoolean("is_sparta", entity.isSparta());
            UIRouter.getInstance().openUri(mContext, "DDComp://app/learnExam", bundle);
        } else if (TextUtils.equals(code, ZX) || TextUtils.equals(code, DYAPP) || TextUtils.equals(code, FFWQ) || TextUtils.equals(code, NBTZ)) {
            AdvertIntentUtils.intent(mContext, AdvertIntentUtils.NBTZ, entity.getJumpUrl());
        } else if (TextUtils.equals(code, SJK) || TextUtils.equals(code, FWQ) || TextUtils.equals(code, WBTZ)) {
            AdvertIntentUtils.intent(mContext, AdvertIntentUtils.WBTZ, entity.getJumpUrl());
        } else if (TextUtils.equals(code, MINI) || TextUtils.equals(code, BZRWX) || TextUtils.equals(code, XCXTZ)) {
            //小程序
            WeChatUtil.Applet(mContext, entity.getParams(), entity.getJumpUrl());
        } else if (TextUtils.equals(code, DYJS)) {
            // Opens without a bundle, so the screen receives no entity or class data.
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineQaServiceTeacherActivity", null);
        } else if (TextUtils.equals(code, AIPG)) {
            //AI批改
            Bundle bundle = new Bundle();
            // classId is passed without fallback, so it is null when reached through the
            // two-argument overload.
            bundle.putString("class_id", classId);
            bundle.putString("title", entity.getName());
            UIRouter.getInstance().openUri(mContext, "DDComp://tk/ZxAIQuestionList", bundle);
        } else if (TextUtils.equals(code, XYJS)) {
            //学员管理
            Bundle bundle = new Bundle();
            // XYJS, KQJS and QJJS build the same class_id plus title bundle and differ only in the
            // target URI.
            bundle.putString("class_id", classId);
            bundle.putString("title", entity.getName());
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/StudentManagerActivity", bundle);
        } else if (TextUtils.equals(code, KQJS)) {
            //考勤管理
            Bundle bundle = new Bundle();
            bundle.putString("class_id", classId);
            bundle.putString("title", entity.getName());
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/AttendanceManagerActivity", bundle);
        } else if (TextUtils.equals(code, QJJS)) {
            //请假管理
            Bundle bundle = new Bundle();
            bundle.putString("class_id", classId);
            bundle.putString("title", entity.getName());
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/LeaveManagerActivity", bundle);
        } else if (TextUtils.equals(code, QJ)) {
            // Only class_id is passed here; the entity contributes nothing.
            Bundle bundle = new Bundle();
            bundle.putString("class_id", classId);
            UIRouter.getInstance().openUri(mContext, "DDComp://app/leaveStudent", bundle);
        } else if (TextUtils.equals(code, JC)) {
            // JC and KQ both open their screens with a null bundle.
            UIRouter.getInstance().openUri(mContext, "DDComp://app/fractionRecordStudent", null);
        } else if (TextUtils.equals(code, KQ)) {
            UIRouter.getInstance().openUri(mContext, "DDComp://app/attendanceStudent", null);
        } else if (TextUtils.equals(code, BJB)) {
            //公共笔记
            Bundle bundle = new Bundle();
            // Carries only the raw classId, with no jumpUrl fallback.
            bundle.putString("class_id", classId);
            UIRouter.getInstance().openUri(mContext, "DDComp://app/learnNote", bundle);
        } else if (TextUtils.equals(code,DZJY)) {
            //电子教义
            Bundle bundle = new Bundle();
            // Only the entity type is passed; the id and name are not.
            bundle.putString("type", entity.getType());
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/PDFListActivity", bundle);
        }
    }


}
