/*
 * Shows a WeChat id and a QR code image loaded through a view model, copies the id to the
 * clipboard on tap, and saves the QR image to the gallery on long press. initViewsAndEvents gets
 * the view model, binds the views, calls getWx, then attaches observers and click handlers. The
 * result observer stores the response in wxMsgEntity, which both handlers read, so they do nothing
 * until data has arrived. View model errors are shown as toasts.
 */
package com.pelrolio.minecomponent.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.ModelErrorEntity;
import com.pelrolio.app.utils.DownPicUtil;
import com.pelrolio.app.utils.PermisionUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineWxMsgEntity;
import com.pelrolio.minecomponent.viewmodel.LiveDataResultBean;
import com.pelrolio.minecomponent.viewmodel.MineJoinWxStudyViewModel;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 关注微信-公共联系方式-扫码加群
 */
public class MineJoinWxStudyActivity extends BaseActivity {

    private TextView mineJoinwxStudyCopy;
    private ImageView mineJoinwxStudyQrCode;
    private TextView mineJoinwxStudyWx;
    private MineJoinWxStudyViewModel viewModel;
    private MineWxMsgEntity wxMsgEntity;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_joinwx_study;
    }

    @Override
    protected void initViewsAndEvents() {
        // A null factory makes the default factory create the view model, and the view model is
        // scoped to this activity.
        viewModel = ViewModelProviders.of(this, null).get(MineJoinWxStudyViewModel.class);

        findIds();
        // getWx runs before the observers are attached; LiveData delivers its latest value to an
        // observer once that observer becomes active, so an early result is not lost.
        initData();
        initModel();
        initClick();
    }

    private void initClick() {
        mineJoinwxStudyCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before data arrives are ignored, and an empty id copies nothing and shows
                // no toast.
                if (wxMsgEntity == null) {
                    return;
                }
                if (!TextUtils.isEmpty(wxMsgEntity.getWxId())) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText(null, wxMsgEntity.getWxId());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    showToast("复制成功，去微信添加入群");
                }
            }
        });
        // The long press returns true, consuming the event, only when a QR URL exists; it returns
        // true whether the permission dialog opens or the download starts.
        mineJoinwxStudyQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (wxMsgEntity == null) {
                    return false;
                }
                if (!TextUtils.isEmpty(wxMsgEntity.getWxUrl())) {
                    //先检查存储权限
                    if (!PermisionUtils.checkPermission(mContext)) {
                        //存储权限未打开，提示去系统设置中打开
                        Dialog.showSelectDialog(mContext, "请在系统设置-应用管理中打开示例应用的读写手机存储权限，否则无法执行下载操作",
                                new Dialog.DialogClickListener() {
                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public void confirm() {
                                    }
                                });
                    } else {
                        // The callback receives the local path of the downloaded file, used both
                        // for the gallery insert and for the media scan below.
                        DownPicUtil.downPic(wxMsgEntity.getWxUrl(), new DownPicUtil.DownFinishListener() {
                            @Override
                            public void getDownPath(String s) {
                                Toast.makeText(mContext, "下载完成", Toast.LENGTH_LONG).show();

                                // 其次把文件插入到系统图库
                                try {
                                    // insertImage copies the file into the image store with the
                                    // current time in milliseconds as its title; a
                                    // FileNotFoundException is logged and the scan broadcast is
                                    // still sent.
                                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                                            s, System.currentTimeMillis() + "", null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // The scan broadcast asks the media scanner to index the
                                // downloaded file so it appears in gallery apps.
                                Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(s)));
                                sendBroadcast(intent2);
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows each error message posted by the view model on errorMsg.
     */
    private final Observer<ModelErrorEntity> errorObserver = new Observer<ModelErrorEntity>() {
        @Override
        public void onChanged(@Nullable ModelErrorEntity errorEntity) {
            showToast(errorEntity.getMessage());
        }
    };

    private final Observer<LiveDataResultBean> resultBeanObserver = new Observer<LiveDataResultBean>() {
        @Override
        public void onChanged(@Nullable LiveDataResultBean resultBean) {
            // wxMsg wraps its payload in LiveDataResultBean, so the data must be a MineWxMsgEntity
            // for this cast to hold.
            MineWxMsgEntity wxEntity = (MineWxMsgEntity) resultBean.getData();
            // The field is assigned before the null check, so a null payload clears earlier data
            // and disables both click handlers again.
            wxMsgEntity = wxEntity;
            if (wxMsgEntity == null) {
                return;
            }
            // The same URL shown here is the one the long-press handler downloads.
            GlideUtils.imageLoader(MineJoinWxStudyActivity.this.getApplication(), wxMsgEntity.getWxUrl(), mineJoinwxStudyQrCode);
            mineJoinwxStudyWx.setText(wxMsgEntity.getWxId());
        }
    };

    private void initModel() {
        viewModel.errorMsg.observe(this, errorObserver);
        viewModel.wxMsg.observe(this, resultBeanObserver);
    }

    private void initData() {
        //获取微信号
        viewModel.getWx();
    }

    private void findIds() {
        mineJoinwxStudyQrCode = findViewById(R.id.mine_joinwx_study_qrCode);
        mineJoinwxStudyWx = findViewById(R.id.mine_joinwx_study_wx);
        mineJoinwxStudyCopy = findViewById(R.id.mine_joinwx_study_copy);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }
}
