/*
 * Fetches one online consolidation report from the server and hands the parsed result to a
 * callback supplied by the caller. getData packs the class, plan and type into a request entity,
 * serializes it to JSON under the single form parameter "data", and posts it to the report
 * endpoint. The response is read as a BaseResultEntity that wraps a ResultEntity. getData returns
 * nothing, so the caller sees the outcome only through LoadListener, which receives both success
 * and every failure path. ResultEntity and its nested OughtEntity and WinEntity are plain holders
 * for the report fields.
 */
package com.pelrolio.minecomponent.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.utils.CommonUtils;

import java.util.List;

/**
 * Des：在线巩固报告的统一请求工具
 */
public class ZxxReportUtil {


    /**
     * 获取在线巩固报告的数据
     *
     * @param context
     * @param classId  班级id
     * @param planId   计划id
     * @param type     类型
     * @param listener
     */
    public static void getData(Context context, String classId, String planId, String type, final LoadListener listener) {
        // planId is written through setPlanUserId, so the server receives it in the entity's
        // plan-user field; all three values are passed on as given, with no null or empty check.
        PublicRequestEntity entity = new PublicRequestEntity();
        entity.setClassId(classId);
        entity.setPlanUserId(planId);
        entity.setType(type);
        // The entity is turned into JSON and sent as the value of the one "data" parameter; the
        // anonymous TypeToken carries the full generic type BaseResultEntity<ResultEntity>, which
        // a plain Class object cannot express because of erasure.
        new HttpClient.Builder()
                .url("api/self/selfPlanDay/report")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<ResultEntity>>() {
                }.getType())
                .build()
                .post(context, new OnResultListener<BaseResultEntity<ResultEntity>>() {
                    // A successful transport is not enough here: the wrapped code must also pass
                    // CommonUtils.isSuccess, otherwise the caller gets onError.
                    @Override
                    public void onSuccess(BaseResultEntity<ResultEntity> result) {
                        // A null body and a non-success code both fall through to onError;
                        // result.getData() is forwarded without a null check, so the listener's
                        // onSuccess must cope with a missing data object.
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            listener.onSuccess(result.getData());
                        } else {
                            listener.onError();
                        }
                    }

                    // This callback and onError below both drop the message and the status code,
                    // so the listener cannot tell a network failure from a server error.
                    @Override
                    public void onFailure(String message) {
                        listener.onError();
                    }

                    @Override
                    public void onError(int status_code, String message) {
                        listener.onError();
                    }
                });
    }


    /**
     * 回调监听
     */
    public interface LoadListener {
        /**
         * Receives the unwrapped report; it may be null, because getData does not check it.
         */
        void onSuccess(ResultEntity data);

        /**
         * Carries no detail; it fires for a null response, a failing code, a transport failure or
         * an HTTP error status alike.
         */
        void onError();
    }


    /**
     * 报告返回的数据
     */
    public static class ResultEntity {


        /**
         * Every report value, including counts and rates such as cardComplete and cardPercent, is
         * kept as a string, so callers must parse it before doing arithmetic; any field that is
         * never set stays null.
         */
        private String startTime;  //开始时间
        private String endTime;    //结束时间
        private String excellent;  //优秀
        private String good;       //良好
        private String bad;        //差
        private String typeName; //类型名称
        private String planName;     //名称
        private String cardComplete;        //应完成卡片
        private String cardPlan;       //已计划卡片
        private String cardPercent;      //卡片完成率
        private String cardDefeat;    //卡片战胜率

        private String questionOught;          //应做习题
        private String questionDone;   //已完成习题

        /**
         * oughtList and doneList share the OughtEntity shape, a question-type name plus an int
         * count; each of the three lists stays null if never set, so check it before iterating.
         */
        private List<OughtEntity> oughtList;
        private List<OughtEntity> doneList;
        private List<WinEntity> winList;
        private String onlineId;

        public String getOnlineId() {
            return onlineId;
        }

        public void setOnlineId(String onlineId) {
            this.onlineId = onlineId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getExcellent() {
            return excellent;
        }

        public void setExcellent(String excellent) {
            this.excellent = excellent;
        }

        public String getGood() {
            return good;
        }

        public void setGood(String good) {
            this.good = good;
        }

        public String getBad() {
            return bad;
        }

        public void setBad(String bad) {
            this.bad = bad;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getCardComplete() {
            return cardComplete;
        }

        public void setCardComplete(String cardComplete) {
            this.cardComplete = cardComplete;
        }

        public String getCardPlan() {
            return cardPlan;
        }

        public void setCardPlan(String cardPlan) {
            this.cardPlan = cardPlan;
        }

        public String getCardPercent() {
            return cardPercent;
        }

        public void setCardPercent(String cardPercent) {
            this.cardPercent = cardPercent;
        }

        public String getCardDefeat() {
            return cardDefeat;
        }

        public void setCardDefeat(String cardDefeat) {
            this.cardDefeat = cardDefeat;
        }

        public String getQuestionOught() {
            return questionOught;
        }

        public void setQuestionOught(String questionOught) {
            this.questionOught = questionOught;
        }

        public String getQuestionDone() {
            return questionDone;
        }

        public void setQuestionDone(String questionDone) {
            this.questionDone = questionDone;
        }

        public List<OughtEntity> getOughtList() {
            return oughtList;
        }

        public void setOughtList(List<OughtEntity> oughtList) {
            this.oughtList = oughtList;
        }

        public List<OughtEntity> getDoneList() {
            return doneList;
        }

        public void setDoneList(List<OughtEntity> doneList) {
            this.doneList = doneList;
        }

        public List<WinEntity> getWinList() {
            return winList;
        }

        public void setWinList(List<WinEntity> winList) {
            this.winList = winList;
        }


        /**
         * 应做习题和已完成习题
         */
        public static class OughtEntity {
            private String qtypeName; //题型名称
            /**
             * Unlike the parent's string fields, count is an int and reads as 0 when never set.
             */
            private int count;  //应完或已完习题数

            public String getQtypeName() {
                return qtypeName;
            }

            public void setQtypeName(String qtypeName) {
                this.qtypeName = qtypeName;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        /**
         * 胜任情况
         */
        public static class WinEntity {
            private String qtypeName;//胜任情况范围数据
            /**
             * percent and questionDefeat are plain ints, so a missing value reads as 0 and cannot
             * be told apart from a real zero.
             */
            private int percent;//胜任率（正确率）
            private int questionDefeat; //打败人数
            private String levelName;  //单科名称

            public String getQtypeName() {
                return qtypeName;
            }

            public void setQtypeName(String qtypeName) {
                this.qtypeName = qtypeName;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public int getQuestionDefeat() {
                return questionDefeat;
            }

            public void setQuestionDefeat(int questionDefeat) {
                this.questionDefeat = questionDefeat;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }
        }


    }
}
