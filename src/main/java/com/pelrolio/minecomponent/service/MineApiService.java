/*
 * Declares the Retrofit endpoints that the mine component's models call through HttpClient, and
 * maps each method to one POST path that returns an RxJava Observable of a BaseResultEntity. The
 * wrapper's type argument is the payload shape. Most endpoints take a form-encoded FormBody that
 * callers build from a parameter map, as PDFListModel does with ParamsUtils. The report endpoints
 * instead carry their inputs in path segments or in the query string. With an RxJava call adapter,
 * no request is sent until something subscribes.
 */
package com.pelrolio.minecomponent.service;

import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.minecomponent.entity.AttendanceBean;
import com.pelrolio.minecomponent.entity.AttendanceStudentDayBean;
import com.pelrolio.minecomponent.entity.AttendanceStudentMonthBean;
import com.pelrolio.minecomponent.entity.CardReportBean;
import com.pelrolio.minecomponent.entity.CardsQtBean;
import com.pelrolio.minecomponent.entity.CardsReportDetailBean;
import com.pelrolio.minecomponent.entity.CityBean;
import com.pelrolio.minecomponent.entity.CourseDetailSelfBean;
import com.pelrolio.minecomponent.entity.CourseDetailSelfLawBean;
import com.pelrolio.minecomponent.entity.CourseDetailSelfStageBean;
import com.pelrolio.minecomponent.entity.CoursePlanBean;
import com.pelrolio.minecomponent.entity.CoursePlanSubmit;
import com.pelrolio.minecomponent.entity.CoursePlanTime;
import com.pelrolio.minecomponent.entity.CoursePlanTodayBean;
import com.pelrolio.minecomponent.entity.EBookEntity;
import com.pelrolio.minecomponent.entity.GuidePlanCourseEntity;
import com.pelrolio.minecomponent.entity.GuidePlanEntity;
import com.pelrolio.minecomponent.entity.JumpInfoEntity;
import com.pelrolio.minecomponent.entity.LeaveManagerBean;
import com.pelrolio.minecomponent.entity.QuestionAnswerReportBean;
import com.pelrolio.minecomponent.entity.ReportLawEntity;
import com.pelrolio.minecomponent.entity.ReportListEntity;
import com.pelrolio.minecomponent.entity.ScoreInfoBean;
import com.pelrolio.minecomponent.entity.ScoreLogBean;
import com.pelrolio.minecomponent.entity.SmallTestCTBean;
import com.pelrolio.minecomponent.entity.StudyStateEntity;
import com.pelrolio.minecomponent.entity.TrueOrFalsePracticeEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MineApiService {

    /**
     * Paged list; PDFListModel.getDataList fills the form with courseType, pageNum and pageSize.
     */
    @POST("api/other/ebook/list/v2")
    Observable<BaseResultEntity<EBookEntity>> getPDFList(@Body FormBody formBody);

    @POST("api/other/ebook/view/add")
    Observable<BaseResultEntity<String>> recordLog(@Body FormBody formBody);

    @POST("api/self/bzr/omWxBzr/get")
    Observable<BaseResultEntity<JumpInfoEntity>> getJumpInfo(@Body FormBody formBody);
    
    /**
     * Together with the qtRecord get and add endpoints below, these calls return the question list
     * and the answer report as entities, while submission returns only a String payload.
     */
    @POST("api/center/coursework/courseQuestion/list")
    Observable<BaseResultEntity<TrueOrFalsePracticeEntity>> getSmallTestList(@Body FormBody formBody);

    @POST("api/center/coursework/qtRecord/get")
    Observable<BaseResultEntity<QuestionAnswerReportBean>> getSmallTestReport(@Body FormBody formBody);

    @POST("api/center/coursework/qtRecord/add")
    Observable<BaseResultEntity<String>> submitSmallTest(@Body FormBody formBody);

    /**
     * The annotation path, not the method name, decides the request: getClassDetail posts to
     * stage, getLawDetail to list and getStageDetail to law, and each parses into its own bean.
     */
    @POST("api/self/study/course/anon/stage")
    Observable<BaseResultEntity<CourseDetailSelfBean>> getClassDetail(@Body FormBody formBody);

    @POST("api/self/study/course/anon/list")
    Observable<BaseResultEntity<CourseDetailSelfLawBean>> getLawDetail(@Body FormBody formBody);

    @POST("api/self/study/course/anon/law")
    Observable<BaseResultEntity<CourseDetailSelfStageBean>> getStageDetail(@Body FormBody formBody);

    /**
     * The item list, add and del calls manage score items, and the record endpoints adjust, list
     * and upload student scores; only the two list calls return structured data.
     */
    @POST("api/center/sparta/score/item/list")
    Observable<BaseResultEntity<ScoreInfoBean>> getScoreInfoList(@Body FormBody formBody);

    @POST("api/center/sparta/score/item/add")
    Observable<BaseResultEntity<String>> addItemScore(@Body FormBody formBody);

    @POST("api/center/sparta/score/item/del")
    Observable<BaseResultEntity<String>> removeItemScore(@Body FormBody formBody);

    @POST("api/center/sparta/score/record/adjust")
    Observable<BaseResultEntity<String>> operateStudentScore(@Body FormBody formBody);

    @POST("api/center/sparta/score/record/list")
    Observable<BaseResultEntity<ScoreLogBean>> getScoreLogList(@Body FormBody formBody);

    @POST("api/center/sparta/score/record/upload")
    Observable<BaseResultEntity<String>> uploadInfo(@Body FormBody formBody);

    /**
     * Shares QuestionAnswerReportBean with the small-test report above, but sits under the
     * other/classexam prefix.
     */
    @POST("api/other/classexam/classQtRecord/get")
    Observable<BaseResultEntity<QuestionAnswerReportBean>> getStageTestReport(@Body FormBody formBody);

    @POST("api/other/classexam/classQtRecord/add")
    Observable<BaseResultEntity<String>> submitStageTest(@Body FormBody formBody);

    /**
     * Reuses the StudentDTO type nested in ScoreInfoBean, so a change to that class changes how
     * this list parses.
     */
    @POST("api/center/spartaclockdetail/students")
    Observable<BaseResultEntity<List<ScoreInfoBean.StudentDTO>>> getStudentsInfo(@Body FormBody formBody);

    /**
     * The all-user month call yields plain strings, while the day, user-month and user-day calls
     * below each parse into their own attendance beans.
     */
    @POST("api/center/spartaclockdetail/allUserMonth")
    Observable<BaseResultEntity<List<String>>> getAttendanceMonthInfo(@Body FormBody formBody);

    @POST("api/center/spartaclockdetail/allUserDay")
    Observable<BaseResultEntity<AttendanceBean>> getAttendanceDayInfo(@Body FormBody formBody);

    @POST("api/center/spartaclockdetail/userMonth")
    Observable<BaseResultEntity<AttendanceStudentMonthBean>> getStudentMonthInfo(@Body FormBody formBody);

    @POST("api/center/spartaclockdetail/userDay")
    Observable<BaseResultEntity<List<AttendanceStudentDayBean>>> getStudentDayInfo(@Body FormBody formBody);

    @POST("api/center/spartaclockdetail/updateStuName")
    Observable<BaseResultEntity<String>> modifyName(@Body FormBody formBody);

    @POST("api/center/coursework/qtError/list")
    Observable<BaseResultEntity<List<SmallTestCTBean>>> getSmallTestErrorList(@Body FormBody formBody);

    @POST("api/center/coursework/qtError/qt/list")
    Observable<BaseResultEntity<TrueOrFalsePracticeEntity>> getSmallTestCTBList(@Body FormBody formBody);

    /**
     * These three checks return their answer as a String payload, which callers must interpret
     * themselves.
     */
    @POST("api/self/selfPlanTime/isPlan")
    Observable<BaseResultEntity<String>> hasPlan(@Body FormBody formBody);

    @POST("api/self/selfPlanTime/isSpring")
    Observable<BaseResultEntity<String>> hasSpring(@Body FormBody formBody);

    @POST("api/self/selfPlanTime/courseStatus")
    Observable<BaseResultEntity<String>> hasNotAlreadyCourse(@Body FormBody formBody);

    /**
     * The stage call returns CoursePlanBean items, lawList and noStage return LawBean lists, and
     * chapterList returns a single LawBean, so the generic types must match each shape.
     */
    @POST("api/self/selfPlanTime/stage")
    Observable<BaseResultEntity<List<CoursePlanBean>>> getCoursePlanData(@Body FormBody formBody);

    @POST("api/self/selfPlanTime/lawList")
    Observable<BaseResultEntity<List<CoursePlanBean.LawBean>>> getCoursePlanStageData(@Body FormBody formBody);

    @POST("api/self/selfPlanTime/noStage")
    Observable<BaseResultEntity<List<CoursePlanBean.LawBean>>> getCoursePlanNoStage(@Body FormBody formBody);

    @POST("api/self/selfPlanTime/chapterList")
    Observable<BaseResultEntity<CoursePlanBean.LawBean>> getCoursePlanLawData(@Body FormBody formBody);

    @POST("api/self/selfPlanTime/dayTime")
    Observable<BaseResultEntity<List<CoursePlanTime>>> getCoursePlanTimeList(@Body FormBody formBody);

    /**
     * The saved plan comes back as a String-to-String map, not as a bean.
     */
    @POST("api/self/selfPlanTime/savePlan")
    Observable<BaseResultEntity<Map<String,String>>> createCoursePlan(@Body FormBody formBody);

    /**
     * Uses the selfPlanDay prefix, unlike the selfPlanTime calls around it.
     */
    @POST("api/self/selfPlanDay/deletePlan")
    Observable<BaseResultEntity<String>> deletePlan(@Body FormBody formBody);

    @POST("api/self/selfPlanTime/submitPlan")
    Observable<BaseResultEntity<CoursePlanSubmit>> submitCoursePlan(@Body FormBody formBody);

    /**
     * Takes no parameters, so Retrofit posts an empty request body.
     */
    @POST("api/self/selfPlanTime/planYear")
    Observable<BaseResultEntity<List<String>>> getCoursePlanYear();

    /**
     * Today's plan, the completing list, the next card and the update call below all parse into
     * CoursePlanTodayBean.
     */
    @POST("api/self/selfPlanDay/todayPlan")
    Observable<BaseResultEntity<CoursePlanTodayBean>> getPlanTodayData(@Body FormBody formBody);

    @POST("api/self/selfPlanDay/completingList")
    Observable<BaseResultEntity<CoursePlanTodayBean>> getPlanAlreadyList(@Body FormBody formBody);

    @POST("api/self/selfPlanDay/nextCard")
    Observable<BaseResultEntity<CoursePlanTodayBean>> getPlanTodayContinue(@Body FormBody formBody);
    
    /**
     * This path shares its last segment with the next one, but the other prefix returns a list of
     * strings instead of CoursePlanTodayBean, so each method must stay paired with its own prefix.
     */
    @POST("api/other/selfPlanDay/updateTodayPlan")
    Observable<BaseResultEntity<List<String>>> getPlanAlreadyDate(@Body FormBody formBody);
    
    @POST("api/self/selfPlanDay/updateTodayPlan")
    Observable<BaseResultEntity<CoursePlanTodayBean>> updatePlanTodayData(@Body FormBody formBody);

    /**
     * The plan and class calendars return per-day StudyStateEntity lists, and the matching day
     * calls return GuidePlanEntity lists.
     */
    @POST("api/self/selfTakeCard/planCalendar")
    Observable<BaseResultEntity<List<StudyStateEntity>>> getCalendarStudyInfo(@Body FormBody formBody);
    
    @POST("api/self/selfTakeCard/dayCalendar")
    Observable<BaseResultEntity<List<GuidePlanEntity>>> getCalendarGuideList(@Body FormBody formBody);

    @POST("api/self/selfTakeCard/dayClassCalendar")
    Observable<BaseResultEntity<List<GuidePlanEntity>>> getHistoryGuideList(@Body FormBody formBody);

    @POST("api/self/selfTakeCard/classCalendar")
    Observable<BaseResultEntity<List<StudyStateEntity>>> getHistoryStudyInfo(@Body FormBody formBody);

    @POST("api/self/selfPlanDay/start")
    Observable<BaseResultEntity<String>> updateStudyStatus(@Body FormBody formBody);

    /**
     * The dxPlan and dkPlan endpoints both parse into GuidePlanCourseEntity.
     */
    @POST("api/self/selfPlanDay/dxPlan")
    Observable<BaseResultEntity<GuidePlanCourseEntity>> getCourseGuideList(@Body FormBody formBody);

    @POST("api/self/selfPlanDay/dkPlan")
    Observable<BaseResultEntity<GuidePlanCourseEntity>> getSingleGuideList(@Body FormBody formBody);

    @POST("api/self/online/selfOnline/delete")
    Observable<BaseResultEntity<String>> exitClass(@Body FormBody formBody);

    @POST("api/center/coursework/qtError/submit")
    Observable<BaseResultEntity<String>> submitSmallTestCTB(@Body FormBody formBody);

    @POST("api/center/leave/sbdUserLeave/mgList")
    Observable<BaseResultEntity<LeaveManagerBean>> getLeaveList(@Body FormBody formBody);

    @POST("api/center/leave/sbdUserLeave/sh")
    Observable<BaseResultEntity<String>> manageLeaveStatus(@Body FormBody formBody);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path on
     * the base URL, unlike the relative paths elsewhere; the trailing segment is literal.
     */
    @POST("/api/common/dicArea/anon/tree/1")
    Observable<BaseResultEntity<List<CityBean>>> getCityInfo();

    @POST("api/self/study/user/record/add")
    Observable<BaseResultEntity<String>> uploadStudyProgress(@Body FormBody formBody);

    @POST("api/center/coursework/qtError/del")
    Observable<BaseResultEntity<String>> deleteQuestion(@Body FormBody formBody);

    /**
     * Returns ids as an ArrayList; getCardQuestionList below posts to getDetailByIds and returns
     * CardsQtBean details.
     */
    @POST("api/self/ques/remeberQids")
    Observable<BaseResultEntity<ArrayList<String>>> getTestIds(@Body FormBody formBody);

    @POST("api/self/ques/stuCheckIn/add")
    Observable<BaseResultEntity<String>> studyStreak(@Body FormBody formBody);

    @POST("api/self/ques/getDetailByIds")
    Observable<BaseResultEntity<ArrayList<CardsQtBean>>> getCardQuestionList(@Body FormBody formBody);

    /**
     * Counts come back keyed by String as Integer values.
     */
    @POST("api/self/selfPlanTime/checkingCard")
    Observable<BaseResultEntity<Map<String, Integer>>> getCardNum(@Body FormBody formBody);

    /**
     * Retrofit URL-encodes the id into the path and throws if it is null.
     */
    @POST("api/self/ques/userPlanRecord/{id}")
    Observable<BaseResultEntity<CardsReportDetailBean>> getCardsReportDetail(@Path("id") String id);

    /**
     * Mixes a path segment for planId with a form body for the answers.
     */
    @POST("api/self/ques/userPlanRecord/submit/{planId}")
    Observable<BaseResultEntity<CardsReportDetailBean>> submitCardsTest(@Path("planId") String planId, @Body FormBody formBody);

    /**
     * Retrofit binds placeholders by name, not by order, so the path runs type, planUserId, lawId
     * while the parameters run planUserId, chapterId, type, and chapterId fills lawId.
     */
    @POST("api/self/ques/planReport/{type}/{planUserId}/{lawId}")
    Observable<BaseResultEntity<ReportListEntity>> getReportListData(@Path("planUserId") String planUserId, @Path("lawId") String chapterId, @Path("type") String type,@Query("onlineId") String onlineId);

    /**
     * Same binding rules as above: both values go into the path, and a null onlineId is left out
     * of the query string.
     */
    @POST("api/self/ques/planReportLaws/{type}/{planUserId}")
    Observable<BaseResultEntity<ReportLawEntity>> getReportLawData(@Path("planUserId") String planUserId, @Path("type") String type,@Query("onlineId") String onlineId);
    
    /**
     * Although this is a POST, every map entry goes into the URL query string through toString and
     * no body is sent; a null value makes Retrofit throw.
     */
    @POST("api/self/ques/userPlanRecords")
    Observable<BaseResultEntity<List<CardReportBean.CardItemDTO>>> getReportList(@QueryMap Map<String, Object> map);
    
    /**
     * The payload is a single Integer count.
     */
    @POST("api/self/selfPlanTime/checkLaws")
    Observable<BaseResultEntity<Integer>> checkLawCount(@Body FormBody formBody);

}
