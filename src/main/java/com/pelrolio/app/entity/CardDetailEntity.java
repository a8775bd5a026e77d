/*
 * Carries one course card's data, mostly as strings, and serves it to card-opening code through
 * CardIntentUtil.CardProvider. Plain getters and setters cover each field. Some provider methods
 * map onto fields with other names: getName returns title and getCardStatus returns testStatus.
 * getQtIds turns the comma-separated questionIds into a list. All fields are String or int, so the
 * whole object can be written with Java serialization.
 */
package com.pelrolio.app.entity;

import android.text.TextUtils;

import com.pelrolio.app.utils.CardIntentUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardDetailEntity implements Serializable, CardIntentUtil.CardProvider {
    private String planId;//课程id
    private String recordId;//记录id
    private String cardId;//节点id
    private String classId;//班级id
    private String title;//标题
    private String videoStatus;//视频是否学习
    private String id;//课时id
    private String testStatus;//做题是否学习
    private String questionIds;//1,2,3
    private String realQuestionIds;//会做的题
    private String qtype;//试卷类型
    private String correctRate;//正确率
    private String wrongCount;//错题数量
    private String qcount;//题目数量
    private String videoId;//视频ID
    private String pdfUrl;//PDF 地址
    private String videoUrl;//视频 地址

    private String legalProvisions;// "第三百四十一条   金融机构工作人员在票据业务中 弄虚作假，骗取财 物，数额较大的..."

    /**
     * Defaults to 0 when never set.
     */
    private int duration; //115  时长
    private String onLineId;
    private String pageSource;//home所有课程 school - 班级列表
    private String cardType;//卡片类型 xb0协议卡 xb1视频卡 xb2看书卡 xb3做题卡 xb4模拟考试卡 xb5预习卡 xb6复习卡 xb7随堂考试
    private String lawId;//法律 法规id

    public String getOnLineId() {
        return onLineId;
    }

    public void setOnLineId(String onLineId) {
        this.onLineId = onLineId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Reads and writes the qtype field, but the accessor spelling, qType, differs from the field
     * name.
     */
    public String getqType() {
        return qtype;
    }

    public void setqType(String qType) {
        this.qtype = qType;
    }

    @Override
    public String getCardId() {
        return cardId;
    }

    /**
     * The provider's card status is the test status; videoStatus is not consulted.
     */
    @Override
    public String getCardStatus() {
        return testStatus;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }


    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Both getName and getTitle return title, so setTitle changes both.
     */
    @Override
    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    /**
     * Always 0, since this entity stores no countdown value.
     */
    @Override
    public int getCountDown() {
        return 0;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public String getRealQuestionIds() {
        return realQuestionIds;
    }

    public void setRealQuestionIds(String realQuestionIds) {
        this.realQuestionIds = realQuestionIds;
    }

    public String getLegalProvisions() {
        return legalProvisions;
    }

    public void setLegalProvisions(String legalProvisions) {
        this.legalProvisions = legalProvisions;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public String getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(String wrongCount) {
        this.wrongCount = wrongCount;
    }

    /**
     * Backed by qcount; as with qtype, the accessor spelling differs from the field name.
     */
    public String getqCount() {
        return qcount;
    }

    public void setqCount(String qCount) {
        this.qcount = qCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    @Override
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Splits questionIds on commas into a new mutable list. For example, "1,2,3" gives
     * ["1","2","3"], and "1,,2" keeps an empty middle entry. A trailing comma, as in "1,2,", gives
     * ["1","2"] because split drops trailing empty strings. Null or empty input gives an empty
     * list, never null.
     */
    @Override
    public ArrayList<String> getQtIds() {
        if (!TextUtils.isEmpty(questionIds)) {
            List<String> strList = Arrays.asList(questionIds.split(","));
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list and the
            // interface method returns ArrayList.
            return new ArrayList<>(strList);
        }
        return new ArrayList<>();
    }
}
