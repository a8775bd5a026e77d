/*
 * Supplies room and chat events during playback as typed RxJava Observables that callers subscribe
 * to through the ChatServer and RoomServer interfaces. Each stream getter builds its Observable on
 * first use from an LPWSResponseOnSubscribe, giving it this server, a model class and a
 * message-type string. It stores the result in a field and returns that same object on later
 * calls. Some streams add delivery on the Android main thread, suppression of repeated user
 * counts, a fixed delay, or forwarding through a PublishSubject. A few request methods pass the
 * work on to the playback controller that the base class provides.
 */
package com.ixtavan.player.playback.room;

import com.ixtavan.player.core.PlaybackContext;
import com.baijiahulian.common.networkv2_ws.BJMessageBody;
import com.baijiahulian.common.networkv2_ws.BJWebSocketClient;
import com.baijiahulian.livecore.models.LPDocumentModel;
import com.baijiahulian.livecore.models.LPJsonModel;
import com.baijiahulian.livecore.models.LPMediaModel;
import com.baijiahulian.livecore.models.LPMessageDataModel;
import com.baijiahulian.livecore.models.LPMessageModel;
import com.baijiahulian.livecore.models.LPPresenterChangeModel;
import com.baijiahulian.livecore.models.LPSpeakInviteModel;
import com.baijiahulian.livecore.models.LPSurveyAnswerModel;
import com.baijiahulian.livecore.models.LPUserModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.models.responsedebug.LPResRoomDebugModel;
import com.baijiahulian.livecore.models.roomresponse.LPMockClearCacheModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomActiveUserListModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomClassEndModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomClassStartModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomCodeOnlyModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomGiftReceiveModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomLinkTypeChangeModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomLoginConflictModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomNoticeModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomPreviousSurveyModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeDelModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeMultipleModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeSingleModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomStuSpeakApplyModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomSurveyReceiveModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomSurveyStatisticWrapModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserCountModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserMoreModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserOutModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserStateModel;
import com.baijiahulian.livecore.models.roomresponse.LPRoomForbidChatModel;
import com.baijiahulian.livecore.models.roomresponse.LPRoomRollCallModel;
import com.baijiahulian.livecore.network.ChatServer;
import com.baijiahulian.livecore.network.RoomServer;
import com.baijiahulian.livecore.utils.LPWSResponseOnSubscribe;
import com.google.gson.JsonElement;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

/**
 * One instance serves both the chat and the room contracts, so chat streams such as
 * getObservableOfReceiveMessage and room streams such as getObservableOfClassStart share this
 * object. The only fields it adds are the cached Observables below.
 */
public class WebSocketRoomServer extends BasePlaybackServer implements ChatServer, RoomServer {
    // 通用
    private Observable<LPJsonModel>                     broadcastCache;              // 获取缓存的广播消息
    private Observable<LPJsonModel>                     broadcastReceive;            // 通知接收

    // 用户状态
    private Observable<LPResRoomUserStateModel>         userState;                   // 更新关于某个用户的状态信息
    private Observable<LPResRoomLoginConflictModel>     loginConflict;               // 多点登陆，被踢

    // 活跃用户列表
    private Observable<LPResRoomActiveUserListModel>    userActive;                  // 活跃用户信息

    // 房间基本状态
    private Observable<LPResRoomUserMoreModel>          userMore;                    // 用户列表
    private Observable<LPResRoomUserCountModel>         userCount;                   // 在线人数变化
    private Observable<LPResRoomUserInModel>            userIn;                      // 用户进入
    private Observable<LPResRoomUserOutModel>           userOut;                     // 用户退出
    private Observable<LPResRoomModel>                  classSwitch;                 // 切换教室
    private Observable<LPResRoomClassStartModel>        classStart;                  // 上课
    private Observable<LPResRoomClassEndModel>          classEnd;                    // 下课
    private Observable<LPResRoomNoticeModel>            noticeChange;                // 公告变化
    private Observable<LPResRoomNoticeModel>            notice;                      // 公告
    private Observable<LPMockClearCacheModel>           mockClearCache;              // 清除缓存
    private Observable<LPMockClearCacheModel>           mockClearMessageOnly;        // 清除聊天信息的缓存
    private Observable<LPResRoomModel>                  personalSeek;                 //播放中调整进度

    // 文档
    private Observable<LPResRoomDocAllModel>            docAll;                      // 全部文档信息
    private Observable<LPResRoomDocAddModel>            docAdd;                      // 增加文档
    private Observable<LPResRoomDocDelModel>            docDel;                      // 删除文档
    private Observable<LPResRoomPageChangeModel>        pageChange;                  // 翻页

    // 礼物
    private Observable<LPResRoomGiftReceiveModel>       giftReceive;                 // 接收礼物

    // 画笔
    private Observable<LPResRoomShapeMultipleModel>     shapeAll;                    // 画笔列表
    private Observable<LPResRoomShapeSingleModel>       shapeAdd;                    // 增加画笔
    private Observable<LPResRoomShapeDelModel>          shapeDel;                    // 删除画笔
    private Observable<LPResRoomShapeMultipleModel>     shapeUpdate;                 // 更新画笔
    private Observable<LPResRoomShapeSingleModel>       shapeLaser;                  // 激光笔

    // 上麦申请
    private Observable<LPResRoomStuSpeakApplyModel>     stuSpeakApply;               // 学生举手
    private Observable<LPResRoomStuSpeakApplyModel>     stuSpeakApplyDeny;           // 举手被拒绝

    // 远程控制音视频流
    private Observable<LPResRoomMediaControlModel>      mediaRemoteControl;          // 远程控制音视频
    private Observable<LPResRoomMediaControlModel>      mediaRemoteControlDeny;      // 远程控制被拒绝
    private Observable<LPResRoomMediaControlModel>      speakApplyRes;               // 举手申请结果

    private Observable<LPSpeakInviteModel>              speakInvite;                 //老师邀请学生上麦

    //调试用
    private Observable<LPResRoomDebugModel>             commandReceive;              //调试命令接收


    //直播间客服
    private Observable<LPResRoomCodeOnlyModel>          callServiceRes;

    private Observable<LPMediaModel>                    media;                           // 开始/停止说话 media_publish
    private Observable<LPMediaModel>                    mediaPublishDeny;                // 发言被拒绝 media_publish_deny
    private Observable<LPMediaModel>                    mediaRepublishDeny;              // 刷新播放流被拒绝 media_republish_deny
    private Observable<LPPresenterChangeModel>          presenterChange;                 // 转让主讲 presenter_change
    private Observable<LPMediaModel>                    mediaRepublish;                  // 刷新播放流 media_republish

    //聊天相关
    private Observable<LPMessageModel>                  receiveMessage;                  // 接收消息
    /**
     * Filled by getObservableOfForbidChat from the message_send_forbid message type. It is
     * declared with the chat fields and shares no state with receiveMessage.
     */
    private Observable<LPRoomForbidChatModel>           forbidChat;



    /**
     * Passes the playback context to BasePlaybackServer, which supplies getPlaybackController used
     * by requestUserMore, requestNotice and requestShapeAll.
     */
    public WebSocketRoomServer(PlaybackContext builder) {
        super(builder);
    }

    @Override
    public void requestBroadcastSend(String livingRoomName, JsonElement jsonElement, boolean saveInCache, boolean isSender) {

    }

    @Override
    public void onStateChanged(BJWebSocketClient client, BJWebSocketClient.State state) {

    }

    @Override
    public void onSentMessageFailure(BJWebSocketClient client, BJMessageBody body) {

    }

    @Override
    public void requestBroadcastCache(String s) {

    }

    @Override
    public void requestPreviousSurvey(String callback) {

    }

    @Override
    public Observable<LPResRoomPreviousSurveyModel> getObservableOfPreviousSurvey() {
        return null;
    }

    @Override
    public Observable<LPResRoomSurveyReceiveModel> getObservableOfSurveyReceived() {
        return null;
    }

    @Override
    public Observable<LPResRoomSurveyStatisticWrapModel> getObservableOfSurveyStatistic() {
        return null;
    }

    @Override
    public void sendSurveyAnswer(LPSurveyAnswerModel surveyAnswerModel) {

    }

    @Override
    public Observable<LPJsonModel> getObservableOfQuizStart() {
        return null;
    }

    @Override
    public Observable<LPJsonModel> getObservableOfQuizEnd() {
        return null;
    }

    @Override
    public Observable<LPJsonModel> getObservableOfQuizSolution() {
        return null;
    }

    @Override
    public Observable<LPJsonModel> getObservableOfQuizRes() {
        return null;
    }

    @Override
    public Observable<LPResRoomModel> getObservableOfPresenterClear() {
        return null;
    }

    @Override
    public void sendQuizSubmit(String quizSubmit) {

    }

    @Override
    public void sendQuizReq(String quizReq) {

    }

    @Override
    public void sendCommonRequest(String jsCommand) {

    }

    @Override
    public ReplaySubject<String> getObservableOfJSCommandNotifier() {
        return null;
    }

    @Override
    public void requestForbidChat(LPUserModel fromModel, LPUserModel toModel, long duration) {

    }

    @Override
    public Observable<LPRoomForbidChatModel> getObservableOfForbidChat() {
        // The check-then-assign keeps one Observable per server for this event. Because
        // Observable.create is cold, each subscriber still runs its own LPWSResponseOnSubscribe
        // call when it subscribes.
        if (forbidChat == null) {
            forbidChat = Observable.create(new LPWSResponseOnSubscribe<>(this, LPRoomForbidChatModel.class, "message_send_forbid"));
        }
        return forbidChat;
    }

    @Override
    public Observable<LPRoomRollCallModel> getObservableOfRollCall() {
        // Observable.empty() sends onCompleted at once with no items, so a roll-call subscriber
        // finishes immediately and never receives a model.
        return Observable.empty();
    }

    // 开始/停止说话
    @Override
    public void requestMediaPublish(LPMediaModel mediaModel) {

    }

    // 刷新播放流
    @Override
    public void requestMediaRepublish(LPMediaModel mediaModel) {

    }


    @Override
    public void requestUserState(String userId) {

    }

    @Override
    public Observable<LPMediaModel> getObservableOfMedia() {
        // The same lazy pattern applies to every stream getter in this class. The first call wraps
        // an LPWSResponseOnSubscribe for the media_publish type and LPMediaModel. Later calls
        // return the stored object. No observeOn is added, so items reach subscribers on whatever
        // thread the source emits them.
        if (media == null) {
            media = Observable.create(new LPWSResponseOnSubscribe<>(this, LPMediaModel.class, "media_publish"));
        }
        return media;
    }

    @Override
    public Observable<LPMediaModel> getObservableOfMediaPublishDeny() {
        // Uses the same LPMediaModel class as getObservableOfMedia. Only the message-type string
        // media_publish_deny separates the two streams, so a model read alone cannot tell which
        // stream it came from.
        if (mediaPublishDeny == null) {
            mediaPublishDeny = Observable.create(new LPWSResponseOnSubscribe<>(this, LPMediaModel.class, "media_publish_deny"));
        }
        return mediaPublishDeny;
    }

    @Override
    public Observable<LPMediaModel> getObservableOfMediaRepublishDeny() {
        // Keyed by media_republish_deny. It is paired with getObservableOfMediaRepublish, which
        // uses the same model class under media_republish.
        if (mediaRepublishDeny == null) {
            mediaRepublishDeny = Observable.create(new LPWSResponseOnSubscribe<>(this, LPMediaModel.class, "media_republish_deny"));
        }
        return mediaRepublishDeny;
    }

    // 主讲变化
    @Override
    public Observable<LPPresenterChangeModel> getObservableOfPresenterChange() {
        // This is the only stream here typed as LPPresenterChangeModel. It is keyed by
        // presenter_change and delivered without switching threads.
        if (presenterChange == null) {
            presenterChange = Observable.create(new LPWSResponseOnSubscribe<>(this, LPPresenterChangeModel.class, "presenter_change"));
        }
        return presenterChange;
    }

    //刷新播放流 media_republish
    @Override
    public Observable<LPMediaModel> getObservableOfMediaRepublish() {
        // Shares LPMediaModel with three other media streams. Changing the message-type string
        // here would route a different event into this stream.
        if (mediaRepublish == null) {
            mediaRepublish = Observable.create(new LPWSResponseOnSubscribe<>(this, LPMediaModel.class, "media_republish"));
        }
        return mediaRepublish;
    }

    // 活跃用户列表
    @Override
    public void requestUserActive() {

    }

    // 所有用户列表
    @Override
    public void requestUserMore(int position) {
        // Forwards to the playback controller's requestUserMore, which takes no arguments, so the
        // position argument goes no further than this method.
        getPlaybackController().requestUserMore();
    }

    // 上课
    @Override
    public void requestClassStart() {

    }

    // 下课
    @Override
    public void requestClassEnd() {

    }

    // 更新公告
    @Override
    public void requestNoticeChange(String title, String bulletin) {

    }

    @Override
    public void requestNotice() {
        // Delegates to the playback controller with no arguments. The notice stream in this class
        // is a separate Observable keyed by notice_res.
        getPlaybackController().requestNotice();
    }

    // 全部文档
    @Override
    public void requestDocAll() {

    }

    // 文档增加
    @Override
    public void requestDocAdd(LPDocumentModel docModel) {

    }

    // 文档移除
    @Override
    public void requestDocDel(String docId) {

    }

    // 翻页
    @Override
    public void requestPageChange(String docId, int currentPage) {

    }

    // 广播礼物
    @Override
    public void requestGiftSend(LPResRoomGiftReceiveModel giftReceiveModel) {

    }

    // 申请发言
    @Override
    public void requestStuSpeakApply(LPUserModel userModel) {

    }

    // 回复申请发言
    @Override
    public void responseStuSpeakApply(LPUserModel userModel, boolean isAgree) {

    }

    // 清除本地缓存的信息
    @Override
    public Observable<LPMockClearCacheModel> getObservableOfMockClearCache() {
        // Keyed by mock_clear_cache. getObservableOfMockClearMessageOnly uses the same
        // LPMockClearCacheModel class, so the message-type string alone decides which of the two
        // streams receives an event.
        if (mockClearCache == null) {
            mockClearCache = Observable.create(new LPWSResponseOnSubscribe<>(this, LPMockClearCacheModel.class, "mock_clear_cache"));
        }
        return mockClearCache;
    }

    @Override
    public Observable<LPResRoomModel> getObservableOfPersonalSeek() {
        // Typed as the general LPResRoomModel and keyed by personal_seek.
        // getObservableOfClassSwitch uses the same class under class_switch.
        if (personalSeek == null) {
            personalSeek = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomModel.class, "personal_seek"));
        }
        return personalSeek;
    }

    // 清除cache的消息IM
    @Override
    public Observable<LPMockClearCacheModel> getObservableOfMockClearMessageOnly() {
        // Holds the same model type as mockClearCache but is built under mock_clear_message_only.
        // The two fields are cached independently, so subscribing to one never creates the other.
        if (mockClearMessageOnly == null) {
            mockClearMessageOnly = Observable.create(new LPWSResponseOnSubscribe<>(this, LPMockClearCacheModel.class, "mock_clear_message_only"));
        }
        return mockClearMessageOnly;
    }

    // 远程控制音视频流
    @Override
    public final void requestMediaRemoteControlTrigger(LPResRoomMediaControlModel mediaControlModel) {
    }

    // 请求所有笔画信息
    @Override
    public void requestShapeAll(String docId, int page) {
        // Passes docId and page unchanged to the playback controller. Shape results come back
        // through separate stream getters such as getObservableOfShapeAll.
        getPlaybackController().requestShapeAll(docId, page);
    }

    // 发送当前笔画
    @Override
    public final void requestShapeAdd(LPResRoomShapeSingleModel shapeSingleModel) {
    }

    // 删除指定笔画
    @Override
    public final void requestShapeDel(LPResRoomShapeDelModel shapeDelModel) {
    }

    // 录制课程
    @Override
    public final void requestRecordCourse(boolean isRecordOpen) {
    }

    // 发送上课时长
    @Override
    public final void sendClassTime(long totalClassDuration, long totalRecordDuration) {
    }

    @Override
    public void sendRemoteControl(String toUserId, boolean isMedia, boolean enable) {

    }

    @Override
    public void sendSpeakInviteRes(int result) {

    }

    @Override
    public void responseRollCall() {

    }

    @Override
    public Observable<LPSpeakInviteModel> getObservableOfSpeakInvite() {
        // The message-type string is speak_invite_req even though the field is named speakInvite.
        // Subscribers receive LPSpeakInviteModel items on the source thread.
        if (speakInvite == null) {
            speakInvite = Observable.create(new LPWSResponseOnSubscribe<>(this, LPSpeakInviteModel.class, "speak_invite_req"));
        }
        return speakInvite;
    }

    @Override
    public Observable<LPResRoomLinkTypeChangeModel> getObservableOfLinkTypeChange(){
        return null;
    }

    @Override
    public Observable<LPResRoomCodeOnlyModel> getObservableOfCallService() {
        // Built from LPResRoomCodeOnlyModel under call_service_res. The first call caches it in
        // callServiceRes.
        if (callServiceRes == null) {
            callServiceRes = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomCodeOnlyModel.class, "call_service_res"));
        }
        return callServiceRes;
    }

    // 接收到的所有笔记信息
    @Override
    public Observable<LPResRoomShapeMultipleModel> getObservableOfShapeAll() {
        // Keyed by shape_all_res. It shares LPResRoomShapeMultipleModel with
        // getObservableOfShapeUpdate, so code that handles both must track which stream an item
        // arrived on.
        if (shapeAll == null) {
            shapeAll = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomShapeMultipleModel.class, "shape_all_res"));
        }
        return shapeAll;
    }

    // 接收到当前笔画
    @Override
    public Observable<LPResRoomShapeSingleModel> getObservableOfShapeAdd() {
        // Keyed by shape_add. getObservableOfShapeLaser uses the same LPResRoomShapeSingleModel
        // class under shape_laser.
        if (shapeAdd == null) {
            shapeAdd = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomShapeSingleModel.class, "shape_add"));
        }
        return shapeAdd;
    }

    // 删除指定笔画
    @Override
    public Observable<LPResRoomShapeDelModel> getObservableOfShapeDel() {
        // Keyed by shape_del, and the only stream here that emits LPResRoomShapeDelModel.
        if (shapeDel == null) {
            shapeDel = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomShapeDelModel.class, "shape_del"));
        }
        return shapeDel;
    }

    // 画笔更新
    @Override
    public Observable<LPResRoomShapeMultipleModel> getObservableOfShapeUpdate() {
        // Keyed by shape_update and not moved to the main thread, unlike most room-state streams
        // further down.
        if (shapeUpdate == null) {
            shapeUpdate = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomShapeMultipleModel.class, "shape_update"));
        }
        return shapeUpdate;
    }

    // 激光笔
    @Override
    public Observable<LPResRoomShapeSingleModel> getObservableOfShapeLaser() {
        // Shares its model class with shapeAdd, but it is cached in its own field under
        // shape_laser, so the two streams never mix.
        if (shapeLaser == null) {
            shapeLaser = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomShapeSingleModel.class, "shape_laser"));
        }
        return shapeLaser;
    }

    //当前用户举手申请结果
    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfSpeakApplyRes() {
        // observeOn(AndroidSchedulers.mainThread()) is applied once when the stream is built.
        // Every subscriber therefore gets speak_apply_res results on the Android main thread,
        // while the source still emits wherever it runs.
        if (speakApplyRes == null) {
            speakApplyRes = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomMediaControlModel.class, "speak_apply_res")).observeOn(AndroidSchedulers.mainThread());
        }
        return speakApplyRes;
    }

    // 远程控制音视频流
    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfMediaRemoteControl() {
        // Keyed by media_remote_control with main-thread delivery. It shares
        // LPResRoomMediaControlModel with speakApplyRes and mediaRemoteControlDeny, which differ
        // only in their message-type strings.
        if (mediaRemoteControl == null) {
            mediaRemoteControl = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomMediaControlModel.class, "media_remote_control")).observeOn(AndroidSchedulers.mainThread());
        }
        return mediaRemoteControl;
    }

    // 远程控制音视频流被拒绝
    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfMediaRemoteControlDeny() {
        // Same construction as getObservableOfMediaRemoteControl but under
        // media_remote_control_deny. Both deliver on the main thread.
        if (mediaRemoteControlDeny == null) {
            mediaRemoteControlDeny = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomMediaControlModel.class, "media_remote_control_deny")).observeOn(AndroidSchedulers.mainThread());
        }
        return mediaRemoteControlDeny;
    }

    //多点登录被挤，当前用户被踢下线
    @Override
    public Observable<LPResRoomLoginConflictModel> getObservableOfLoginConfict() {
        // Keyed by login_conflict and moved to the main thread, so a subscriber can react to the
        // conflict event from the UI thread directly.
        if (loginConflict == null) {
            loginConflict = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomLoginConflictModel.class, "login_conflict")).observeOn(AndroidSchedulers.mainThread());
        }
        return loginConflict;
    }

    @Override
    public Observable<LPJsonModel> getObservableOfBroadcastCache() {
        // Emits raw LPJsonModel items keyed by broadcast_cache_res on the main thread.
        // getObservableOfBroadcastReceive uses the same model under a different message type.
        if (broadcastCache == null) {
            broadcastCache = Observable.create(new LPWSResponseOnSubscribe<>(this, LPJsonModel.class, "broadcast_cache_res")).observeOn(AndroidSchedulers.mainThread());
        }
        return broadcastCache;
    }

    @Override
    public Observable<LPJsonModel> getObservableOfBroadcastReceive() {
        // Keyed by broadcast_receive. The two broadcast streams are cached in separate fields, so
        // subscribing to one does not build the other.
        if (broadcastReceive == null) {
            broadcastReceive = Observable.create(new LPWSResponseOnSubscribe<>(this, LPJsonModel.class, "broadcast_receive")).observeOn(AndroidSchedulers.mainThread());
        }
        return broadcastReceive;
    }

    @Override
    public Observable<LPResRoomModel> getObservableOfClassSwitch() {
        // Built from LPResRoomModel under class_switch with main-thread delivery.
        if (classSwitch == null) {
            classSwitch = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomModel.class, "class_switch")).observeOn(AndroidSchedulers.mainThread());
        }
        return classSwitch;
    }

    @Override
    public Observable<LPResRoomUserStateModel> getObservableOfUserState() {
        // Keyed by user_state_res and delivered on the main thread.
        if (userState == null) {
            userState = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomUserStateModel.class, "user_state_res")).observeOn(AndroidSchedulers.mainThread());
        }
        return userState;

    }

    @Override
    public Observable<LPResRoomActiveUserListModel> getObservableOfUserActive() {
        // Keyed by user_active_res. It has no observeOn, unlike getObservableOfUserMore below.
        if (userActive == null) {
            userActive = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomActiveUserListModel.class, "user_active_res"));
        }
        return userActive;
    }

    @Override
    public Observable<LPResRoomUserMoreModel> getObservableOfUserMore() {
        if (userMore == null) {
            // Keyed by user_more_res and moved to the main thread. No call here links this stream
            // to requestUserMore.
            userMore = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomUserMoreModel.class, "user_more_res")).observeOn(AndroidSchedulers.mainThread());
        }
        return userMore;
    }

    @Override
    public Observable<LPResRoomUserCountModel> getObservableOfUserCountChange() {
        // distinctUntilChanged drops an event whose userCount equals the one just before it. For
        // example, counts 5, 5, 6, 5 reach subscribers as 5, 6, 5. The operator sits on top of a
        // cold Observable, so each subscriber keeps its own last-seen count.
        if (userCount == null) {
            userCount = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomUserCountModel.class, "user_count_change"))
                    .distinctUntilChanged(new Func1<LPResRoomUserCountModel, Integer>() {
                        @Override
                        public Integer call(LPResRoomUserCountModel userCountModel) {
                            // Returns the count boxed as an Integer. distinctUntilChanged compares
                            // these keys with equals, so two boxed objects holding the same number
                            // still count as a repeat.
                            return userCountModel.userCount;
                        }
                    });
        }
        return userCount;
    }

    @Override
    public Observable<LPResRoomUserInModel> getObservableOfUserIn() {
        if (userIn == null) {
            // Keyed by user_in with no thread switch and no deduplication. A user who enters twice
            // produces two events.
            userIn = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomUserInModel.class, "user_in"));
        }
        return userIn;
    }

    @Override
    public Observable<LPResRoomUserOutModel> getObservableOfUserOut() {
        if (userOut == null) {
            // Keyed by user_out and built the same way as getObservableOfUserIn.
            userOut = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomUserOutModel.class, "user_out"));
        }
        return userOut;
    }

    @Override
    public Observable<LPResRoomClassStartModel> getObservableOfClassStart() {
        if (classStart == null) {
            // Keyed by class_start with delivery on the main thread.
            classStart = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomClassStartModel.class, "class_start")).observeOn(AndroidSchedulers.mainThread());
        }
        return classStart;
    }

    @Override
    public Observable<LPResRoomClassEndModel> getObservableOfClassEnd() {
        if (classEnd == null) {
            // Keyed by class_end, and moved to the main thread like class_start.
            classEnd = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomClassEndModel.class, "class_end")).observeOn(AndroidSchedulers.mainThread());
        }
        return classEnd;
    }

    @Override
    public Observable<LPResRoomNoticeModel> getObservableOfNoticeChange() {
        if (noticeChange == null) {
            // Keyed by notice_change. The stream from getObservableOfNotice emits the same
            // LPResRoomNoticeModel class under notice_res.
            noticeChange = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomNoticeModel.class, "notice_change")).observeOn(AndroidSchedulers.mainThread());
        }
        return noticeChange;
    }

    @Override
    public Observable<LPResRoomNoticeModel> getObservableOfNotice() {
        if (notice == null) {
            // Keyed by notice_res. It is cached separately from noticeChange, so each subscriber
            // picks the event type it wants.
            notice = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomNoticeModel.class, "notice_res")).observeOn(AndroidSchedulers.mainThread());
        }
        return notice;
    }

    @Override
    public Observable<LPResRoomDocAllModel> getObservableOfDocAll() {
        if (docAll == null) {
            // Keyed by doc_all_res with main-thread delivery, while the doc_add and doc_del
            // streams that follow have none.
            docAll = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomDocAllModel.class, "doc_all_res")).observeOn(AndroidSchedulers.mainThread());
        }
        return docAll;
    }

    @Override
    public Observable<LPResRoomDocAddModel> getObservableOfDocAdd() {
        if (docAdd == null) {
            // Keyed by doc_add and delivered on the source thread.
            docAdd = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomDocAddModel.class, "doc_add"));
        }
        return docAdd;
    }

    @Override
    public Observable<LPResRoomDocDelModel> getObservableOfDocDel() {
        if (docDel == null) {
            // Keyed by doc_del and delivered on the source thread.
            docDel = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomDocDelModel.class, "doc_del"));
        }
        return docDel;
    }

    @Override
    public Observable<LPResRoomPageChangeModel> getObservableOfPageChange() {
        // delay shifts each page_change item by 350 ms and keeps their order. An event received at
        // 1000 ms reaches subscribers at about 1350 ms. delay(long, TimeUnit) runs on the
        // computation scheduler, and no observeOn follows it, so the item arrives off the main
        // thread.
        if (pageChange == null) {
            // 延迟一段时间再发送翻页消息
            pageChange = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomPageChangeModel.class, "page_change")).delay(350, TimeUnit.MILLISECONDS);
        }
        return pageChange;
    }

    @Override
    public Observable<LPResRoomGiftReceiveModel> getObservableOfGiftReceive() {
        if (giftReceive == null) {
            // Keyed by gift_receive with main-thread delivery.
            giftReceive = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomGiftReceiveModel.class, "gift_receive")).observeOn(AndroidSchedulers.mainThread());
        }
        return giftReceive;
    }


    @Override
    public Observable<LPResRoomStuSpeakApplyModel> getObservableOfStuSpeakApply() {
        // Unlike the other streams, the field holds a PublishSubject that is fed by one source
        // subscription made on the first call. All later subscribers share that one source, and
        // each sees only the items emitted after it subscribes.
        if (stuSpeakApply == null) {
            stuSpeakApply = PublishSubject.create();// 转发到 PublishSubject
            // The subscription is made right away, not when someone subscribes to the subject.
            // Items that arrive before anyone subscribes are dropped by the PublishSubject. The
            // cast on the onNext line is needed because the field is declared as Observable.
            Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomStuSpeakApplyModel.class, "speak_apply_req"))
                    .subscribe(new Action1<LPResRoomStuSpeakApplyModel>() {
                        @Override
                        public void call(LPResRoomStuSpeakApplyModel model) {
                            ((PublishSubject<LPResRoomStuSpeakApplyModel>) stuSpeakApply).onNext(model);
                        }
                    });
        }
        return stuSpeakApply;
    }

    @Override
    public Observable<LPResRoomStuSpeakApplyModel> getObservableOfStuSpeakApplyDeny() {
        // Uses the same forwarding pattern as getObservableOfStuSpeakApply, with its own subject
        // and its own source under speak_apply_deny.
        if (stuSpeakApplyDeny == null) {
            stuSpeakApplyDeny = PublishSubject.create();// 转发到 PublishSubject
            // Only onNext is forwarded to the subject, so subscribers of stuSpeakApplyDeny receive
            // models but not the source's completion or error signals.
            Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomStuSpeakApplyModel.class, "speak_apply_deny"))
                    .subscribe(new Action1<LPResRoomStuSpeakApplyModel>() {
                        @Override
                        public void call(LPResRoomStuSpeakApplyModel model) {
                            ((PublishSubject<LPResRoomStuSpeakApplyModel>) stuSpeakApplyDeny).onNext(model);
                        }
                    });
        }
        return stuSpeakApplyDeny;
    }


    @Override
    public Observable<LPResRoomDebugModel> getObservableOfCommandReceive() {
        if (commandReceive == null) {
            // Keyed by command_receive and delivered on the main thread as LPResRoomDebugModel
            // items.
            commandReceive = Observable.create(new LPWSResponseOnSubscribe<>(this, LPResRoomDebugModel.class, "command_receive")).observeOn(AndroidSchedulers.mainThread());
        }
        return commandReceive;
    }


    @Override
    public void sendMessage(String message, LPUserModel receiver, IUserModel to, String mediaName) {

    }

    @Override
    public void sendMessage(String name, LPMessageDataModel dataModel, LPUserModel receiver, IUserModel to, String mediaName) {

    }

    @Override
    public Observable<LPMessageModel> getObservableOfReceiveMessage() {
        if (receiveMessage == null) {
            // Keyed by message_send and delivered without a thread switch. forbidChat is a
            // separate stream under message_send_forbid, so both must be subscribed to if a caller
            // needs messages and chat bans.
            receiveMessage = Observable.create(new LPWSResponseOnSubscribe<>(this, LPMessageModel.class, "message_send"));
        }
        return receiveMessage;
    }

}
