/*
 * Shows one class's courses for a month, one row per day, and opens a tapped session as a live
 * room or a playback. Loading starts when the fragment first becomes visible. The arrow buttons
 * then step mYear/mMonth and ask the presenter for that month as a "yyyy-MM" key. The month's
 * entries arrive through the getListData view callback, which spreads them over the month's days
 * before handing them to the adapter. Adapter taps come back through live and playBack, which
 * choose a path by the entry's type and liveType; the SDK paths first fetch room credentials from
 * the server and then start that SDK's own login.
 */
package com.pelrolio.minecomponent.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavan.playbackui.PBRoomUI;
import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.baijiahulian.livecore.context.LPConstants;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.MyCookieStore;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MineCCWebViewActivity;
import com.pelrolio.minecomponent.adapter.MineCoursesAdapter;
import com.pelrolio.minecomponent.cc_live.LivePlayActivity;
import com.pelrolio.minecomponent.cc_live.ReplayPlayActivity;
import com.pelrolio.minecomponent.entity.LiveInfoEntity;
import com.pelrolio.minecomponent.entity.MineCCTokenEntity;
import com.pelrolio.minecomponent.entity.MineThreeHunredEntity;
import com.pelrolio.minecomponent.entity.RequestRoomIdEntity;
import com.pelrolio.minecomponent.presenter.MineThreeHundredPresenter;
import com.pelrolio.minecomponent.presenter.impl.MineThreeHundredPresenterImpl;
import com.pelrolio.minecomponent.view.MineThreeHundredView;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Monthly course calendar for one class. It shows one row per day of the selected month and opens
 * live sessions or playbacks through the Ixtavan (bjy) or CC SDKs, a web page, or the media
 * component.
 */
public class MineThreeHundredFragment extends BaseFragment implements View.OnClickListener, MineThreeHundredView, MineCoursesAdapter.liveOnClickListenter {

    /**
     * Class whose courses are requested; initViewsAndEvents reads it from the fragment arguments.
     */
    private String classId;

    private MineThreeHundredPresenter presenter;

    /**
     * mYear and mMonth hold the month on screen, with a 1-based month (1 to 12). They start at
     * today's month and change only on arrow clicks, and getListData uses them to size the day
     * list.
     */
    private int mYear;

    private int mMonth;

    private int nowYear;

    private int nowMonth;

    private RecyclerView recyclerView;

    /**
     * Rebuilt on every getListData call, with one entry per day of the shown month.
     */
    private ArrayList<MineThreeHunredEntity> entityArrayList;

    private MineCoursesAdapter adapter;

    private LinearLayout linearLayout;

    private TextView tvDate;

    private ImageView ivLeft, ivRight;

    private Calendar calendar;

    /**
     * Stores classId in the argument bundle, where initViewsAndEvents reads it back, and passes
     * the title to setName.
     */
    public static MineThreeHundredFragment getInstance(String classId, String title) {
        MineThreeHundredFragment rf = new MineThreeHundredFragment();
        rf.setName(title);
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        rf.setArguments(bundle);
        return rf;
    }

    @Override
    protected void onFirstUserVisible() {

        // Captured once, so the first load and the retry handler both ask for the month that was
        // current when the fragment first appeared, not for mYear/mMonth.
        final String dateCurrent = getDateCurrent();
        tvDate.setText(getDateYear()+"年"+getDateMonth()+"月");
        if (NetUtils.isNetworkConnected(mContext)) {
            if (linearLayout != null) {
                // Posting with zero delay runs the loading view and the request on a later turn of
                // the main thread's message queue rather than inline. Nothing is requested when
                // linearLayout is null.
                linearLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), true);
                        presenter.acquireClass(TAG_LOG, mContext, classId,dateCurrent);
                    }
                }, 0);
            }
        } else {
            // Without a network the error view is shown. Its click handler reloads only if the
            // connection is back, and otherwise does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.acquireClass(TAG_LOG, mContext, classId, dateCurrent);
                    }
                }
            });
        }
    }

    public void getCourses(String classId, int year) {
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        // The base class's loading and error views cover this container.
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // initUi must run before the RecyclerView setup below, because it fills the recyclerView
        // field that the setup uses.
        classId = getArguments().getString("classId");
        presenter = new MineThreeHundredPresenterImpl(mContext, this);
        initUi();
        // Parsed from the "yyyy" and "M" patterns, so March arrives as 3 with no leading zero.
        // This matches the 1-based months used by onClick, getCurrentDays and requestData.
        mYear = Integer.valueOf(getDateYear());
        mMonth = Integer.valueOf(getDateMonth());
        adapter = new MineCoursesAdapter(mContext, this);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);


    }

    private void initUi() {
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        ivLeft = (ImageView) view.findViewById(R.id.mine_iv_left);
        ivRight = (ImageView) view.findViewById(R.id.mine_iv_right);
        tvDate = (TextView) view.findViewById(R.id.mine_tv_date);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_fragment_three_hundred;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.mine_iv_left) {

            // Stepping back from January wraps to December of the previous year, and this branch
            // also toasts the new year.
            if (mMonth == 1) {
                mYear--;
                mMonth = 12;
                showToast(mYear + "");
                tvDate.setText(mYear+"年"+mMonth + "月");
                requestData(mYear,mMonth);
            } else {
                mMonth--;
                tvDate.setText(mYear+"年"+mMonth + "月");
                requestData(mYear,mMonth);
            }

        } else if (id == R.id.mine_iv_right) {
            // Stepping forward from December wraps to January of the next year; in every other
            // month the month just increases.
            if (mMonth == 12) {
                mYear++;
                mMonth = 1;
                tvDate.setText(mYear+"年"+mMonth + "月");
                requestData (mYear,mMonth);
            } else {
                mMonth++;
                tvDate.setText(mYear+"年"+mMonth + "月");
                requestData (mYear,mMonth );
            }
        }
    }

    @Override
    public void getListData(ArrayList<MineThreeHunredEntity> arrayList) {


        // Each day of the shown month starts with an empty live list. Every returned entry is
        // checked against that day, and a matching entry replaces the row's list, so when several
        // entries match the same day the last one wins.
        entityArrayList = new ArrayList<>();
        int days = getCurrentDays(mYear,mMonth);
        for (int i=0;i<days;i++) {

            final MineThreeHunredEntity entity = new MineThreeHunredEntity();
            entity.setEveryday(""+(i+1));
            entity.setLiveList(new ArrayList<MineThreeHunredEntity.LiveListEntity>());

            for (int j=0;j<arrayList.size();j++) {
                // getDays is taken as milliseconds, so dividing by 1000 gives seconds, padded to
                // ten digits for timet. For example, an entry falling on the 5th yields "5", which
                // equals ""+(i+1) when i is 4.
                final long everyDay = arrayList.get(j).getDays() / 1000;
                String timestamp = String.format("%010d", everyDay);
                String timet = timet(timestamp);
                if(timet.equals( ""+(i+1))){
                    entity.setEveryday(timet);
                    entity.setLiveList(arrayList.get(j).getLiveList());
                }

            }
            entityArrayList.add(entity);
        }

        // The day count goes with the rows, so the adapter gets one row per day, including days
        // without sessions.
        adapter.addList(days,entityArrayList);
    }

    /**
     * Calendar months are zero-based, hence month - 1, and clear() first drops the current time
     * fields. getActualMaximum then gives the month's length: month 2 gives 29 in a leap year and
     * 28 otherwise.
     */
    private int  getCurrentDays(int year, int month) {

        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DATE);
    }

    /**
     * Same "yyyy-MM" shape that requestData builds for the other months.
     */
    public String getDateCurrent() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date d1 = new Date();
        return format.format(d1);
    }

    public String getDateYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
        Date d1 = new Date();
        return format.format(d1);
    }

    public String getDateMonth() {
        SimpleDateFormat format = new SimpleDateFormat("M", Locale.getDefault());
        Date d1 = new Date();
        String time = format.format(d1);
        return time ;
    }

    public String getDateDay() {
        SimpleDateFormat format = new SimpleDateFormat("dd", Locale.getDefault());
        Date d1 = new Date();
        String time = format.format(d1);
        return time ;
    }

    /**
     * Turns a string of seconds into the day of the month, without a leading zero, in the device's
     * default time zone. The int is widened to milliseconds by multiplying by 1000L.
     */
    public static String timet(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("d");
        @SuppressWarnings("unused")
        long lcc = Long.valueOf(time);
        int i = Integer.parseInt(time);
        return sdr.format(new Date(i * 1000L));

    }

    public void requestData(int year,int month){
        String months;
        // Pads single-digit months so the request key has the "yyyy-MM" shape: month 3 becomes
        // "03", and month 11 stays "11".
        if(month<10){
            months="0"+month;
        }else{
            months=""+month;
        }
        presenter.acquireClass(TAG_LOG, mContext, classId,year+"-"+months);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * 直播--->点击跳转到直播房间
     * @param entity
     */
    @Override
    public void live(final MineThreeHunredEntity.LiveListEntity entity) {
        // Type "1" entries offer a choice between the SDK room and a web page, but only for the
        // "bjy" and "cc" live types; other live types under type "1" do nothing. Any other type
        // opens liveUrl in the media component.
        if("1".equals(entity.getType())){
            if("bjy".equals(entity.getLiveType())){
                Dialog.ShowChoiceLineDialog(  mContext, new Dialog.DialogChoiceLineClickListener() {

                    @Override
                    public void confirm(String result) {
                        // Result "1" is the SDK choice. Any other result opens a web page built
                        // from the base URL plus the entry's relative liveUrl, with cookies added
                        // for that URL.
                        if("1".equals(result)){
                            goLive(entity.getRoomId());
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                            String url = HttpClient.BASE_URL + entity.getLiveUrl();
                            MyCookieStore.addCookieToUrl(mContext, url);
                            bundle.putString("BUNDLE_KEY_URL", url);
                            readyGo(BaseWebActivity.class, bundle);
                        }
                    }

                    @Override
                    public void cancle() {

                    }
                });
            }else
            if("cc".equals(entity.getLiveType())){
                Dialog.ShowChoiceLineDialog(  mContext, new Dialog.DialogChoiceLineClickListener() {
                    @Override
                    public void confirm(String result) {
                        if("1".equals(result)){
                            // A live entry ("1") needs only the room, so the record id and live id
                            // are null here.
                            getCCToken("1", entity.getRoomId(),null,null);
                        }else{
                            Bundle bundle = new Bundle();
                            String url = HttpClient.BASE_URL + entity.getLiveUrl();
                            MyCookieStore.addCookieToUrl(mContext, url);
                            bundle.putString(MineCCWebViewActivity.CC_WEB_URL, url);
                            bundle.putString(MineCCWebViewActivity.TITLE, entity.getTitle());
                            readyGo(MineCCWebViewActivity.class, bundle);
                        }
                    }

                    @Override
                    public void cancle() {

                    }
                });
            }
        }else
        {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOnLine", true);
            // The media component receives the URL as given, marked as online and not to be saved.
            bundle.putString("path",entity.getLiveUrl());
            bundle.putString("isSave", "no");
            bundle.putString("name", entity.getTitle());
            UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaLocalVideo", bundle);
        }
    }

    /**
     * 直播--->回放
     * @param entity
     */
    @Override
    public void playBack(final MineThreeHunredEntity.LiveListEntity entity) {

        final String    playbackUrl=entity.getPlaybackUrl();

        // Branches the same way as live, but uses playbackUrl and sends the SDK choices to
        // playback.
        if("1".equals(entity.getType())){
            if("bjy".equals(entity.getLiveType())){
                Dialog.ShowChoiceLineDialog(  mContext, new Dialog.DialogChoiceLineClickListener() {

                    @Override
                    public void confirm(String result) {
                        if("1".equals(result)){
                            String sub=playbackUrl.substring(0,playbackUrl.indexOf("classid"));
                            // The token is everything after the last "token=", skipping its six
                            // characters; a URL ending in "token=abc" gives "abc".
                            String token=playbackUrl.substring(playbackUrl.lastIndexOf("token=")+6,playbackUrl.length());
                            PBRoomUI.enterPBRoom(mContext, entity.getRoomId(), token, "-1", new PBRoomUI.OnEnterPBRoomFailedListener() {
                                @Override
                                public void onEnterPBRoomFailed(String s) {
                                    // A failure to enter the playback room is reported as a toast
                                    // with the SDK's message.
                                    ToastUtils.showShortToast(AppApplication.getInstance(), s);
                                }
                            });
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                            // This web choice passes playbackUrl as given, with no base URL prefix
                            // and no cookies added, unlike the cc branch below.
                            bundle.putString("BUNDLE_KEY_URL", playbackUrl);
                            readyGo(BaseWebActivity.class, bundle);
                        }
                    }

                    @Override
                    public void cancle() {

                    }
                });
            }else
            if("cc".equals(entity.getLiveType())){
                Dialog.ShowChoiceLineDialog(  mContext, new Dialog.DialogChoiceLineClickListener() {
                    @Override
                    public void confirm(String result) {
                        if("1".equals(result)){
                            // Playback ("2") also sends the record id, and carries the entry's cc
                            // live id through to the replay login.
                            getCCToken("2", entity.getRoomId(),entity.getRecordId(),entity.getCcLiveId());
                        }else{
                            Bundle bundle = new Bundle();
                            String url = HttpClient.BASE_URL + entity.getPlaybackUrl();
                            MyCookieStore.addCookieToUrl(mContext, url);
                            bundle.putString(MineCCWebViewActivity.CC_WEB_URL, url);
                            bundle.putString(MineCCWebViewActivity.TITLE, entity.getTitle());
                            readyGo(MineCCWebViewActivity.class, bundle);
                        }
                    }

                    @Override
                    public void cancle() {

                    }
                });
            }
        }else
        {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOnLine", true);
            bundle.putString("path",entity.getPlaybackUrl());
            bundle.putString("isSave", "no");
            bundle.putString("name", entity.getTitle());
            UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaLocalVideo", bundle);
        }
    }

    /**
     * 百家云直播--->获取进房信息并进入房间
     */
    private void goLive(String roomId) {
        // The room id is sent as JSON in the "data" parameter, and the TypeToken gives the generic
        // reply type used for parsing.
        RequestRoomIdEntity entity = new RequestRoomIdEntity();
        entity.setRoomId(roomId);
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/center/live/bjy/getLiveRoomEnter")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<LiveInfoEntity>>() {
                }.getType())
                .build();

        httpClient.post(mContext, new OnResultListener<BaseResultEntity<LiveInfoEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<LiveInfoEntity> result) {
                // Only code "1" counts as success. Other codes, failures and errors show a toast.
                if(result !=null&& "1".equals(result.getCode())){
                   LiveInfoEntity infoEntity= result.getData();
                    // 进入房间登录模型
                    LiveSDKWithUI.LiveRoomUserModel userModel = new LiveSDKWithUI.LiveRoomUserModel(infoEntity.getUser_name(), infoEntity.getUser_avatar(), (infoEntity.getUser_number() + ""), LPConstants.LPUserType.from(infoEntity.getUser_role()));
                    // Long.decode accepts decimal, hex written with "0x" or "#", and a leading
                    // sign.
                    Long roomId=Long.decode(infoEntity.getRoom_id());
                    LiveSDKWithUI.enterRoom(mContext, roomId, infoEntity.getSign(), userModel, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                        @Override
                        public void onError(String s) {
                            ToastUtils.showShortToast(AppApplication.getInstance(), s);
                        }
                    });
                } else {
                    ToastUtils.showShortToast(AppApplication.getInstance(), "直播间登录失败");
                }

            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShortToast(AppApplication.getInstance(), message);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShortToast(AppApplication.getInstance(), message);
            }
        });
    }

    /**
     *  获取CC直播TOKEN
     *  type 1跳往直播,2跳往回放
     */
    private void getCCToken(final String type,final String roomId,final String recordId,final String liveId) {
        // The app's user id goes to the SDKs as the viewer name, while the token reply supplies
        // the SDK user id and the token.
        final  String  userId= AppApplication.getInstance().getUserId_2();
        HttpClient httpClient;
        // Both types call the same endpoint; only playback adds recordId.
        if("1".equals(type)){
            httpClient = new HttpClient.Builder()
                    .url("api/center/live/cc/enterToken")
                    .params("roomId",roomId)
                    .bodyType(3, new TypeToken<BaseResultEntity<MineCCTokenEntity>>() {
                    }.getType())
                    .build();
        }else{
            httpClient = new HttpClient.Builder()
                    .url("api/center/live/cc/enterToken")
                    .params("roomId",roomId)
                    .params("recordId",recordId)
                    .bodyType(3, new TypeToken<BaseResultEntity<MineCCTokenEntity>>() {
                    }.getType())
                    .build();
        }

        httpClient.post(mContext, new OnResultListener<BaseResultEntity<MineCCTokenEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineCCTokenEntity> result) {
                // A null reply, or a reply with any code other than "1", is dropped without a
                // message.
                if(result !=null&& "1".equals(result.getCode())){
                    if("1".equals(type)){
                        // The replay call takes its arguments in a different order: SDK user id
                        // first, then room, live id, record id, viewer name and token.
                        doLiveLogin(roomId,result.getData().getUserId(), userId, result.getData().getToken());
                    }else{
                        doReplayLiveLogin(result.getData().getUserId(),roomId,liveId, recordId,userId, result.getData().getToken());
                    }

                } 
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShortToast(AppApplication.getInstance(),message);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShortToast(AppApplication.getInstance(),message);
            }
        });

    }



    private void doLiveLogin(String roomId, String userId, String viewerName, String viewerToken) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);
        // The listener and login info must be registered before startLogin. On success
        // LivePlayActivity opens; a failure is only logged.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo room, PublishInfo publishInfo) {
                Log.e("login_cc_success", "DWLive Login Success");
                readyGo(LivePlayActivity.class);
            }

            @Override
            public void onException(DWLiveException e) {
                Log.e("login_cc_exception", "DWLive Login Failed");
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }

    private void doReplayLiveLogin(String userId,String roomId,final String liveId, String recordId,final String viewerName, String viewerToken) {
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        replayLoginInfo.setUserId(userId);
        replayLoginInfo.setRoomId(roomId);
        replayLoginInfo.setLiveId(liveId);
        replayLoginInfo.setRecordId(recordId);
        replayLoginInfo.setViewerName(viewerName);
        replayLoginInfo.setViewerToken(viewerToken);
        // Login parameters are registered before startLogin. On success liveId is handed to
        // ReplayPlayActivity, and on failure a toast is shown.
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {

            @Override
            public void onException(DWLiveException e) {
                ToastUtils.showShortToast(AppApplication.getInstance(),"直播间登录失败");
            }

            @Override
            public void onLogin(TemplateInfo templateInfo) {
                Bundle bundle=new Bundle();
                bundle.putString("liveId",liveId);
                readyGo(ReplayPlayActivity.class,bundle);
            }
        }, replayLoginInfo);
        DWLiveReplay.getInstance().startLogin();
    }
}
