/*
 * Implements a playback room that replays a recorded class by pairing a BJPlayerView video with
 * signalling events replayed through a PlaybackController and a MockSDKContext built on it.
 * Offline constructors prepare a three-step task queue that enterRoom runs. The online
 * constructors start an Rx chain right away: it loads room info and emoji together, caches the
 * room data, downloads and parses the signal file, and then starts the player. Player view
 * callbacks are first pushed into the PlaybackController, so the replayed events follow the
 * video's play, pause, seek, speed and position, and then forwarded to the OnPlayerListener. Media
 * and presenter-change streams share a per-user video-on map and the current presenter id, and
 * together feed one throttled video-status subject.
 */
package com.ixtavan.player.playback.mocklive;

import android.content.Context;
import android.text.TextUtils;

import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.ixtavan.player.core.PlaybackLog;
import com.ixtavan.player.core.PlaybackController;
import com.ixtavan.player.playback.PBRoom;
import com.ixtavan.player.playback.bean.ExpressionBean;
import com.ixtavan.player.playback.bean.PBRoomData;
import com.ixtavan.player.playback.dataloader.PBDataLoader;
import com.baijiahulian.common.cache.disk.DiskCacheV2;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LPSDKContext;
import com.baijiahulian.livecore.context.OnLiveRoomListener;
import com.baijiahulian.livecore.launch.LPEnterRoomNative;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.livecore.listener.OnPhoneRollCallListener;
import com.baijiahulian.livecore.manager.LPNotificationManager;
import com.baijiahulian.livecore.models.LPCheckRecordStatusModel;
import com.baijiahulian.livecore.models.LPExpressionModel;
import com.baijiahulian.livecore.models.LPKVModel;
import com.baijiahulian.livecore.models.LPLoginModel;
import com.baijiahulian.livecore.models.LPMediaModel;
import com.baijiahulian.livecore.models.LPPresenterChangeModel;
import com.baijiahulian.livecore.models.LPSpeakInviteModel;
import com.baijiahulian.livecore.models.imodels.IAnnouncementModel;
import com.baijiahulian.livecore.models.imodels.IForbidChatModel;
import com.baijiahulian.livecore.models.imodels.IFreeCallResultModel;
import com.baijiahulian.livecore.models.imodels.IGiftModel;
import com.baijiahulian.livecore.models.imodels.ILoginConflictModel;
import com.baijiahulian.livecore.models.imodels.IUserInModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.models.responsedebug.LPResRoomDebugModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomClassEndModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomClassStartModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomCodeOnlyModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomGiftReceiveModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomLoginConflictModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomLoginModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomNoticeModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserOutModel;
import com.baijiahulian.livecore.models.roomresponse.LPRoomForbidChatModel;
import com.baijiahulian.livecore.utils.LPErrorPrintSubscriber;
import com.baijiahulian.livecore.utils.LPSDKTaskQueue;
import com.baijiahulian.livecore.viewmodels.ChatVM;
import com.baijiahulian.livecore.viewmodels.DocListVM;
import com.baijiahulian.livecore.viewmodels.OnlineUserVM;
import com.baijiahulian.livecore.viewmodels.PPTVM;
import com.baijiahulian.livecore.viewmodels.QuizVM;
import com.baijiahulian.livecore.viewmodels.ShapeVM;
import com.baijiahulian.livecore.viewmodels.SpeakQueueVM;
import com.baijiahulian.livecore.viewmodels.SurveyVM;
import com.baijiahulian.livecore.viewmodels.impl.LPChatViewModel;
import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiahulian.livecore.viewmodels.impl.LPOnlineUsersViewModel;
import com.baijiahulian.livecore.viewmodels.impl.LPPPTViewModel;
import com.baijiahulian.livecore.viewmodels.impl.LPShapeViewModel;
import com.baijiahulian.livecore.wrapper.LPPlayer;
import com.baijiahulian.livecore.wrapper.LPRecorder;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

/**
 * Room facade for playback that also listens to SDK errors and player view events. Many live-only
 * operations return null, false or 0 or do nothing, and getRecorder and getPlayer throw
 * UnsupportedOperationException.
 */
public class MockLiveRoom implements PBRoom, OnLiveRoomListener, OnPlayerViewListener {

    /**
     * Loaded room data, null until OfflineTaskItem runs (offline) or the signal file download
     * finishes (online). Later steps and tryLocalPPTFile read it from here.
     */
    private PBRoomData roomData;

    /**
     * Shared with MockSDKContext and SignalLoadTask; play, pause, seek, speed and position updates
     * go here so replayed signalling keeps step with the video.
     */
    private PlaybackController playerController;
    private LPSDKContext sdkContext;
    private PBDataLoader mDataLoader;
    private BJPlayerView playerView;
    private ChatVM chatVM;
    private DocListVM docListVM;
    private OnlineUserVM onlineUserVM;

    private LPLaunchListener launchListener;
    private OnLiveRoomListener liveRoomListener;
    private OnPlayerListener playerListener;
    /**
     * Lets the online chain report step 1 of 4 only once, because either the room-info load or the
     * emoji load may emit first.
     */
    private boolean launchStepsReported;

    /**
     * Last known videoOn per user id, filled for every media event whether or not it is reported.
     * observePresenterStatus looks up the new presenter here when the presenter changes. A
     * concurrent map is used because the media and presenter pipelines both touch it before
     * hopping to the main thread.
     */
    private Map<String, Boolean> presenterVideoStatus;
    /**
     * Empty until a presenter change arrives; while empty, media events from any teacher-type user
     * are treated as the presenter's.
     */
    private String presenterId = "";
    /**
     * Created lazily by getObservableOfVideoStatus; status pushes before that call are dropped.
     */
    private PublishSubject<Boolean> videoStatusSubject;

    private LPSDKTaskQueue taskQueue;
    /**
     * Built only by the offline constructors and run in order by enterRoom.
     */
    private LPSDKTaskQueue.TaskItem<PBRoomData>[] taskItems;
    private boolean playBackOffline = false;
    /**
     * Holds the online loading chain so quitRoom can unsubscribe it.
     */
    private Subscription subscription;
    private LPConstants.LPDeployType deployType = LPConstants.LPDeployType.Product;
    /**
     * Stays null if DiskCacheV2.create throws, because the exception is only printed.
     */
    private DiskCacheV2 diskCache;
    private int encryptType = 1;
    /**
     * Set when the video completes so the next onPlay first rewinds the controller with
     * seekTo(-1).
     */
    private boolean seekPending;

    /**
     * Online room with the default encryptType of 1.
     */
    public MockLiveRoom(Context context, long roomId, String url, LPConstants.LPDeployType deployType) {
        this(context, roomId, url, deployType, 1);
    }

    /**
     * Delegates to the online constructor with videoId -1L.
     */
    public MockLiveRoom(Context context, long roomId, String url, LPConstants.LPDeployType deployType, int encryptType) {
        this(context, roomId, -1L, url, deployType, encryptType);
    }

    /**
     * Offline room from a single file and key. Nothing loads until enterRoom starts the task queue
     * built at the end.
     */
    public MockLiveRoom(Context context, long roomId, LPConstants.LPDeployType deployType, File file, String key) {
        this.deployType = deployType;
        this.playBackOffline = true;
        this.playerController = new PlaybackController();
        PlaybackLog.setEnable(false);
        // The context's error listener is this room, so SDK errors reach onError(LPError) and then
        // liveRoomListener.
        this.sdkContext = new MockSDKContext(context, playerController);
        sdkContext.setErrorListener(this);
        this.presenterVideoStatus = new ConcurrentHashMap<>();
        try {
            // Uses the same cache folder and arguments as the other constructors; a failure is
            // printed and leaves diskCache null.
            diskCache = DiskCacheV2.create(new File(context.getCacheDir(), "baijiacloud/"), 20180521, 51200L);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Order matters: room data comes from the key first, SignalLoadTask then parses signalling
        // into the controller, and OfflineTaskItem last attaches the local video path to the
        // previous result.
        this.taskItems = new LPSDKTaskQueue.TaskItem[]{
                new com.ixtavan.player.playback.dataloader.LocalRoomDataTask(key),
                new com.ixtavan.player.playback.dataloader.SignalLoadTask(this.playerController,
                        context.getCacheDir() + File.separator + "baijiacloud" + File.separator, roomId),
                new OfflineTaskItem(file.getAbsolutePath())
        };
    }

    /**
     * Offline room from separate video and signal paths. PackageSignalTask receives the signal
     * path and the baijiacloud/playback/ cache folder, which quitRoom deletes.
     */
    public MockLiveRoom(Context context, long roomId, LPConstants.LPDeployType deployType, String videoPath, String signalPath) {
        this.deployType = deployType;
        this.playBackOffline = true;
        this.playerController = new PlaybackController();
        PlaybackLog.setEnable(false);
        this.sdkContext = new MockSDKContext(context, playerController);
        sdkContext.setErrorListener(this);

        this.presenterVideoStatus = new ConcurrentHashMap<>();
        try {
            diskCache = DiskCacheV2.create(new File(context.getCacheDir(), "baijiacloud/"), 20180521, 51200L);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Same three-step shape as the single-file constructor, except that the first step reads
        // the packaged signal instead of a key.
        this.taskItems = new LPSDKTaskQueue.TaskItem[]{
                new com.ixtavan.player.playback.dataloader.PackageSignalTask(signalPath,
                        new File(context.getCacheDir(), "baijiacloud/playback/")),
                new com.ixtavan.player.playback.dataloader.SignalLoadTask(this.playerController,
                        context.getCacheDir() + File.separator + "baijiacloud" + File.separator, roomId),
                new OfflineTaskItem(videoPath)
        };
    }

    /**
     * Final queue step: takes the PBRoomData produced by the step before it, stores the offline
     * video path on it and publishes it to the outer roomData field, where onTaskQueueFinished
     * reads it.
     */
    private class OfflineTaskItem extends LPSDKTaskQueue.TaskItem<PBRoomData> {
        private String offlinePath;

        OfflineTaskItem(String offlinePath) {
            // This task takes no constructor input; its data comes from getPreviousTaskItem at run
            // time.
            super(null);
            this.offlinePath = offlinePath;
        }

        @Override
        public void run() {
            // The cast assumes the preceding task produced a PBRoomData; it is the same object
            // passed along, so later readers see the new path.
            PBRoomData roomData = (PBRoomData) getPreviousTaskItem().getResult();
            roomData.offlineVideoPath = offlinePath;
            MockLiveRoom.this.roomData = roomData;
            setResult(roomData);
        }
    }

    /**
     * Turns queue events into launch callbacks. stepCount is bumped once when the queue starts and
     * once per successful task, so with three tasks the listener sees 1/3, 2/3, 3/3.
     */
    private class TaskQueueCallback implements LPSDKTaskQueue.LPTaskQueueListener {
        LPLaunchListener launchListener;
        int stepCount = 0;

        private TaskQueueCallback(LPLaunchListener launchListener) {
            this.launchListener = launchListener;
        }

        @Override
        public void onTaskQueueShouldStart(LPSDKTaskQueue taskQueue) {
            // In offline mode the media and presenter pipelines are subscribed only here, when the
            // queue starts; the online constructor subscribes them itself.
            MockLiveRoom.this.observeMediaStatus();
            MockLiveRoom.this.observePresenterStatus();
            ++stepCount;
        }

        @Override
        public boolean areYouNeedPauseTheTaskQueue(LPSDKTaskQueue taskQueue, LPSDKTaskQueue.TaskItem taskItem) {
            if (taskItem.getError() != null) {
                if (launchListener != null) {
                    launchListener.onLaunchError(taskItem.getError());
                }
            } else {
                if (launchListener != null) {
                    launchListener.onLaunchSteps(stepCount, taskQueue.getTaskCount());
                    ++stepCount;
                }
            }
            return taskItem.getError() != null;
        }

        @Override
        public void onTaskQueueFinished(LPSDKTaskQueue taskQueue) {
            // Only a Completed queue starts playback and reports success; a paused or stopped
            // queue reaches this callback without doing either.
            if (taskQueue.getState() == LPSDKTaskQueue.TaskQueueState.Completed) {
                if (playerView != null && playerView.getPlayerPresenter() != null) {
                    playerView.setUserOrigin(1);
                    // Offline rooms point the view at the local video file and play it; otherwise
                    // the room data is handed to the presenter to load.
                    if (playBackOffline) {
                        playerView.setVideoPath(roomData.offlineVideoPath);
                        playerView.getPlayerPresenter().playVideo();
                    } else {
                        playerView.getPlayerPresenter().videoItemLoaded(roomData);
                    }
                }

                // Offline expressions come from files on disk, not from a network emoji request as
                // in the online chain.
                if (roomData != null && playBackOffline) {
                    getChatVM().setExpressions(buildExpressions(roomData));
                }

                if (launchListener != null) {
                    launchListener.onLaunchSuccess(MockLiveRoom.this);
                }
            }
        }
    }

    private List<LPExpressionModel> buildExpressions(PBRoomData roomData) {
        List<LPExpressionModel> result = new ArrayList<>();
        if (roomData.signal.expression != null) {
            String expressionText = readFileText(roomData.signal.expression.localFile);
            if (!TextUtils.isEmpty(expressionText)) {
                result = new Gson().fromJson(expressionText, ExpressionBean.class).data.expression;

                if (playBackOffline) {
                    String baseFilePath = roomData.signal.expressionDir.localFile + File.separator;
                    for (LPExpressionModel expression : result) {
                        String url = expression.url;
                        // Needs at least four characters for the suffix; shorter urls are left as
                        // they are.
                        if (url.length() > 3) {
                            url = url.substring(url.length() - 4);
                            expression.url = "file" + ":" + File.separator + File.separator + baseFilePath + expression.key + url;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Joins every line of a UTF-8 file with no separators, which keeps JSON intact. Returns an
     * empty string for a null file, and a missing file is printed and also yields an empty string.
     */
    private String readFileText(File file) {
        String ret = "";
        if (file == null) {
            return ret;
        }

        StringBuilder content = new StringBuilder();
        Scanner in = null;
        try {
            in = new Scanner(file, "utf-8");
            while (in.hasNextLine()) {
                content.append(in.nextLine());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                in.close();
            }
        }

        return content.toString();
    }

    @Override
    public void enterRoom(LPLaunchListener launchListener) {
        // Offline: queues the prepared tasks and starts them; TaskQueueCallback holds its own copy
        // of the listener. Online: loading already began in the constructor, and this call only
        // stores the listener that the chain calls.
        if (playBackOffline) {
            taskQueue = new LPSDKTaskQueue(new TaskQueueCallback(launchListener));
            for (final LPSDKTaskQueue.TaskItem<PBRoomData> taskItem : taskItems) {
                taskQueue.addTaskItem(taskItem);
            }
            taskQueue.start();
        }
        // The online chain reads this field at every step without a null check, so enterRoom must
        // run before its first result arrives.
        this.launchListener = launchListener;
    }

    @Override
    public void bindPlayerView(BJPlayerView playerView) {
        // Maps the deploy type to the view's code: Beta is 1, Test is 0, and Product or any other
        // value is 2. Example: Test calls initPartner(0L, 0, encryptType). A null view is ignored
        // and the earlier view kept.
        int deployType = 2;
        if (playerView != null) {
            this.playerView = playerView;
            switch (this.deployType) {
                case Beta:
                    deployType = 1;
                    break;
                case Test:
                    deployType = 0;
                    break;
                default:
                    break;
            }
            this.playerView.initPartner(0L, deployType, encryptType);
            // Registering this room as the view listener is what routes play, pause, seek and
            // position events into playerController.
            this.playerView.setOnPlayerViewListener(this);
        }
    }

    @Override
    public void play() {
        // Starts the signal replay clock in the controller; the video view is not touched here.
        playerController.start();
    }

    @Override
    public void pause() {
        playerController.pause();
    }

    @Override
    public boolean isPlaying() {
        return this.playerView != null && this.playerView.isPlaying();
    }

    @Override
    public void seekTo(int position) {
        // Moves only the signalling replay; the view's own seek comes back through onSeekComplete.
        playerController.seekTo(position);
    }

    @Override
    public void speedUp(float speed) {
        playerController.speedUp(speed);
    }

    @Override
    public String getAudioUrl() {
        return this.roomData == null ? null : this.roomData.audioUrl;
    }

    @Override
    public String getVideoUrl() {
        return this.playerView == null ? null : this.playerView.getVideoPath();
    }

    @Override
    public String getPackageSignalFile() {
        // Null unless both room data and its packageSignal are present.
        return this.roomData == null || this.roomData.packageSignal == null ? null : this.roomData.packageSignal.packageUrl;
    }

    @Override
    public void setOnPlayerListener(OnPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public Observable<Boolean> getObservableOfVideoStatus() {
        // Each call wraps the same subject in a new 500 ms throttleLast, so a subscriber gets at
        // most the newest status per half second.
        if (videoStatusSubject == null)
            videoStatusSubject = PublishSubject.create();
        return videoStatusSubject.throttleLast(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setMessageModeTAOnly(boolean only) {
        if (playerController != null) playerController.setMessageModeTAOnly(only);
    }

    /**
     * Merges media and republish events and records every user's videoOn. Only the current
     * presenter's event passes, or any teacher's while no presenter is known. The result is
     * throttled to 200 ms and pushed on the main thread. Example: presenterId empty, teacher u1
     * turns video on, the map gets u1 to true and true is emitted.
     */
    private void observeMediaStatus() {
        sdkContext.getRoomServer().getObservableOfMedia()
                .mergeWith(sdkContext.getRoomServer().getObservableOfMediaRepublish())
                .map(new Func1<LPMediaModel, LPMediaModel>() {
                    @Override
                    public LPMediaModel call(LPMediaModel mediaModel) {
                        // Recorded before the filter so a later presenter change can emit this
                        // user's state.
                        presenterVideoStatus.put(mediaModel.getUser().getUserId(), mediaModel.videoOn);
                        return mediaModel;
                    }
                })
                .filter(new Func1<LPMediaModel, Boolean>() {
                    @Override
                    public Boolean call(LPMediaModel mediaModel) {
                        return (TextUtils.isEmpty(presenterId) && mediaModel.getUser().getType() == LPConstants.LPUserType.Teacher)
                                || presenterId.equals(mediaModel.getUser().getUserId());
                    }
                })
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LPErrorPrintSubscriber<LPMediaModel>() {
                    @Override
                    public void call(LPMediaModel mediaModel) {
                        pushVideoStatus(mediaModel);
                    }

                    private void pushVideoStatus(LPMediaModel mediaModel) {
                        if (videoStatusSubject != null)
                            videoStatusSubject.onNext(mediaModel.videoOn);
                    }
                });
    }

    /**
     * Every presenter change updates presenterId, even when nothing is emitted. A status is
     * emitted only when that user has a recorded media state. Example: u2 earlier sent videoOn
     * false, then becomes presenter, and false is emitted.
     */
    private void observePresenterStatus() {
        sdkContext.getRoomServer().getObservableOfPresenterChange()
                .map(new Func1<LPPresenterChangeModel, LPPresenterChangeModel>() {
                    @Override
                    public LPPresenterChangeModel call(LPPresenterChangeModel lpPresenterChangeModel) {
                        presenterId = lpPresenterChangeModel.presenterId;
                        return lpPresenterChangeModel;
                    }
                })
                .filter(new Func1<LPPresenterChangeModel, Boolean>() {
                    @Override
                    public Boolean call(LPPresenterChangeModel lpPresenterChangeModel) {
                        return presenterVideoStatus.containsKey(presenterId);
                    }
                })
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LPErrorPrintSubscriber<LPPresenterChangeModel>() {
                    @Override
                    public void call(LPPresenterChangeModel model) {
                        pushPresenterStatus(model);
                    }

                    private void pushPresenterStatus(LPPresenterChangeModel model) {
                        // Reads presenterId at push time, after the throttle and thread hop, so it
                        // reflects the newest change rather than the one in the model.
                        if (videoStatusSubject != null)
                            videoStatusSubject.onNext(presenterVideoStatus.get(presenterId));
                    }
                });
    }

    @Override
    public void setOnLiveRoomListener(OnLiveRoomListener listener) {
        this.liveRoomListener = listener;
    }

    @Override
    public LPRecorder getRecorder() {
        throw new UnsupportedOperationException();
    }

    @Override
    public LPPlayer getPlayer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public IUserModel getCurrentUser() {
        return sdkContext.getCurrentUser();
    }

    @Override
    public IUserModel getTeacherUser() {
        return sdkContext.getTeacherUser();
    }

    @Override
    public IUserModel getPresenterUser() {
        return null;
    }

    @Override
    public SpeakQueueVM getSpeakQueueVM() {
        return null;
    }

    /**
     * Created once and shared: the launch steps set its expressions, and quitRoom destroys it.
     */
    @Override
    public ChatVM getChatVM() {
        if (chatVM == null) {
            chatVM = new LPChatViewModel(sdkContext);
        }
        return chatVM;
    }

    @Override
    public DocListVM getDocListVM() {
        if (docListVM == null) {
            docListVM = new LPDocListViewModel(sdkContext);
        }
        return docListVM;
    }

    @Override
    public OnlineUserVM getOnlineUserVM() {
        if (onlineUserVM == null) {
            // getSpeakQueueVM returns null here, so the view model is built without a speak queue.
            onlineUserVM = new LPOnlineUsersViewModel(sdkContext, sdkContext.getGlobalVM(), getSpeakQueueVM());
        }
        return onlineUserVM;
    }

    @Override
    public LPNotificationManager getNotificationManager() {
        return sdkContext.getNotificationManager();
    }

    @Override
    public PPTVM newPPTVM(PPTVM.LPPPTFragmentInterface pptFragmentInterface) {
        // A new PPT view model per call, all sharing the single DocListVM.
        return new LPPPTViewModel(pptFragmentInterface, sdkContext, getDocListVM());
    }

    @Override
    public ShapeVM newShapeVM(ShapeVM.LPShapeReceiverListener shapeReceiverListener) {
        return new LPShapeViewModel(sdkContext, getDocListVM(), shapeReceiverListener);
    }

    @Override
    public int getAutoStartCloudRecordStatus() {
        return 0;
    }

    @Override
    public SurveyVM getSurveyVM() {
        return null;
    }

    @Override
    public QuizVM getQuizVM() {
        return null;
    }

    @Override
    public void sendGift(float coins, int giftCount) {

    }

    @Override
    public Observable<IGiftModel> getObservableOfGift() {
        // The received model already implements IGiftModel, so the map only widens the element
        // type; the user, free-call, login-conflict, notice and forbid-chat streams below do the
        // same.
        return sdkContext.getRoomServer().getObservableOfGiftReceive().map(new Func1<LPResRoomGiftReceiveModel, IGiftModel>() {
            @Override
            public IGiftModel call(LPResRoomGiftReceiveModel lpResRoomGiftReceiveModel) {
                return lpResRoomGiftReceiveModel;
            }
        });
    }

    @Override
    public Observable<IFreeCallResultModel> requestFreeCall() {
        return sdkContext.getRoomServer().getObservableOfCallService().map(new Func1<LPResRoomCodeOnlyModel, IFreeCallResultModel>() {
            @Override
            public IFreeCallResultModel call(LPResRoomCodeOnlyModel lpResRoomCodeOnlyModel) {
                return lpResRoomCodeOnlyModel;
            }
        });
    }

    @Override
    public Observable<IUserInModel> getObservableOfUserIn() {
        return sdkContext.getGlobalVM().getPublishSubjectUserIn().map(new Func1<LPResRoomUserInModel, IUserInModel>() {
            @Override
            public IUserInModel call(LPResRoomUserInModel lpResRoomUserInModel) {
                return lpResRoomUserInModel;
            }
        });
    }

    @Override
    public Observable<String> getObservableOfUserOut() {
        return sdkContext.getGlobalVM().getPublishSubjectUserOut().map(new Func1<LPResRoomUserOutModel, String>() {
            @Override
            public String call(LPResRoomUserOutModel lpResRoomUserOutModel) {
                return lpResRoomUserOutModel.userId;
            }
        });
    }

    @Override
    public Observable<Integer> getObservableOfUserNumberChange() {
        return sdkContext.getGlobalVM().getPublishSubjectUserCount();
    }

    @Override
    public Observable<Void> getObservableOfClassSwitch() {
        return sdkContext.getGlobalVM().getPublishSubjectClassSwitch();
    }

    @Override
    public void requestClassStart() {

    }

    @Override
    public Observable<Void> getObservableOfClassStart() {
        // Turns each class-start response into a null Void event; listeners learn only that it
        // happened.
        return sdkContext.getRoomServer().getObservableOfClassStart().map(new Func1<LPResRoomClassStartModel, Void>() {
            @Override
            public Void call(LPResRoomClassStartModel lpResRoomClassStartModel) {
                return null;
            }
        });
    }

    @Override
    public void requestClassEnd() {

    }

    @Override
    public Observable<Void> getObservableOfClassEnd() {
        return sdkContext.getRoomServer().getObservableOfClassEnd().map(new Func1<LPResRoomClassEndModel, Void>() {
            @Override
            public Void call(LPResRoomClassEndModel lpResRoomClassEndModel) {
                return null;
            }
        });
    }

    @Override
    public Observable<LPResRoomDebugModel> getObservableOfDebug() {
        return null;
    }

    @Override
    public Observable<ILoginConflictModel> getObservableOfLoginConflict() {
        return sdkContext.getRoomServer().getObservableOfLoginConfict()
                .doOnNext(new Action1<LPResRoomLoginConflictModel>() {
                    @Override
                    public void call(LPResRoomLoginConflictModel lpResRoomLoginConflictModel) {
                    }
                })
                .map(new Func1<LPResRoomLoginConflictModel, ILoginConflictModel>() {
                    @Override
                    public ILoginConflictModel call(LPResRoomLoginConflictModel lpResRoomLoginConflictModel) {
                        return lpResRoomLoginConflictModel;
                    }
                });
    }

    @Override
    public Observable<Boolean> getObservableOfCloudRecordStatus() {
        return sdkContext.getGlobalVM().getObservableOfCloudRecordStatus();
    }

    @Override
    public void requestCloudRecord(boolean start) {

    }

    @Override
    public Observable<Boolean> getObservableOfForbidAllChatStatus() {
        return sdkContext.getGlobalVM().getObservableOfForbidAllChatStatus();
    }

    @Override
    public void requestForbidAllChat(boolean forbid) {

    }

    @Override
    public boolean getForbidStatus() {
        return false;
    }

    @Override
    public boolean getCloudRecordStatus() {
        return false;
    }

    @Override
    public LPConstants.LPMediaType getRoomMediaType() {
        return null;
    }

    @Override
    public Observable<IAnnouncementModel> getObservableOfAnnouncementChange() {
        // Drops a notice only when its content and link both equal the one just before it; a
        // repeat after a different notice still passes.
        return sdkContext.getRoomServer().getObservableOfNoticeChange()
                .distinctUntilChanged(new Func2<LPResRoomNoticeModel, LPResRoomNoticeModel, Boolean>() {
                    @Override
                    public Boolean call(LPResRoomNoticeModel lpResRoomNoticeModel, LPResRoomNoticeModel lpResRoomNoticeModel2) {
                        return lpResRoomNoticeModel.getContent().equals(lpResRoomNoticeModel2.getContent())
                                && lpResRoomNoticeModel.getLink().equals(lpResRoomNoticeModel2.getLink());
                    }
                })
                .map(new Func1<LPResRoomNoticeModel, IAnnouncementModel>() {
                    @Override
                    public IAnnouncementModel call(LPResRoomNoticeModel lpResRoomNoticeModel) {
                        return lpResRoomNoticeModel;
                    }
                });
    }

    @Override
    public void requestAnnouncement() {
        sdkContext.getRoomServer().requestNotice();
    }

    @Override
    public void changeRoomAnnouncement(String content, String link) {

    }

    @Override
    public void forbidChat(IUserModel userId, long type) {

    }

    @Override
    public Observable<IForbidChatModel> getObservableOfForbidChat() {
        // Delivered on the main thread so subscribers can touch views.
        return sdkContext.getGlobalVM().getPublishSubjectForbidChatUser().map(new Func1<LPRoomForbidChatModel, IForbidChatModel>() {
            @Override
            public IForbidChatModel call(LPRoomForbidChatModel lpRoomForbidChatModel) {
                return lpRoomForbidChatModel;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> getObservableOfIsSelfChatForbid() {
        return sdkContext.getGlobalVM().getPublishSubjectForbidChatSelf().observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setOnRollCallListener(OnPhoneRollCallListener onPhoneRollCallListener) {

    }

    @Override
    public Observable<LPKVModel> getObservableOfBroadcast() {
        return sdkContext.getGlobalVM().getPublishSubjectForBroadcastRev();
    }

    @Override
    public boolean isPlayBackOffline() {
        return playBackOffline;
    }

    @Override
    public HashMap<String, String> tryLocalPPTFile() {
        // Valid only after room data has loaded, because roomData is null before that.
        return roomData.pptFiles;
    }

    /**
     * Tears down in order: stop the offline queue, delete the baijiacloud/playback/ cache folder
     * (errors ignored), destroy the view models, SDK context, controller and view, cancel the
     * online chain, and drop the launch listener.
     */
    @Override
    public void quitRoom() {
        if (taskQueue != null) {
            taskQueue.stop();
        }

        try {
            //删除离线缓存目录
            File file = new File(sdkContext.getContext().getCacheDir(), "baijiacloud/playback/");
            deleteDir(file);

        } catch (Exception e) {
        }

        if (chatVM != null) {
            chatVM.destroy();
        }

        if (docListVM != null) {
            docListVM.destroy();
        }

        if (onlineUserVM != null) {
            onlineUserVM.destroy();
        }

        if (sdkContext != null) {
            sdkContext.onDestroy();
        }

        if (playerController != null) {
            playerController.destroy();
        }

        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        if (launchListener != null) {
            launchListener = null;
        }
    }

    /**
     * Depth-first delete: children go first so each folder is empty when deleted. listFiles
     * returns null for a file or a missing path, and then only that path is deleted; failed
     * deletes are not reported.
     */
    private static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    @Override
    public boolean isLiveRoom() {
        return false;
    }

    @Override
    public Observable<Void> getObservableOfReconnected() {
        return null;
    }

    @Override
    public String getRoomTitle() {
        return null;
    }

    @Override
    public long getRoomId() {
        return 0L;
    }

    @Override
    public LPConstants.LPRoomType getRoomType() {
        return null;
    }

    @Override
    public boolean isClassStarted() {
        return false;
    }

    @Override
    public String getCustomerSupportDefaultExceptionMessage() {
        return null;
    }

    @Override
    public boolean isQuit() {
        return false;
    }

    @Override
    public Observable<LPCheckRecordStatusModel> requestIsCloudRecordAllowed() {
        return null;
    }

    @Override
    public boolean getForbidRaiseHandStatus() {
        return false;
    }

    @Override
    public Observable<Boolean> getObservableOfForbidRaiseHand() {
        return null;
    }

    @Override
    public void requestForbidRaiseHand(boolean b) {

    }

    @Override
    public boolean getAutoOpenCameraStatus() {
        return false;
    }

    @Override
    public Observable<Boolean> getObservableOfShareDesktop() {
        return null;
    }

    @Override
    public Observable<Boolean> getObservableOfPlayMedia() {
        return null;
    }

    @Override
    public LPEnterRoomNative.LPPartnerConfig getPartnerConfig() {
        return null;
    }

    @Override
    public Observable<LPSpeakInviteModel> getObservableOfSpeakInvite() {
        return null;
    }

    @Override
    public void sendSpeakInvite(int i) {

    }

    @Override
    public LivePlayer getLivePlayer() {
        return null;
    }

    @Override
    public void sendJSCommonRoomRequest(String s) {

    }

    @Override
    public ReplaySubject<String> getObservableOfJSNotifier() {
        return null;
    }

    @Override
    public LPLoginModel getJSInfoMS() {
        return null;
    }

    @Override
    public LPResRoomLoginModel getJSInfoRS() {
        return null;
    }

    @Override
    public void switchRoom(LPLaunchListener lpLaunchListener) {

    }

    /**
     * Forwards SDK context errors, since setErrorListener(this) sends them here.
     */
    @Override
    public void onError(LPError error) {
        if (liveRoomListener != null) {
            liveRoomListener.onError(error);
        }
    }

    @Override
    public void onVideoInfoInitialized(BJPlayerView bjPlayerView, HttpException e) {

    }

    /**
     * Pauses the replay first so signalling stops with the video, then notifies the listener.
     */
    @Override
    public void onPause(BJPlayerView bjPlayerView) {
        playerController.pause();
        if (playerListener != null) {
            playerListener.onPause(bjPlayerView);
        }
    }

    /**
     * After a completed video, the first play rewinds the controller once with seekTo(-1) and
     * clears the flag.
     */
    @Override
    public void onPlay(BJPlayerView bjPlayerView) {
        if (seekPending) {
            playerController.seekTo(-1);
            seekPending = false;
        }

        if (playerListener != null) {
            playerListener.onPlay(bjPlayerView);
        }
    }

    @Override
    public void onError(BJPlayerView bjPlayerView, int i) {
        // A player error also pauses the signal replay.
        playerController.pause();
        if (playerListener != null) {
            playerListener.onError(bjPlayerView, i);
        }
    }

    @Override
    public void onUpdatePosition(BJPlayerView bjPlayerView, int i) {
        // Each position tick from the view drives the controller's replay clock.
        playerController.updatePosition(i);
        if (playerListener != null) {
            playerListener.onUpdatePosition(bjPlayerView, i);
        }
    }

    @Override
    public void onSeekComplete(BJPlayerView bjPlayerView, int i) {
        // After the view seeks, the controller is moved to the same position before the listener
        // hears of it.
        seekTo(i);
        if (playerListener != null) {
            playerListener.onSeekComplete(bjPlayerView, i);
        }
    }

    @Override
    public void onSpeedUp(BJPlayerView bjPlayerView, float v) {
        speedUp(v);
        if (playerListener != null) {
            playerListener.onSpeedUp(bjPlayerView, v);
        }
    }

    @Override
    public void onVideoDefinition(BJPlayerView bjPlayerView, int i) {
        if (playerListener != null) {
            playerListener.onVideoDefinition(bjPlayerView, i);
        }
    }

    @Override
    public void onPlayCompleted(BJPlayerView bjPlayerView, VideoItem videoItem, SectionItem sectionItem) {
        // Stops the replay and marks that the next play must rewind the controller.
        playerController.pause();
        seekPending = true;

        if (playerListener != null) {
            playerListener.onPlayCompleted(bjPlayerView, videoItem, sectionItem);
        }
    }

    @Override
    public void onCaton(BJPlayerView bjPlayerView) {

    }

    @Override
    public void onVideoPrepared(BJPlayerView bjPlayerView) {
        // Reports the prepared view's duration as video info with a null error, then reports
        // prepared.
        if (playerListener != null) {
            playerListener.onVideoInfoInitialized(bjPlayerView, bjPlayerView.getDuration(), null);
        }
        if (playerListener != null) {
            playerListener.onVideoPrepared(bjPlayerView);
        }
    }

    @Override
    public String getVideoTokenWhenInvalid() {
        return "";
    }

    /**
     * Online room for a given video with the default encryptType of 1.
     */
    public MockLiveRoom(Context context, long roomId, long videoId, String url, LPConstants.LPDeployType deployType) {
        this(context, roomId, videoId, url, deployType, 1);
    }

    /**
     * Online room; all loading starts here, not in enterRoom. Room info and emoji load in
     * parallel, then the room data is cached, the signal file is downloaded and parsed, and
     * playback starts, with steps 1 to 4 of 4 reported along the way. Any error in the chain
     * reaches onLaunchError.
     */
    public MockLiveRoom(Context context, long roomId, long videoId, String url, LPConstants.LPDeployType deployType, int encryptType) {
        this.deployType = deployType;
        this.playBackOffline = false;
        this.seekPending = false;

        this.playerController = new PlaybackController();
        PlaybackLog.setEnable(false);
        this.sdkContext = new MockSDKContext(context, playerController);
        sdkContext.setErrorListener(this);
        // The loader fetches room info, emoji and the signal file, and sends the user-agent string
        // set on the next line.
        this.mDataLoader = new PBDataLoader(url, encryptType);
        mDataLoader.setUaString(com.ixtavan.player.playback.util.UserAgentUtil.getUserAgent(context));
        this.presenterVideoStatus = new ConcurrentHashMap<>();

        try {
            diskCache = DiskCacheV2.create(new File(context.getCacheDir(), "baijiacloud/"), 20180521, 51200L);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.encryptType = encryptType;

        String path = context.getCacheDir() + File.separator + "baijiacloud" + File.separator;
        final com.ixtavan.player.playback.dataloader.SignalLoadTask fileLoader = new com.ixtavan.player.playback.dataloader.SignalLoadTask(this.playerController, path, roomId);
        this.launchStepsReported = false;
        // Subscribed directly because the online path has no task queue to start them.
        observeMediaStatus();
        observePresenterStatus();
        subscription = Observable
                .zip(
                        mDataLoader.getLoadRoomInfoObservable(String.valueOf(roomId), videoId, deployType.getType())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Action1<PBRoomData>() {
                                    @Override
                                    public void call(PBRoomData videoItem) {
                                        if (!launchStepsReported) {
                                            launchListener.onLaunchSteps(1, 4);
                                            launchStepsReported = true;
                                        }
                                        if (playerView != null && playerView.getPlayerPresenter() != null) {
                                            // Autoplay stays off while the rest loads; onNext
                                            // turns it back on once the signal is parsed.
                                            playerView.setAutoPlay(false);
                                            playerView.setUserOrigin(1);
                                            playerView.getPlayerPresenter().videoItemLoaded(videoItem, mDataLoader.getRequestToken());
                                        }
                                    }
                                }),

                        mDataLoader.getEmojiInfoObservable(deployType.getType(), String.valueOf(roomId))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Action1<ExpressionBean>() {
                                    @Override
                                    public void call(ExpressionBean expressionBean) {
                                        if (!launchStepsReported) {
                                            launchListener.onLaunchSteps(1, 4);
                                            launchStepsReported = true;
                                        }
                                    }
                                }),
                        new Func2<PBRoomData, ExpressionBean, PBRoomData>() {
                            @Override
                            public PBRoomData call(PBRoomData roomData, ExpressionBean expression) {
                                // Runs once both loads have emitted.
                                launchListener.onLaunchSteps(2, 4);

                                //缓存 PBRoomData
                                diskCache.put("pb_" + roomId, new Gson().toJson(roomData));

                                if (roomData != null && expression != null && expression.data != null) {
                                    getChatVM().setExpressions(expression.data.expression);
                                } else {
                                    // Without emoji data the chat still gets an empty expression
                                    // list rather than none.
                                    getChatVM().setExpressions(new ArrayList<LPExpressionModel>());
                                }
                                return roomData;
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<PBRoomData, Observable<File>>() {
                    @Override
                    public Observable<File> call(final PBRoomData roomData) {
                        // Downloads the whole-signal file into the app cache, then records its
                        // local path and publishes roomData for the parse step.
                        return mDataLoader.getDownloadSignalFileObservable(
                                roomData.signal.all.url,
                                sdkContext.getContext().getCacheDir())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Action1<File>() {
                                    @Override
                                    public void call(File file) {
                                        launchListener.onLaunchSteps(3, 4);
                                        roomData.signal.all.localFile = file;
                                        MockLiveRoom.this.roomData = roomData;
                                    }
                                });
                    }
                })
                .flatMap(new Func1<File, Observable<PBRoomData>>() {
                    @Override
                    public Observable<PBRoomData> call(File file) {
                        // Parses the field set in the previous step rather than the file argument;
                        // SignalLoadTask fills the controller with the replay events.
                        return fileLoader.load(roomData);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PBRoomData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        launchListener.onLaunchError(LPError.getNewError(e));
                    }

                    @Override
                    public void onNext(PBRoomData roomData) {
                        // The final step: hides the loading view, starts playback with autoplay on
                        // and reports success.
                        launchListener.onLaunchSteps(4, 4);
                        if (playerView != null) {
                            playerView.getCenterViewPresenter().dismissLoading();
                            playerView.start();
                            playerView.setAutoPlay(true);
                        }
                        if (launchListener != null) {
                            launchListener.onLaunchSuccess(MockLiveRoom.this);
                        }
                    }
                });
    }
}
