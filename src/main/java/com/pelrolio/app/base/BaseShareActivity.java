/*
 * Supplies sharing, downloading, alarm and formatting helpers to the activities that extend it.
 * Sharing goes through the share SDK. shareH5 opens a board and shares to whichever platform is
 * tapped, while shareH5ForPlatform shares directly. Both report errors through one listener, and
 * onActivityResult must forward results to UMShareAPI. onCreate restores saved OkDownload tasks
 * and sets their folder before downloadMedia queues new ones keyed by URL. The praise request
 * keeps its HttpClient in a field so onDestroy can cancel it by tag, and the alarm picker fills
 * timeLists before its selection callback reads it.
 */
package com.pelrolio.app.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.R;
import com.pelrolio.app.alarm.MediaAlarmUtils;
import com.pelrolio.app.entity.MediaRequestIdEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.JumpToTianMaoUtils;
import com.pelrolio.library.download.DataBaseFieldEneity;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 分享基类
 */
public abstract class BaseShareActivity extends BaseActivity {

    /**
     * Kept as a field only so onConfigurationChanged can close the board that shareH5 opened.
     */
    private ShareAction shareAction;
    private HttpClient httpClient;
    /**
     * Delay in milliseconds chosen in the picker; it persists between selections because it is a
     * field.
     */
    long time=0;
    private List<String> timeLists;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds tasks from every saved download record, so hasTask in downloadMedia also finds
        // downloads queued in earlier sessions.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        // Downloads go to a houdafs_media folder under this app's directory in external storage.
        String path = Environment.getExternalStorageDirectory().getPath()+"/Android/data/"+mContext.getPackageName()+"/files/"+"/houdafs_media";
        OkDownload.getInstance().setFolder(path);
    }


    /**
     * 分享H5页面
     */
    public void shareH5(String url,String title,String description) {
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE);

        // Declared final because the board callback below captures it and shares it once a
        // platform is picked.
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(this, R.mipmap.ic_kaoyan_d));  //缩略图
        web.setDescription(description);//描述

        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Runs only when the user taps a platform on the board, so nothing is sent until
                // then.
                shareAction.withMedia(web)
                        .setPlatform(share_media)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        shareAction.open();
    }

    /**
     * Shares an H5 page straight to the platform named by its share SDK name (e.g. "WEIXIN"),
     * without the share board.
     */
    public void shareH5ForPlatform(String platformName, String url, String title, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(this, R.mipmap.ic_kaoyan_d));
        web.setDescription(description);
        // SHARE_MEDIA.valueOf needs the exact enum constant name: an unknown name throws
        // IllegalArgumentException and null throws NullPointerException.
        new ShareAction(this).withMedia(web)
                .setPlatform(SHARE_MEDIA.valueOf(platformName))
                .setCallback(umShareListener)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result from the platform app back to the share SDK so it can complete the
        // share and call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by both share methods; only onError reacts, with a toast, and start, success and
     * cancel are silent.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity; the pending praise request is cancelled
        // by the tag it was built with.
        UMShareAPI.get(this).release();
        if (httpClient != null) {
            httpClient.cancel(TAG_LOG);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (shareAction != null) {
            shareAction.close();
        }

    }


    /**
     * An empty safeType shows the no-books toast. "0" opens the store commodity detail route with
     * the id, "1" hands the id and URL to JumpToTianMaoUtils, and any other value does nothing.
     */
    public void mediaBooks(String safeType, String boooksId, String tianmaoUrl) {

        if (TextUtils.isEmpty(safeType) || TextUtils.isEmpty(safeType) || TextUtils.isEmpty(safeType)) {

            Toast.makeText(getApplicationContext(), "暂无配套图书，敬请期待!", Toast.LENGTH_LONG).show();

        } else {

            if (safeType.equals("0")) {

                Bundle bundle = new Bundle();
                bundle.putString("id", boooksId);
                UIRouter.getInstance().openUri(mContext, "DDComp://store/storeCommodityDetail", bundle);

            } else if (safeType.equals("1")) {

                JumpToTianMaoUtils.totaoBao(mContext, boooksId, tianmaoUrl);
            }

        }
    }

    /**
     * 闹钟
     */
    public void showPickerView(){

        //条件选择器
        addLaw();
        // addLaw must run before this, because both setPicker and the selection callback read
        // timeLists.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                String tx = timeLists.get(options1);

                // The option index picks a delay in milliseconds. Index 1 sets the alarm at now +
                // 600000 ms (10 minutes). Any other index keeps the previous value of time.
                if(options1==0){
                    // For example, index 0 gives 5 * 60 * 1000 = 300000 ms, so the alarm fires
                    // five minutes after the selection.
                    time=Long.valueOf(5 * 60 * 1000L);
                }else if(options1==1){
                    time=Long.valueOf(10 * 60 * 1000L);
                }else if(options1==2){
                    time=Long.valueOf(15 * 60 * 1000L);
                }


                // The alarm is scheduled at an absolute wall-clock time, the current time plus the
                // chosen delay, with a fixed action string and request code 0.
                MediaAlarmUtils.setAlarmTimer(getApplicationContext(), System.currentTimeMillis()+time,
                        "com.houdaky.app.TIMER_ACTION", 0);
                Toast.makeText(getApplicationContext(), ("定时"+tx + "成功"), Toast.LENGTH_SHORT).show();
            }
        }).build();
        pvOptions.setPicker(timeLists);
        pvOptions.show();
    }

    private void addLaw(){

        // The label order must match the index branches in showPickerView: index 0, 1 and 2 map to
        // 5, 10 and 15 minutes.
        timeLists = Arrays.asList(new String[]{"5分钟", "10分钟", "15分钟"});
    }

    /**
     * 时间戳转化为时间
     *
     * @return
     */
    public String getTime(String time) {
        // The input is a count of seconds, multiplied by 1000 below to get milliseconds, and is
        // formatted as a date in the device's default time zone.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        long lcc = Long.valueOf(time);
        // Integer.parseInt throws NumberFormatException for non-numeric text or for values above
        // 2147483647.
        int i = Integer.parseInt(time);
        return sdr.format(new Date(i * 1000L));

    }

    /**
     * 获得当前时间
     *
     * @return
     */
    public static String getCurrentTime() {

        // Shows only the date part of the current time, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String CurrentTime = sdf.format(new Date());

        return CurrentTime;

    }


    /**
     * 点赞
     */
    public void videoZan(Context context,String id) {
        //视频id
        MediaRequestIdEntity mediaRequestIdEntity = new MediaRequestIdEntity();
        mediaRequestIdEntity.setId(id);
        // Stored in the field rather than a local so onDestroy can cancel this request through
        // TAG_LOG.
        httpClient = new HttpClient.Builder()
                .url("api/other/freeclassvideo/anon/add/praise")
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(mediaRequestIdEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        // All three callbacks are empty, so the result and any failure are ignored.
        httpClient.post(context, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 下载
     *
     * @param downloadUrl
     * @param mediaType   类型（音频、视频、pdf）
     * @param lawName     学科名称
     * @param fileName    文件名字
     * @param mediaId     媒体id
     */
    protected void downloadMedia(String downloadUrl, String mediaType, String lawName, String fileName, String mediaId) {

        // The checks run in this order and stop at the first empty argument, so only one toast is
        // shown.
        if (TextUtils.isEmpty(lawName)) {
            showToast("学科为空，请稍后重试");
            return;
        }

        if (TextUtils.isEmpty(mediaType)) {
            showToast("下载类型为空，请稍后重试");
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            showToast("文件名为空，请稍后重试");
            return;
        }
        if (TextUtils.isEmpty(mediaId)) {
            showToast("文件id为空，请稍后重试");
            return;
        }

        if (TextUtils.isEmpty(downloadUrl)) {
            showToast("下载链接为空，请稍后重试");
            return;
        }

        // Tasks are keyed by URL alone, so a second call with the same URL never adds a task, even
        // with a different name or type.
        if (!OkDownload.getInstance().hasTask(downloadUrl)) {//如果下载任务不存在

            GetRequest<File> request = OkGo.get(downloadUrl);
            // For example, fileName "lesson1" with mediaType "mp3" saves as lesson1.mp3; extra1
            // records the type, the current year, the subject name, the file name and the media id
            // with the task, and save persists it before it starts.
            OkDownload.request(downloadUrl, request)
                    .fileName(fileName + "." + mediaType)
                    .extra1(new DataBaseFieldEneity(1, mediaType, null, getYear(), lawName, fileName, mediaId, null))
                    .save()
                    .start();

            Toast.makeText(mContext, "已添加到下载列表", Toast.LENGTH_SHORT).show();
        } else {
            DownloadTask task = OkDownload.getInstance().getTask(downloadUrl);
            // If the lookup returns null, no message is shown.
            if (task != null) {
                Progress progress = task.progress;
                // Status 5 gets the already-downloaded message, and any other status gets the
                // already-in-list message.
                if (progress.status == 5) {
                    Toast.makeText(mContext, "该文件已下载", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "该文件已在下载列表", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * 计算音频的总时长
     *
     * @param ms
     * @return 返回时分秒的格式如00:04:32
     */
    public String formatSeconds(long ms) {
        // The value is truncated to whole seconds, so any ms below 1000 returns 00:00:00.
        long second = ms / 1000;
        String HH = "00";
        String mm = "00";
        String ss = "00";
        String strtime = HH + ":" + mm + ":" + getTwoBitsString(second);// 秒
        // Worked example: 272000 ms gives 272 s, which leaves 32 s and 4 min, so 00:04:32.
        if (second >= 60) {// 秒≥60,可以分钟，秒
            second = second % 60;// 秒
            long minute = ms / 1000;// 总秒数
            long mm2 = minute / 60;// 分钟
            strtime = "00" + ":" + getTwoBitsString(mm2) + ":" + getTwoBitsString(second);
            // Worked example: 3725000 ms gives 3725 s, which leaves 5 s and 62 min, which become 1
            // h and 2 min, so 01:02:05.
            if (mm2 >= 60) { // 分≥60,可以小时，分钟，秒
                long mmMfm = (minute / 60) % 60;
                long mmHfH = (minute / 60) / 60;
                strtime = getTwoBitsString(mmHfH) + ":" + getTwoBitsString(mmMfm) + ":" + getTwoBitsString(second);
            }
        }
        return strtime;
    }

    /**
     * 一位数补0
     *
     * @param time
     * @return
     */
    private String getTwoBitsString(long time) {
        // %02d pads single digits, so 5 becomes "05", and values of 100 or more keep all their
        // digits.
        return String.format("%02d", time);
    }

    /**
     * 切换至纵向
     */
    protected void setWindowVertical(){
        // 只有横屏的时候，才改变屏幕方向为竖屏，避免生命周期回调方法导致方向及状态栏的改变
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    /**
     * 获取当前年份
     *
     * @return 字符串类型的年份
     */
    private String getYear() {
        // Calendar.getInstance uses the default locale and time zone; the year is turned into a
        // string to fill the download record.
        Calendar cd = Calendar.getInstance();
        return cd.get(Calendar.YEAR) + "";
    }

}
