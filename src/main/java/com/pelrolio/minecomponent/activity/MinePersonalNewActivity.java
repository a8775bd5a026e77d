/*
 * Shows the signed-in user's avatar, nickname and phone, and sends taps to the nickname, password
 * and phone screens or to an avatar change. An avatar change runs as a chain of activity results:
 * a permission check, then the camera or the gallery, then a system crop that writes a 150 by 150
 * JPEG into an hdfk folder, then an upload through the presenter. startPhotoZoom stores the crop
 * target in imageCropUri and currentPath, and setImageToView reads both back. The decoded bitmap
 * field waits until onSuccessIcon reports a successful upload, and onResume reloads the stored
 * user info each time the screen returns.
 */
package com.pelrolio.minecomponent.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.library.widgets.RoundImageView;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.presenter.MineUpdateInfoPresenter;
import com.pelrolio.minecomponent.presenter.impl.MineUpdateInfoPresenterImpl;
import com.pelrolio.minecomponent.view.MineUpdateInfoView;
import com.pelrolio.minecomponent.widgets.MineImageUtils;
import com.pelrolio.minecomponent.widgets.MyFileProvider;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息
 */
public class MinePersonalNewActivity extends BaseActivity implements View.OnClickListener, MineUpdateInfoView
        , EasyPermissions.PermissionCallbacks {

    //用来使用startActivityForResult启动activity
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    //拍照临时文件名
    private static final String IMAGE_FILE_NAME = "temp_head_image.jpg";
    //相机权限请求码
    private static final int RC_CAMERA_PERM = 123;
    //相册权限请求码
    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    private UserInfoEntity infoEntity;
    private RoundImageView icon;
    private TextView tvPhone;
    private TextView tvName;
    private MineUpdateInfoPresenter presenter;
    /**
     * Crop output location, set by startPhotoZoom and read by setImageToView; the two must refer
     * to the same file.
     */
    private Uri imageCropUri;
    /**
     * File name of the current crop output inside the hdfk folder; each crop gives it a new
     * timestamped name.
     */
    private String currentPath = "";
    private String packageName;
    private RelativeLayout rlEdit;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_personal_new;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.linearLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, and not only once at start, picks up any change to the stored user info
        // made while another screen was in front.
        initUserInfo();
    }

    private void initUserInfo() {
        infoEntity = SerializeUtils.getInfoEntity(this);
        GlideUtils.imageLoader(mContext, infoEntity.getLoadImage(), icon);
        tvName.setText(infoEntity.getNcName());
        // A null user name is shown as empty text.
        if (infoEntity.getUserName() == null) {
            tvPhone.setText("");
        } else {
            tvPhone.setText(infoEntity.getUserName());
        }
    }

    //入口方法
    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText("个人信息");
        initUi();
        packageName = getPackageName();
        // The presenter reports back through this activity's MineUpdateInfoView methods, such as
        // onSuccessIcon.
        presenter = new MineUpdateInfoPresenterImpl(mContext, this);
    }

    private void initUi() {
        RelativeLayout rlIcon = (RelativeLayout) findViewById(R.id.mine_rl_icon);
        RelativeLayout rlName = (RelativeLayout) findViewById(R.id.mine_rl_name);
        RelativeLayout rlPw = (RelativeLayout) findViewById(R.id.mine_rl_pw);
        rlEdit = (RelativeLayout) findViewById(R.id.mine_edit_phone);
        rlIcon.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlEdit.setOnClickListener(this);
        rlPw.setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.mine_tv_name);
        icon = (RoundImageView) findViewById(R.id.mine_icon);
        tvPhone = (TextView) findViewById(R.id.mine_phone);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mine_rl_icon) {
            final String[] icon = {"拍照", "从相册中获取"};
            Dialog.showListDialog(this, "请选择", icon, new Dialog.DialogItemClickListener() {
                @Override
                public void confirm(String result) {
                    // Only the exact "拍照" (take photo) item opens the camera; any other choice
                    // goes to the gallery.
                    if (result.equals("拍照")) {
                        cameraTask();
                    } else {
                        photoTask();
                    }
                }
            });
        } else if (id == R.id.mine_rl_name) {
            readyGo(MineNameActivity.class);
        } else if (id == R.id.mine_rl_pw) {
            readyGo(MinePasswordActivity.class);
        } else if (id == R.id.mine_edit_phone) {
            Bundle bundle = new Bundle();
            // The phone number shown now is handed to the phone screen under the key "bind_phone".
            bundle.putString("bind_phone", tvPhone.getText().toString().trim());
            readyGo(MinePhoneActivity.class, bundle);
        }
    }

    /**
     * Holds the decoded crop until the upload answers; onSuccessIcon shows it, so the avatar on
     * screen changes only after a successful upload.
     */
    Bitmap bitmap = null;

    @Override
    public void onSuccessIcon(String msg) {
        showToast(msg.toString());
        icon.setImageBitmap(bitmap);
    }

    @Override
    public void onSuccessSex(String msg) {
    }

    @Override
    public void onSuccessArea(String msg) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // The settings dialog appears only when a permission is permanently denied, because asking
        // again would no longer bring up the system prompt; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            dialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results must reach EasyPermissions so it can call onPermissionsGranted or
        // onPermissionsDenied and rerun the method annotated with the matching request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The annotation makes EasyPermissions call this method again once the permissions for this
     * request code are granted, so a first-time grant still opens the camera. Storage access is
     * asked for along with the camera because the shot is saved to external storage.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, perms)) {
            openCamera();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, perms);
        }
    }

    /**
     * 判断sdcard是否被挂载
     */
    public boolean hasSdcard() {
        // Only a fully mounted card counts; a read-only or missing one returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public void openCamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        File file = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
        // The camera app writes the full image to the file given in EXTRA_OUTPUT, which is why
        // onActivityResult reads that file and not the returned intent.
        if (hasSdcard()) {
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                imageUri = MyFileProvider.getUriForFile(this, packageName + ".fileprovider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //给目标应用一个临时授权
                intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intentFromCapture, CODE_CAMERA_REQUEST);
        } else {
            showToast("没有SDCard!");
        }
    }

    /**
     * Uses the same rerun pattern as cameraTask; the gallery path needs only storage access.
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void photoTask() {
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (EasyPermissions.hasPermissions(this, perm)) {
            openPhoto();
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_photo),
                    RC_LOCATION_CONTACTS_PERM, perm);
        }
    }

    /**
     * 打开相册
     */
    public void openPhoto() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*");
        // ACTION_GET_CONTENT returns the picked image's URI in the result intent, and the gallery
        // case passes that URI straight to the crop.
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 用户没有进行有效的设置操作，返回
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Each successful result moves the avatar flow one step: gallery and camera results both
        // lead to startPhotoZoom, and the crop result leads to setImageToView.
        switch (requestCode) {

            case CODE_GALLERY_REQUEST:
                startPhotoZoom(data.getData());
                break;

            case CODE_CAMERA_REQUEST:
                final File file = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                if (hasSdcard()) {
                    File pictureFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                    //读取图片旋转角度
                    int stage = MineImageUtils.getBitmapDegree(pictureFile.getAbsolutePath());

                    // A non-zero angle, for example 90, means the raw file would appear turned.
                    // The decoded image is rotated and inserted into MediaStore, and the content
                    // URI that insertImage returns is what gets cropped.
                    if (stage != 0) {
                        Bitmap map = BitmapFactory.decodeFile(pictureFile.getPath());
                        Bitmap stageMap = MineImageUtils.rotaingImageView(stage, map);
                        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), stageMap, null, null));
                        startPhotoZoom(uri);
                    } else {
                        // An upright photo is cropped from the original file, using the same URI
                        // rules as openCamera.
                        Uri imageUri = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //通过FileProvider创建一个content类型的Uri
                            imageUri = MyFileProvider.getUriForFile(this, packageName + ".fileprovider", file);
                        } else {
                            imageUri = Uri.fromFile(file);
                        }
                        startPhotoZoom(imageUri);
                    }
                } else {
                    showToast("没有SDCard!");
                }

                break;

            case CODE_RESULT_REQUEST:
                // With return-data false, the crop hands back its image through the output file,
                // so the intent is only checked for presence.
                if (data != null) {
                    setImageToView(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 读取裁剪之后的图片并上传头像
     */
    private void setImageToView(Intent picdata) {
        picdata.getExtras();
        try {
            // The crop was told to write to imageCropUri, so the image is read from there; the
            // stream is closed even when decoding fails.
            try (InputStream in = getContentResolver().openInputStream(imageCropUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // This path is built the same way as in startPhotoZoom, so it names the crop output,
            // which is what gets uploaded.
            File file = new File(MineImageUtils.getSDPath() + "/hdfk/" + currentPath);
            showLoading("",false);
            presenter.acquireIcon(mContext, file);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("头像读取失败");
        }
    }

    public void startPhotoZoom(Uri uri) {
        // Makes sure hdfk exists as a directory: it is created when missing, and a plain file with
        // that name is replaced by a directory when it is writable.
        File appDir = new File(Environment.getExternalStorageDirectory(), "hdfk");
        if (!appDir.exists()) {
            appDir.mkdirs();
        } else {
            if (appDir.isDirectory()) {

            } else {
                if (appDir.canWrite()) {
                    appDir.delete();
                    appDir.mkdirs();
                }
            }
        }
        currentPath = "";
        // A new name built from the current time in milliseconds gives each crop its own file.
        currentPath = System.currentTimeMillis() + ".jpg";
        File file = new File(MineImageUtils.getSDPath() + "/hdfk/" + currentPath);
        imageCropUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("scale", true);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // The crop writes its JPEG to imageCropUri instead of returning the bitmap in the intent,
        // which is why setImageToView reads that URI.
        intent.putExtra("output", imageCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); //去除人脸检测
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Sends the user to this app's system settings page, where a permanently denied permission can
     * be granted again; cancel leaves everything as it is.
     */
    private void dialog() {
        Dialog.showSelectDialog(mContext, getString(R.string.title_settings_dialog), getString(R.string.rationale_ask_again),
                new Dialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                        intent.setData(uri);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }
}
