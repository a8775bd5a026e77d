/*
 * Reports user-interaction events and one user property to the Jiguang JOperate SDK through static
 * methods. init stores a Context in a static field, and every reporting call hands that field to
 * JOperateInterface.getInstance, so init has to run before them. Each public event method fixes an
 * event ID, in most cases its own name. It then passes either no parameter, one key/value pair, or
 * a HashMap of string pairs to one of two private onEvent overloads, which build a JSONObject and
 * call the SDK's onEvent. guoer_count instead sets a user profile property through profileSet.
 */
package com.pelrolio.library.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.joperate.api.JOperateInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 极光统计工具类
 */

public class JAnalyticsUtil {

    /**
     * Shared by every reporting method. It stays null until init runs, and a later init call
     * replaces it, since nothing else in the class writes this field.
     */
    private static Context context;

    /**
     * Must be called before any event or profile method, because each of them passes the stored
     * context to JOperateInterface.getInstance.
     */
    public static void init(Context context) {
        JAnalyticsUtil.context = context;
    }

    /**
     * 设置用户属性：投稿数量
     *
     * @param count 投稿数量
     */
    public static void guoer_count(int count) {
        // The whole body sits in one try, including the SDK lookup and profileSet, so any failure
        // here is printed and swallowed and never reaches the caller. The event helpers below do
        // not do this.
        try {
            JSONObject jsonObject = new JSONObject();
            // count is stored as a JSON number, while every event parameter in this class is a
            // string; guoer_count(3) sends {"guoer_count":3}.
            jsonObject.put("guoer_count", count);
            JOperateInterface joperate = JOperateInterface.getInstance(context);
            // profileSet records a user property rather than an event. The callback body is empty,
            // so the result code and message it receives are discarded.
            joperate.profileSet(jsonObject, new JOperateInterface.CallBack() {
                @Override
                public void onCallBack(int code, String message) {
                }
            });
        } catch (Throwable throwable) {
            // Catching Throwable means Errors stop here as well as exceptions, and the printed
            // stack trace is the only sign of a failure.
            throwable.printStackTrace();
        }
    }


    /**
     * 极光登录事件（空实现）
     */
    public static void onLoginEvent(String data, boolean result) {
    }

    /**
     * 极光统计事件(单个参数)
     *
     * @param eventId 事件ID
     * @param key     参数名，为空时不带参数
     * @param value   参数值
     */
    private static void onEvent(String eventId, String key, String value) {
        // An empty object, not null, is sent when there is nothing to add, so the SDK call below
        // always receives a JSONObject.
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or empty key means the event has no parameter, and value is then ignored.
            // home_study_report() sends {}, while home_tag("Math") sends
            // {"home_tag_title":"Math"}.
            if (!TextUtils.isEmpty(key)) {
                // With Android's JSONObject, putting a null value removes the key instead of
                // storing it, so home_tag(null) also sends {}.
                jsonObject.put(key, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The SDK lookup and onEvent sit outside the try, so an exception thrown by them
        // propagates to the caller, unlike in guoer_count.
        JOperateInterface joperate = JOperateInterface.getInstance(context);
        joperate.onEvent(eventId, jsonObject);
    }

    /**
     * 极光统计事件(有参数)
     *
     * @param eventId 事件ID
     * @param params  参数集合
     */
    private static void onEvent(String eventId, HashMap<String, String> params) {
        // Produces the same shape as the single-pair overload: an object of string pairs, empty if
        // nothing could be added.
        JSONObject jsonObject = new JSONObject();
        try {
            // A null params map throws here and is caught, so the event is still sent, with an
            // empty object.
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                // Entry order does not matter because a JSON object is unordered. A null value
                // drops that key. A null key makes put throw, which ends the loop and sends only
                // the pairs added so far, and since HashMap order is unspecified, which pairs
                // those are is not fixed.
                jsonObject.put(key, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        JOperateInterface joperate = JOperateInterface.getInstance(context);
        joperate.onEvent(eventId, jsonObject);
    }

    /**
     * 首页360 Banner
     */
    public static void home_360_banner(String
                                               name, String banenr_url) {
        // banner_title plus picture_url is the pair used by most two-argument banner events here,
        // such as home_private_banner, guoer_banner, tk_banner_left and the screen events, so the
        // same fields line up across event IDs.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("banner_title", name);
        hashMap.put("picture_url", banenr_url);
        onEvent("home_360_banner", hashMap);
    }

    /**
     * 学习报告
     */
    public static void home_study_report() {
        // Passing null for both key and value is the no-parameter form of the helper; the SDK
        // receives the event ID with an empty object.
        onEvent("home_study_report", null, null);
    }

    /**
     * 大学院标签
     */
    public static void home_tag(String title) {
        onEvent("home_tag", "home_tag_title", title);
    }

    /**
     * 大学院更多
     */
    public static void home_360_more() {
        onEvent("home_360_more", null, null);
    }

    /**
     * 免费标签
     */
    public static void home_free_tag(String title) {
        onEvent("home_free_tag", "home_free_tag_title", title);
    }

    /**
     * 精选名师
     */
    public static void home_free_teacher(String
                                                 teacherName) {
        // teacher_name is also a key in free_video_list, so both events carry the teacher under
        // the same field.
        onEvent("home_free_teacher", "teacher_name", teacherName);
    }

    /**
     * 真题Banner
     */
    public static void home_private_banner(String
                                                   name, String banenr_url) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("banner_title", name);
        hashMap.put("picture_url", banenr_url);
        // Uses the same keys as home_360_banner; only the event ID tells the two banner events
        // apart.
        onEvent("home_private_banner", hashMap);
    }

    /**
     * 真题更多
     */
    public static void home_private_more() {
        onEvent("home_private_more", null, null);
    }

    /**
     * 备考包
     */
    public static void home_study_pack() {
        onEvent("home_study_pack", null, null);
    }

    /**
     * 备考包Item点击
     */
    public static void home_info_list(String name) {
        onEvent("home_info_list", "info_name", name);
    }

    /**
     * 开屏视频 关闭按钮
     */
    public static void home_video_close() {
        onEvent("home_video_close", null, null);
    }

    /**
     * 开屏视频 播放按钮
     */
    public static void home_video_play() {
        onEvent("home_video_play", null, null);
    }

    /**
     * 招生简章
     */
    public static void home_service() {
        onEvent("home_service", null, null);
    }

    /**
     * 招生简章item点击
     */
    public static void service_content(String name) {
        onEvent("service_content", "service_title", name);
    }

    /**
     * 消息
     */
    public static void home_message() {
        onEvent("home_message", null, null);
    }

    /**
     * 今日资讯更多
     */
    public static void home_new_more() {
        onEvent("home_new_more", null, null);
    }

    /**
     * 今日资讯item点击
     */
    public static void home_new_content(String name) {
        onEvent("home_new_content", "new_title", name);
    }

    /**
     * 选择听课
     */
    public static void free_video_list(String teacherName, String getYear, String getStage) {
        // The map overload is used because three pairs are needed, and the single-pair helper
        // carries at most one. free_video_list("T", "Y1", "S1") sends
        // {"teacher_name":"T","free_year":"Y1","free_stage":"S1"}.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("teacher_name", teacherName);
        hashMap.put("free_year", getYear);
        hashMap.put("free_stage", getStage);
        onEvent("free_video_list", hashMap);
    }

    /**
     * 0元听课标签
     */
    public static void free_video_tag(String name) {
        // Tag events each have their own key ending in _title: free_tag_title here, and
        // home_tag_title, video_tag_title, study_tag_title, report_tag_title, error_tag_title and
        // collect_tag_title elsewhere.
        onEvent("free_video_tag", "free_tag_title", name);
    }

    /**
     * 课程列表标签包
     */
    public static void video_list_tag(String name) {
        onEvent("video_list_tag", "video_tag_title", name);
    }

    /**
     * 备考计划
     */
    public static void video_list_study() {
        onEvent("video_list_study", null, null);
    }

    /**
     * 课程列表banner
     */
    public static void video_list_banner(String name) {
        // The single argument goes under picture_url, the key the two-argument banner events fill
        // from their second argument, and no banner_title is sent.
        onEvent("video_list_banner", "picture_url", name);
    }

    /**
     * 课程列表下载
     */
    public static void video_list_download() {
        onEvent("video_list_download", null, null);
    }

    /**
     * 课程列表测试
     */
    public static void video_list_test() {
        onEvent("video_list_test", null, null);
    }

    /**
     * 播放器设置
     */
    public static void player_set(String name) {
        onEvent("player_set", null, null);
    }

    /**
     * 分享
     */
    public static void player_share() {
        onEvent("player_share", null, null);
    }

    /**
     * 切换清晰度
     */
    public static void player_switch(String name) {
        // The player setting events each put the chosen value under a key named after the event
        // plus _content. For example, player_rate("1.5x") sends {"player_rate_content":"1.5x"}.
        onEvent("player_switch", "player_switch_content", name);
    }

    /**
     * 切换小窗口
     */
    public static void player_small(String name) {
        onEvent("player_small", null, name);
    }

    /**
     * 切换倍速
     */
    public static void player_rate(String name) {
        onEvent("player_rate", "player_rate_content", name);
    }

    /**
     * 自动切集
     */
    public static void player_auto_close(String name) {
        onEvent("player_auto_close", "player_auto_close_content", name);
    }

    /**
     * 切集连播
     */
    public static void player_continue(String name) {
        onEvent("player_continue", "player_continue_content", name);
    }

    /**
     * 片尾显示
     */
    public static void player_skip(String name) {
        onEvent("player_skip", "player_skip_content", name);
    }

    /**
     * 选集
     */
    public static void player_select(String name) {
        onEvent("player_select", null, name);
    }

    /**
     * 下一节课
     */
    public static void player_full_next(String name) {
        onEvent("player_full_next", null, name);
    }

    /**
     * 全屏倍速
     */
    public static void player_full_rate(String name) {
        onEvent("player_full_rate", null, name);
    }

    /**
     * 快进
     */
    public static void player_forward(String name) {
        onEvent("player_forward", null, name);
    }

    /**
     * 快退
     */
    public static void player_back(String name) {
        onEvent("player_back", null, name);
    }

    /**
     * 消息列表内容
     */
    public static void message_list_content(String name) {
        onEvent("message_list_content", "message_list_title", name);
    }

    /**
     * new_message_banner
     */
    public static void new_message_banner(String name) {
        onEvent("new_message_banner", null, name);
    }

    /**
     * 大学院搜索
     */
    public static void tk_search(String name) {
        onEvent("tk_search", null, name);
    }

    /**
     * 大学院金刚
     */
    public static void tk_jingang(String name) {
        // The tk, study, course_detail and mine jingang events use the same key-plus-_content
        // pattern. home_jingang instead uses home_jingang_title.
        onEvent("tk_jingang", "tk_jingang_content", name);
    }

    /**
     * 大学院Banner
     */
    public static void tk_banner(String name) {
        // Unlike tk_banner_left and tk_banner_right, this event sends only banner_title, with no
        // picture_url.
        onEvent("tk_banner", "banner_title", name);
    }

    /**
     * 底部导航栏点击
     */
    public static void tabbar_click(String name) {
        onEvent("tabbar_click", "tabbar_title", name);
    }

    /**
     * 我的课程标签
     */
    public static void study_tag(String name) {
        onEvent("study_tag", "study_tag_title", name);
    }

    /**
     * 我的课程金刚
     */
    public static void study_jingang(String name) {
        onEvent("study_jingang", "study_jingang_content", name);
    }

    /**
     * 我的课程中心
     */
    public static void study_service(String name) {
        onEvent("study_service", null, name);
    }

    /**
     * 我的课程机会
     */
    public static void study_nodata(String name) {
        onEvent("study_nodata", null, name);
    }

    /**
     * 我的课程筛选
     */
    public static void course_detail_filter(String name) {
        onEvent("course_detail_filter", null, name);
    }

    /**
     * 课程下载
     */
    public static void course_detail_download(String name) {
        onEvent("course_detail_download", null, name);
    }

    /**
     * 课程金刚
     */
    public static void course_detail_jingang(String name) {
        onEvent("course_detail_jingang", "course_detail_jingang_content", name);
    }

    /**
     * 继续观看
     */
    public static void course_detail_continue(String name) {
        onEvent("course_detail_continue", null, name);
    }

    /**
     * 全部课程
     */
    public static void course_detail_curriculum(String name) {
        onEvent("course_detail_curriculum", null, name);

    }

    /**
     * 课程列表下载
     */
    public static void course_list_download(String name) {
        onEvent("course_list_download", null, name);
    }

    /**
     * 课程列表任务
     */
    public static void course_list_task(String name) {
        onEvent("course_list_task", null, name);
    }

    /**
     * 课程列表总结
     */
    public static void course_list_summary(String name) {
        onEvent("course_list_summary", null, name);
    }

    /**
     * 开启任务
     */
    public static void task_begin(String name) {
        // task_begin, task_again and task_report share the task_title key, so one task can be
        // followed across the three events by its title. The exam events do the same with
        // exam_title.
        onEvent("task_begin", "task_title", name);
    }

    /**
     * 再次做题
     */
    public static void task_again(String name) {
        onEvent("task_again", "task_title", name);
    }

    /**
     * 查看解析
     */
    public static void task_report(String name) {
        onEvent("task_report", "task_title", name);
    }

    /**
     * 开启考试
     */
    public static void exam_begin(String name) {
        onEvent("exam_begin", "exam_title", name);
    }

    /**
     * 继续考试
     */
    public static void exam_continue(String name) {
        onEvent("exam_continue", "exam_title", name);
    }

    /**
     * 重新考试
     */
    public static void exam_again(String name) {
        onEvent("exam_again", "exam_title", name);
    }

    /**
     * 查看结果
     */
    public static void exam_report(String name) {
        onEvent("exam_report", "exam_title", name);
    }

    /**
     * 作答
     */
    public static void answer_selected(String zuoda) {
        onEvent("answer_selected", null, zuoda);
    }

    /**
     * 作答评价
     */
    public static void answer_detail_evaluate(String zuoda) {
        onEvent("answer_detail_evaluate", null, zuoda);
    }

    /**
     * 答案收藏
     */
    public static void answer_detail_collect(String zuoda) {
        onEvent("answer_detail_collect", null, zuoda);
    }

    /**
     * 开启数据
     */
    public static void data_collect(String zuoda) {
        onEvent("data_collect", null, zuoda);
    }

    /**
     * 学习报告标签
     */
    public static void report_tag(String title) {
        onEvent("report_tag", "report_tag_title", title);
    }

    /**
     * 课程筛选
     */
    public static void report_course_filter(String title) {
        // report_course_filter and report_task_filter share report_filter_title, so only the event
        // ID says which filter the value came from.
        onEvent("report_course_filter", "report_filter_title", title);
    }

    /**
     * 任务筛选
     */
    public static void report_task_filter(String title) {
        onEvent("report_task_filter", "report_filter_title", title);
    }

    /**
     * 考试筛选
     */
    public static void report_exam_filter(String title) {
        onEvent("report_exam_filter", null, title);
    }

    /**
     * 错题标签
     */
    public static void error_tag(String title) {
        onEvent("error_tag", "error_tag_title", title);
    }

    /**
     * 收藏标签
     */
    public static void collect_tag(String title) {
        onEvent("collect_tag", "collect_tag_title", title);
    }

    /**
     * 点击重点
     */
    public static void player_point(String title) {
        // The player point, note, question and addnote events key the video under video_title;
        // their _detail variants add a second pair beside it.
        onEvent("player_point", "video_title", title);
    }

    /**
     * 点击重点详情
     */
    public static void player_point_detail(String title, String detail) {
        // player_point_detail("V1", "P2") sends {"video_title":"V1","video_point_title":"P2"}, so
        // the argument order decides which key each string lands in.
        HashMap<String, String> map = new HashMap<>();
        map.put("video_title", title);
        map.put("video_point_title", detail);
        onEvent("player_point_detail", map);
    }

    /**
     * 点击笔记
     */
    public static void player_note(String title) {
        onEvent("player_note", "video_title", title);
    }

    /**
     * 点击笔记详情
     */
    public static void player_note_detail(String title, String content) {
        // The full note content is sent as a parameter value under video_note_content, together
        // with the video title.
        HashMap<String, String> map = new HashMap<>();
        map.put("video_title", title);
        map.put("video_note_content", content);
        onEvent("player_note_detail", map);
    }

    /**
     * 点击提问
     */
    public static void player_question(String title) {
        onEvent("player_question", "video_title", title);
    }

    /**
     * 点击添加笔记
     */
    public static void player_addnote(String title) {
        onEvent("player_addnote", "video_title", title);
    }


    /**
     * 大学院详情推荐
     */
    public static void teacher_list_recommand(String title) {
        // product_name is the key for product clicks here and in the online, offline, live list
        // and objective_studypack product events.
        onEvent("teacher_list_recommand", "product_name", title);
    }

    /**
     * 开屏广告
     */
    public static void open_Screen(String title, String url) {
        // The reported ID is the lowercase literal open_screen even though the method name has a
        // capital S, and the SDK only ever sees the literal.
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        onEvent("open_screen", map);
    }

    /**
     * 开屏广告关闭事件
     */
    public static void open_Screen_Close(String title, String url) {
        // Uses the same two keys as open_Screen, so an open event and a close event can be matched
        // by title and picture.
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        onEvent("open_screen_close", map);
    }

    /**
     * 弹窗调研
     */
    public static void popup_Screen(String title, String url) {
        // Follows the open_Screen pattern, with the IDs popup_screen and popup_screen_close.
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        onEvent("popup_screen", map);
    }

    /**
     * 弹窗调研关闭事件
     */
    public static void popup_Screen_Close(String title, String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        onEvent("popup_screen_close", map);
    }

    /**
     * 直播课-线上点击
     */
    public static void home_online_content(String title) {
        onEvent("home_online_content", "product_name", title);
    }

    /**
     * 直播课-线上更多
     */
    public static void home_online_more() {
        onEvent("home_online_more", null, null);
    }

    /**
     * 直播课-线下点击
     */
    public static void home_offline_content(String title) {
        onEvent("home_offline_content", "product_name", title);
    }

    /**
     * 直播课-线下更多
     */
    public static void home_offline_more() {
        onEvent("home_offline_more", null, null);
    }

    /**
     * 搜索
     */
    public static void home_search() {
        onEvent("home_search", null, null);
    }

    /**
     * 签到
     */
    public static void home_sign() {
        onEvent("home_sign", null, null);
    }

    /**
     * 果粉分享
     */
    public static void guoer_share() {
        onEvent("guoer_share", null, null);
    }

    /**
     * 签到说明
     */
    public static void guoer_sign_explanation() {
        onEvent("guoer_sign_explanation", null, null);
    }

    /**
     * 果粉banner
     */
    public static void guoer_banner(String title, String imgUrl) {

        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", imgUrl);
        onEvent("guoer_banner", map);
    }

    /**
     * 果粉说明
     */
    public static void guoer_rule_explanation() {

        onEvent("guoer_rule_explanation", null, null);
    }

    /**
     * 果粉规则banner
     */
    public static void guoer_rule_banner(String title, String imgUrl) {

        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", imgUrl);
        // guoer_banner and guoer_rule_banner send identical keys, so only the event ID shows which
        // of the two the click came from.
        onEvent("guoer_rule_banner", map);
    }

    /**
     * 我的金刚位
     */
    public static void mine_jingang(String title) {
        onEvent("mine_jingang", "mine_jingang_content", title);
    }

    /**
     * 大学院Banner左侧
     */
    public static void tk_banner_left(String title, String imgUrl) {
        // The left and right banners send identical keys, and the side is carried only by the
        // event ID.
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", imgUrl);
        onEvent("tk_banner_left", map);
    }

    /**
     * 大学院Banner右侧
     */
    public static void tk_banner_right(String title, String imgUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", imgUrl);
        onEvent("tk_banner_right", map);
    }

    /**
     * 我的：投稿点击事件
     */
    public static void mine_guoer() {
        onEvent("mine_guoer", null, null);
    }

    /**
     * 首页直播入口
     */
    public static void home_live() {
        onEvent("home_live", null, null);
    }

    /**
     * 首页预约直播提醒
     */
    public static void home_live_yellow() {
        onEvent("home_live_yellow", null, null);
    }


    /**
     * 首页直播入口关闭
     */
    public static void home_live_close() {
        onEvent("home_live_close", null, null);
    }

    /**
     * 直播课列表前往直播间关闭
     */
    public static void live_product_list_close() {
        onEvent("live_product_list_close", null, null);
    }

    /**
     * 直播课列表前往直播间
     */
    public static void live_product_list(String title) {
        onEvent("live_product_list", "product_name", title);
    }

    /**
     * 直播课列表推荐跳转
     */
    public static void live_recommend_product(String title) {
        onEvent("live_recommend_product", "product_name", title);
    }

    /**
     * 首页阳光图标切换
     */
    public static void home_switch(String title) {
        // switch_title is shared with free_list_switch.
        onEvent("home_switch", "switch_title", title);
    }

    /**
     * 首页金刚位
     */
    public static void home_jingang(String title) {
        onEvent("home_jingang", "home_jingang_title", title);
    }

    /**
     * 免费听听列表页切换
     */
    public static void free_list_switch(String title) {
        onEvent("free_list_switch", "switch_title", title);
    }

    /**
     * 免费听列表内容
     */
    public static void free_list_content(String title) {
        // list_title is also used by novice_detail, second_detail and the two daixueying list
        // events.
        onEvent("free_list_content", "list_title", title);
    }

    /**
     * 免费听课程表
     */
    public static void free_list_timetable() {
        onEvent("free_list_timetable", null, null);
    }

    /**
     * 备考包内容点击
     */
    public static void studypack_list_content(String title, String url, String bannerType) {
        // This three-key banner form adds banner_type to the title and picture pair. The same
        // layout is repeated by novice_list_content, second_list_content, self_list_content,
        // objective_studypack_icon and the daixueying banner and icon events.
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        // bannerType is passed through as given; a null type leaves the key out of the sent
        // object.
        map.put("banner_type", bannerType);
        onEvent("studypack_list_content", map);
    }

    /**
     * 备考包内容直接去App(快速去逛逛)
     */
    public static void studypack_list_quick() {
        onEvent("studypack_list_quick", null, null);
    }

    /**
     * 新手导航内容
     */
    public static void novice_list_content(String title, String url, String bannerType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        map.put("banner_type", bannerType);
        onEvent("novice_list_content", map);
    }

    /**
     * 新手导航文章分类点击
     */
    public static void novice_detail(String sonTitle, String title) {
        // The first argument, sonTitle, goes under novice_title and the second under list_title.
        // novice_detail("A", "B") sends {"novice_title":"A","list_title":"B"}.
        HashMap<String, String> map = new HashMap<>();
        map.put("novice_title", sonTitle);
        map.put("list_title", title);
        onEvent("novice_detail", map);
    }

    /**
     * 考察必备内容
     */
    public static void second_list_content(String title, String url, String bannerType) {

        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        map.put("banner_type", bannerType);
        onEvent("second_list_content", map);
    }

    /**
     * 考察必备文章分类点击
     */
    public static void second_detail(String sonTitle, String title) {
        // Mirrors novice_detail, with second_title as the key for the first argument.
        HashMap<String, String> map = new HashMap<>();
        map.put("second_title", sonTitle);
        map.put("list_title", title);
        onEvent("second_detail", map);
    }

    /**
     * 自言自语自由话题
     */
    public static void self_list_content(String title, String url, String bannerType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        map.put("banner_type", bannerType);
        onEvent("self_list_content", map);
    }

    /**
     * 悬浮窗点击
     */
    public static void course_detail_fab() {
        onEvent("course_detail_fab", null, null);
    }

    /**
     * 悬浮窗点击链接
     */
    public static void fab_content(String title) {
        // fab_title is used only by this event, while course_detail_fab sends no pair at all.
        onEvent("fab_content", "fab_title", title);
    }

    /**
     * 备考日历时间调整
     */
    public static void self_adjust_time() {
        onEvent("self_adjust_time", null, null);
    }

    /**
     * 每日任务调整
     */
    public static void today_plan_adjust() {
        onEvent("today_plan_adjust", null, null);
    }

    /**
     * 完成今日任务
     */
    public static void today_plan_complete(String title) {
        // button_title is shared with the two daixueying stage events and test_result_button.
        onEvent("today_plan_complete", "button_title", title);
    }

    /**
     * 入学测试
     */
    public static void objective_studypack_product(String title, String url) {
        // Unlike the banner pairs, the title goes under product_name, matching
        // objective_studypack_list, while the image key stays picture_url.
        HashMap<String, String> map = new HashMap<>();
        map.put("product_name", title);
        map.put("picture_url", url);
        onEvent("objective_studypack_product", map);
    }

    /**
     * 免费领1800题
     */
    public static void objective_studypack_free() {
        onEvent("objective_studypack_free", null, null);
    }

    /**
     * 抢鲜用智学
     */
    public static void objective_studypack_zhixue() {
        onEvent("objective_studypack_zhixue", null, null);
    }

    /**
     * icon入口点击
     */
    public static void objective_studypack_icon(String title, String url, String bannerType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        map.put("banner_type", bannerType);
        onEvent("objective_studypack_icon", map);
    }

    /**
     * 产品列表点击
     */
    public static void objective_studypack_list(String title) {
        onEvent("objective_studypack_list", "product_name", title);
    }

    /**
     * 带学营页点击事件
     */
    public static void studypack_course_daixueying() {
        // This entry event carries no pair. The studypack_course_daixueying events below it add
        // banner, stage or list details.
        onEvent("studypack_course_daixueying", null, null);
    }

    /**
     * 带学营页点击事件
     */
    public static void studypack_course_daixueying_banner1(String title, String url, String bannerType) {
        // The banner1, icon and banner2 events send the same three keys, so only the event ID
        // separates them.
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        map.put("banner_type", bannerType);
        onEvent("studypack_course_daixueying_banner1", map);
    }

    /**
     * 带学营页点击事件
     */
    public static void studypack_course_daixueying_icon(String title, String url, String bannerType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        map.put("banner_type", bannerType);
        onEvent("studypack_course_daixueying_icon", map);
    }

    /**
     * 带学营页点击事件
     */
    public static void studypack_course_daixueying_banner2(String title, String url, String bannerType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        map.put("banner_type", bannerType);
        onEvent("studypack_course_daixueying_banner2", map);
    }

    /**
     * 带学营页点击事件
     */
    public static void studypack_course_daixueying_stage(String title) {
        onEvent("studypack_course_daixueying_stage", "button_title", title);
    }

    /**
     * 带学营页点击事件
     */
    public static void studypack_course_daixueying_list(String title) {
        onEvent("studypack_course_daixueying_list", "list_title", title);
    }

    /**
     * 带学营页点击事件
     */
    public static void daixueying_course_daixue(String title) {
        onEvent("daixueying_course_daixue", "course_name", title);
    }

    /**
     * 带学营页点击事件
     */
    public static void daixueying_course_banner(String title, String url, String bannerType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_title", title);
        map.put("picture_url", url);
        map.put("banner_type", bannerType);
        onEvent("daixueying_course_banner", map);
    }

    /**
     * 带学营页点击事件
     */
    public static void daixueying_course_history() {
        onEvent("daixueying_course_history", null, null);
    }

    /**
     * 带学营页点击事件
     */
    public static void daixueying_course_stage(String title) {
        onEvent("daixueying_course_stage", "button_title", title);
    }

    /**
     * 带学营页点击事件
     */
    public static void daixueying_course_list(String title) {
        onEvent("daixueying_course_list", "list_title", title);
    }


    /**
     * 往期回顾日历
     */
    public static void daixueying_history_calendar() {
        onEvent("daixueying_history_calendar", null, null);
    }

    /**
     * 往期回顾报告
     */
    public static void daixueying_history_report() {
        onEvent("daixueying_history_report", null, null);
    }

    /**
     * 退班
     */
    public static void course_detail_exitclass() {
        onEvent("course_detail_exitclass", null, null);
    }

    /**
     * 课程日历
     */
    public static void course_detail_calendar() {
        onEvent("course_detail_calendar", null, null);
    }

    /**
     * 退出计划
     */
    public static void course_detail_exitplan() {
        onEvent("course_detail_exitplan", null, null);
    }

    /**
     * 学习报告打卡
     */
    public static void course_detail_clock() {
        onEvent("course_detail_clock", null, null);
    }

    /**
     * 备考日历
     */
    public static void report_calendar() {
        onEvent("report_calendar", null, null);
    }

    /**
     * 打卡分享
     */
    public static void report_calendar_share() {
        onEvent("report_calendar_share", null, null);
    }

    /**
     * 查看结果报告下一步
     */
    public static void test_result_button(String title) {
        onEvent("test_result_button", "button_title", title);
    }

    /**
     * 模考完成卡片点击
     */
    public static void card_next() {
        // Like every no-parameter event here, this arrives with an empty object, so it can be
        // counted but carries no further detail.
        onEvent("card_next", null, null);
    }

    /**
     * 报告结果下一步
     */
    public static void report_result_next() {
        onEvent("report_result_next", null, null);
    }


}
