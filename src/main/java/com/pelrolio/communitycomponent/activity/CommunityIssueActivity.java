/*
 * Runs the compose screen for a post: text that can hold #topic# spans, plus up to 9 media items
 * picked into a grid. The picture icon and the grid's add tile both open the picker, and its
 * result replaces selectList and recomputes path. Typing "#" opens the topic screen, and a
 * returned result code of 1 inserts the chosen topic as a coloured span. The send button builds a
 * Qiniu UploadManager and uploads each compressed item, but only when path is non-null.
 */
package com.pelrolio.communitycomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.communitycomponent.CommunityConstants;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.adapter.CommunityGridImageAdapter;
import com.pelrolio.communitycomponent.widgets.CommunityFullyGridLayoutManager;
import com.pelrolio.communitycomponent.widgets.picture.CommunityGlideEngine;
import com.pelrolio.communitycomponent.widgets.topic.CommunitySpEditText;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.TLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommunityIssueActivity extends BaseActivity implements View.OnClickListener {
    private CommunitySpEditText etIssue;
    private ImageView ivTopic, ivPicture;
    private RecyclerView recyclerView;
    /**
     * The adapter is given this list, and the picker receives it as the current selection. Each
     * pick result replaces it with a new list, which is then given to the adapter again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private CommunityGridImageAdapter adapter;
    /**
     * Holds the compressed path of the last compressed item in the latest pick, or null if none
     * was compressed. The send button checks it only to decide whether to upload at all.
     */
    String path;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_issue;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initUi();
        CommunityFullyGridLayoutManager manager = new CommunityFullyGridLayoutManager(CommunityIssueActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the add listener so that its add tile opens the picker. Its limit of 9
        // matches the picker's maxSelectNum.
        adapter = new CommunityGridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommunityGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);
                    switch (mediaType) {
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void initUi() {
        textViewTitle.setText("发表动态");
        textViewTitle.setTextColor(getResources().getColor(R.color.white));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.white));
        mToolbar.setBackgroundResource(R.drawable.community_toolbar_bg);
        rightText.setText("发表");
        etIssue = (CommunitySpEditText) findViewById(R.id.community_et);
        recyclerView = (RecyclerView) findViewById(R.id.community_recycler);
        ivTopic = (ImageView) findViewById(R.id.community_issue_iv_topic);
        ivPicture = (ImageView) findViewById(R.id.community_issue_iv_picture);
        ivTopic.setOnClickListener(this);
        ivPicture.setOnClickListener(this);
        rightText.setOnClickListener(this);
        etIssue.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //EdittextSpan做出的关键react函数.
        etIssue.setKeyReactListener(new CommunitySpEditText.KeyReactListener() {
            @Override
            public void onKeyReact(String keyWords) {
                //当输入特定的关键词格式的时候会进入这里.
                if (keyWords.equals("#")) {
                    // Opens the topic screen with request code 1, then deletes the character
                    // before the cursor, which is the typed "#". For example, "hi#" with the
                    // cursor at 3 deletes the range 2 to 3 and leaves "hi". The inserted topic
                    // span then brings its own #...#.
                    readyGoForResult(CommunityTopicActivity.class, 1);
                    int cursorPos = etIssue.getSelectionStart();
                    Editable editable = etIssue.getText();
                    editable.delete(cursorPos - 1, cursorPos);
                }
            }
        });
    }


    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    /**
     * Opens the gallery for any media type, with 1 to 9 items, a camera tile and compression on.
     * The current picks come pre-selected, and the result returns through onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void toSelectPicture() {
        // 进入相册
        PictureSelector.create(CommunityIssueActivity.this)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(CommunityGlideEngine.getInstance())// 图片加载引擎
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setOutputCameraPath("/hdfk")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    private CommunityGridImageAdapter.onAddPicClickListener onAddPicClickListener = new CommunityGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            toSelectPicture();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Resetting path first means a pick with no compressed items leaves it null.
                    // Otherwise the last compressed item wins: if items 1 and 3 of 3 were
                    // compressed, path is item 3's compressed path.
                    path = null;
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        // 是否压缩
                        if (media.isCompressed()) {
                            TLog.i("压缩", "压缩" + media.getCompressPath() + "---原图" + media.getPath());
                            path = media.getCompressPath();
                        }
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        // This is checked on the result code alone, whatever the request code was. Its topic extra
        // is wrapped with spaces, so a topic of "旅行" is inserted as " #旅行# ".
        if (resultCode == 1) {
            String topic = data.getStringExtra(CommunityConstants.COMMUNITY_TOPIC);
            etIssue.insertSpecialStr(" #" + topic + "# ", false, 0, new ForegroundColorSpan(getResources().getColor(R.color.community_topic_)));
        }


    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.community_issue_iv_topic) {

        } else if (i == R.id.community_issue_iv_picture) {
            toSelectPicture();
        } else if (i == R.id.ib_rightTxt) {
            // The send button: it reads the upload host setting, builds the upload configuration
            // and then uploads the compressed items.
            String token = etIssue.getText().toString();
            // When the property is unset, uploads use HTTPS and FixedZone.zone0. When it is set to
            // "host:port", HTTPS is off and the zone holds only that one host.
            String uploadHost = System.getProperty(CommunityConstants.UPLOAD_HOST_SETTING);
            // The Qiniu timeouts are in seconds. Files above the 1 MiB threshold are sent in 512
            // KiB chunks, so a 3 MiB file goes as 6 chunks.
            Configuration config = new Configuration.Builder()
                    .chunkSize(512 * 1024)  // 分片上传时，每片的大小
                    .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                    .connectTimeout(10) // 链接超时
                    .useHttps(uploadHost == null)  // 是否使用https上传域名
                    .responseTimeout(60) // 服务器响应超时
                    .zone(uploadHost == null ? FixedZone.zone0 : new FixedZone(new String[]{uploadHost})) // 设置区域
                    .build();
            UploadManager uploadManager = new UploadManager(config);

            // 没有压缩后的图片时无法上传
            if (path == null) {
                return;
            }
            // The completion handler only logs the key, the response info and the JSON reply.
            // Nothing on screen changes when an upload finishes.
            UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    TLog.i("qiniu",responseInfo+"");
                    TLog.i("qiniu",s + ",\r\n " + responseInfo + ",\r\n " + jsonObject);
                }
            };
            // Each compressed item is uploaded as a separate put with a null key, and all of them
            // share the one handler. Items that were not compressed are skipped.
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    uploadManager.put(new File(media.getCompressPath()), null, token, upCompletionHandler, null);
                }
            }
        }
    }
}
