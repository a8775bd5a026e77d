package com.pelrolio.app.utils;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;

public class CardIntentUtil {
    //xxb 卡片类型
    public static final String CARD_ZY = "zy";
    public static final String CARD_XC = "xc";
    //章节测试
    public static final String CARD_CX = "cx";
    //鉴定测试
    public static final String CARD_JDCS = "jdcs";
    //阶段测试
    public static final String CARD_FCS = "fcs";
    //精研
    public static final String CARD_JY = "jy";
    //卡片学习状态 0 未开始 1 继续学习 2 完成
    public static final String CARD_STATUS_COMPLETE = "2";// 完成
    public static final String CARD_STATUS_START = "0";  // 未开始
    public static final String CARD_STATUS_CONTINUE = "1";   // 继续 未完成

    // 学习状态 0 未开始 1 开始 2 继续 3 完成
    public static final String STUDY_STATUS_PENDING = "0"; // 未开始
    /**
     * The study status scale runs 0 to 3 and is separate from the card status scale above, so the
     * same string differs in meaning: "2" is complete for a card but continue for study status.
     */
    public static final String STUDY_STATUS_START = "1";   // 开始
    public static final String STUDY_STATUS_CONTINUE = "2"; // 继续
    public static final String STUDY_STATUS_COMPLETE = "3"; // 完成

    /**
     * The shorter overloads pass null for planId and then onlineId, so all three end in the
     * six-argument version with those keys stored as null.
     */
    public static void jumpCardDetail(Context mContext, String classId, CardProvider card, String pageSource) {
        jumpCardDetail(mContext, classId, card, pageSource, null);
    }

    public static void jumpCardDetail(Context mContext, String classId, CardProvider card, String pageSource, String planId) {
        jumpCardDetail(mContext, classId, card, pageSource, planId, null);
    }

    /**
     * Chooses the screen by card type. "zy" opens free media mode, and the four exam types (cx,
     * jdcs, fcs, jy) go to a report or a test. Anything else, including "xc", an unknown type or
     * null, opens the generic card detail page.
     */
    public static void jumpCardDetail(Context mContext, String classId, CardProvider card, String pageSource, String planId, String onlineId) {
        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("card_id", card.getCardId());
        args.putString("stage_name", pageSource);
        args.putString("plan_id", planId);
        args.putString("onlineId", onlineId);
        String cardType = card.getCardType();
        if (CARD_ZY.equals(cardType)) {
            UIRouter.getInstance().openUri(mContext, "DDComp://media/MediaCardFreeMode", args);
        } else if (CARD_CX.equals(cardType) || CARD_JDCS.equals(cardType) || CARD_FCS.equals(cardType) || CARD_JY.equals(cardType)) {
            // "2" is the value of CARD_STATUS_COMPLETE. A finished exam card shows its report
            // list, and any other status, such as "0" or "1", starts the test.
            if ("2".equals(card.getCardStatus())) {
                //卡片已完成，说明已经做过考试，有报告
                jumpCardReportList(mContext, classId, card, card.getCardType(), planId, onlineId);
            } else {
                //进行考试
                jumpCardTest(mContext, classId, card, planId, onlineId);
            }
        } else {
            UIRouter.getInstance().openUri(mContext, "DDComp://app/CardDetail", args);
        }
    }

    public static void jumpCardTest(Context mContext, String classId, CardProvider card, String planId, String onlineId) {
        jumpCardTest(mContext, getCardTestBundle(classId, card, planId, onlineId));
    }

    /**
     * Same as jumpCardTest, but content_type (which getCardTestBundle sets to the card type) is
     * replaced with the caller's contentType.
     */
    public static void jumpCardTestZY(Context mContext, String classId, String contentType, CardProvider card, String planId, String onlineId) {
        Bundle bundle = getCardTestBundle(classId, card, planId, onlineId);
        bundle.putString("content_type", contentType);
        jumpCardTest(mContext, bundle);
    }

    //进入真题 ID列表
    public static void jumpCardTestReal(Context mContext, String classId, CardProvider card, String planId, ArrayList<String> questionIdList, String onlineId) {
        // Overrides pageTypeStr from "-1" to "2" and questionIdList with the caller's list, so a
        // null or empty list stops in jumpCardTest even if the card has its own question ids.
        Bundle bundle = getCardTestBundle(classId, card, planId, onlineId);
        bundle.putString("pageTypeStr", "2");  //真题
        bundle.putStringArrayList("questionIdList", questionIdList);
        bundle.putBoolean("isRealQuestion", true); //真题
        jumpCardTest(mContext, bundle);
    }

    /**
     * When questionIdList is null or empty, this shows a short toast and returns without opening
     * the question screen.
     */
    public static void jumpCardTest(Context mContext, Bundle bundle) {
        if (ObjectUtils.isEmpty(bundle.getStringArrayList("questionIdList"))) {
            ToastUtils.showShort("暂无题目信息");
            return;
        }
        UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineJavaObjectQuestion2023Activity", bundle);
    }

    /**
     * classId is stored as roleId and the card's record id as courseId, while card_id, plan_id and
     * onlineId keep their names. countDown is written as a long.
     */
    public static Bundle getCardTestBundle(String classId, CardProvider card, String planId, String onlineId) {
        Bundle bundle = new Bundle();
        bundle.putString("card_id", card.getCardId());
        bundle.putString("onlineId", onlineId);
        bundle.putString("roleId", classId);
        bundle.putString("courseId", card.getRecordId());
        bundle.putString("plan_id", planId);
        bundle.putLong("countDown", card.getCountDown());
        bundle.putString("type", card.getCardType());
        bundle.putBoolean("isCardTest", true);
        bundle.putStringArrayList("questionIdList", card.getQtIds());
        bundle.putString("content_type", card.getCardType());
        bundle.putString("pageTypeStr", "-1"); //是否为真题或者模拟题， 2真题
        return bundle;
    }

    /*
     **进入我的报告列表
     */
    public static void jumpCardReportList(Context mContext, String classId, CardProvider card, String contentCardType, String planId, String onlineId) {
        // Unlike the test bundle, this keeps the class_id and record_id key names, stores
        // countDown as an int and adds the card name as title. content_type is whatever the caller
        // passes, which jumpCardDetail sets to the card's own type.
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("onlineId", onlineId);
        bundle.putString("card_id", card.getCardId());
        bundle.putString("record_id", card.getRecordId());
        bundle.putInt("countDown", card.getCountDown());
        bundle.putString("type", card.getCardType());
        bundle.putString("content_type", contentCardType);
        bundle.putString("plan_id", planId);
        bundle.putString("title", card.getName());
        bundle.putStringArrayList("questionIdList", card.getQtIds());
        UIRouter.getInstance().openUri(mContext, "DDComp://mine/CardsReportListActivity", bundle);
    }

    /**
     * The card data navigation needs: getCardStatus is compared with the card status strings, and
     * getQtIds supplies the question ids that gate the test screen.
     */
    public interface CardProvider {
        String getCardId();

        String getCardType();

        String getName();

        String getCardStatus();

        int getCountDown();

        String getRecordId();

        ArrayList<String> getQtIds();
    }
}
