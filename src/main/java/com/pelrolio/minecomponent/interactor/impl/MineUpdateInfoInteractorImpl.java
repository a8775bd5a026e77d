/*
 * Changes the signed-in user's profile: avatar, sex and area. An avatar change first makes sure a
 * cached upload token is valid for at least one more minute, and fetches and caches a new one if
 * it is not. It then uploads the image to Qiniu or Aliyun OSS, chosen by the token's ossType, and
 * finally posts the resulting public URL to the profile endpoint. Sex and area skip the upload and
 * post straight to that same endpoint. Results go to one listener, with event codes 1, 2 and 3
 * telling avatar, sex and area apart, and failures arrive as the generic friendly error text.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineQiEntity;
import com.pelrolio.minecomponent.entity.MineRequestInfoEntity;
import com.pelrolio.minecomponent.entity.MineTokenEntity;
import com.pelrolio.minecomponent.interactor.MineUpdateInfoInteractor;
import com.pelrolio.minecomponent.utils.MineSerializeUtils;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.UUID;

import org.json.JSONObject;

public class MineUpdateInfoInteractorImpl implements MineUpdateInfoInteractor {
    Context context;
    /**
     * Raw listener shared by all three updates. Callers tell the results apart by the event code
     * passed with each success.
     */
    BaseMultiLoadedListener listener;

    public MineUpdateInfoInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void acquireIcon(final Context context, File imgFile) {
        MineTokenEntity entity = MineSerializeUtils.getTokenEntity(context);
        if (entity != null) {
            long currentTime = entity.getExpiration();
            if (currentTime - System.currentTimeMillis() > 60000) {
                // getOssType is dereferenced, so it must not be null. A type other than qiniu or
                // aliyun matches neither branch, and then no upload happens and no listener call
                // follows.
                if (entity.getOssType().equals("qiniu")) {
                    uploadQi(context, entity, imgFile);
                } else if (entity.getOssType().equals("aliyun")) {
                    uploadALI(context, entity, imgFile);
                }
            } else {
                // A missing token and a token too close to expiry both go through the token
                // request, which then starts the upload on its own.
                getAliToken(context, imgFile);
            }
        } else {
            getAliToken(context, imgFile);
        }
    }

    /**
     * 七牛云上传
     */
    private void uploadQi(final Context context, final MineTokenEntity entity, final File imgFile) {
        // 上传的文件路径
        final String path = entity.getDir() + UUID.randomUUID().toString().replaceAll("-", "") + ".png";

        // The key is dir plus a 32-character UUID with its four dashes removed, plus ".png", so
        // each upload gets a fresh key. Files above 1 MiB (1048576 bytes) are sent in 512 KiB
        // (524288 byte) chunks.
        // A set upload host (HttpClient.UPLOAD_HOST_SETTING, e.g. a local stand-in) is used over
        // plain http in place of the automatically found zone.
        String upHost = System.getProperty(HttpClient.UPLOAD_HOST_SETTING);
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)// 链接超时
                .useHttps(upHost == null) // 是否https上传域名
                .responseTimeout(60)// 服务器响应超时
                .zone(upHost == null ? AutoZone.autoZone : new FixedZone(new String[]{upHost})) // 自动选择区域
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // The cached entity's securityToken serves as the Qiniu upload token, and path is the
        // object key.
        uploadManager.put(imgFile, path, entity.getSecurityToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // The public URL is domain + "/" + path, the same form the Aliyun branch builds. A
                // non-OK response is reported to the listener as an error.
                if (info.isOK()) {
                    TLog.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    MineQiEntity qEntity = GsonUtils.getResultObject(res.toString(), MineQiEntity.class);
                    // The submitted URL is built from the locally generated path, not from the key
                    // reported in the reply.
                    submitIcon(context, entity.getDomain() + "/" + path);
                } else {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }
        }, null);
    }

    /**
     * 阿里云上传
     */
    private void uploadALI(final Context context, final MineTokenEntity entity, final File imgFile) {
        // The temporary key id, secret and security token from the cached entity act as STS
        // credentials for this one client.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(entity.getAccessKeyId(), entity.getAccessKeySecret(), entity.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // A new client is built for each upload, using the endpoint carried in the token entity.
        OSS oss = new OSSClient(context, entity.getEndpoint(), credentialProvider, conf);

        // 构造上传请求
        final String path = entity.getDir() + UUID.randomUUID().toString().replaceAll("-", "") + ".png";
        // The object goes into the token's bucket under the same dir-plus-UUID key scheme the
        // Qiniu branch uses, and it is read from the file's absolute path.
        PutObjectRequest put = new PutObjectRequest(entity.getBucketName(), path, imgFile.getAbsolutePath());

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                TLog.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Progress is only logged. On success the same domain + "/" + path URL is submitted, and
        // on failure the exceptions are logged and the listener is told on the main thread, as
        // this callback runs on the SDK's own thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                TLog.d("PutObject", "UploadSuccess");

                TLog.d("ETag", result.getETag());
                TLog.d("RequestId", result.getRequestId());
                // The profile update request goes out only after this success. The ETag and
                // request id are only logged.
                submitIcon(context, entity.getDomain() + "/" + path);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    TLog.e("ErrorCode", serviceException.getErrorCode());
                    TLog.e("RequestId", serviceException.getRequestId());
                    TLog.e("HostId", serviceException.getHostId());
                    TLog.e("RawMessage", serviceException.getRawMessage());
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(context.getString(R.string.common_error_friendly_msg));
                    }
                });
            }
        });
    }

    /**
     * 上传头像
     */
    private void submitIcon(final Context context, final String iconPath) {
        // Only the image URL, type "0" and the user id from AppApplication are set on the entity.
        // The same endpoint also serves the sex and area updates below.
        MineRequestInfoEntity entity = new MineRequestInfoEntity();
        entity.setLoadImage(iconPath);
        entity.setType("0");
        entity.setId(AppApplication.getInstance().getUserId_2());
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/center/sysUserPower/MY_18")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                // A success needs code "1" and a non-null data string. The data string itself is
                // not used.
                if (result == null || !"1".equals(result.getCode()) || result.getData() == null) {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                    return;
                }
                // Once the server accepts the change, the new image path is written into the
                // locally cached user info, so later reads through SerializeUtils see it. If no
                // info is cached, only the server copy changes.
                UserInfoEntity infoEntity = SerializeUtils.getInfoEntity(context);
                if (infoEntity != null) {
                    infoEntity.setLoadImage(iconPath);
                    SerializeUtils.setInfoEntity(context, infoEntity);
                }
                // Event code 1 marks the avatar update.
                listener.onSuccess(1, "修改成功");
            }

            @Override
            public void onError(int code, String message) {
                // The base listener's handling runs first, and then the generic error reaches this
                // class's listener.
                super.onError(code, message);
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * 获取token
     */
    private void getAliToken(final Context context, final File imgFile) {
        // Sent with no parameters. The reply's MineTokenEntity carries the ossType, credentials,
        // bucket, endpoint, dir, domain and expiration that acquireIcon and the upload methods
        // read.
        HttpClient httpClient = new HttpClient.Builder()
                .url("/api/sys/oss/getToken/i")
                .bodyType(3, new TypeToken<BaseResultEntity<MineTokenEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<MineTokenEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineTokenEntity> result) {
                if (result == null || !"1".equals(result.getCode()) || result.getData() == null) {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                    return;
                }
                MineTokenEntity resultData = result.getData();
                // The token is cached before any upload starts, so a later acquireIcon can reuse
                // it while more than a minute remains before it expires.
                MineSerializeUtils.setTokenEntity(context, resultData);
                // Same dispatch as in acquireIcon: a null ossType throws here, and an unknown
                // ossType uploads nothing and calls no listener method.
                if (resultData.getOssType().equals("qiniu")) {
                    uploadQi(context, result.getData(), imgFile);
                } else if (resultData.getOssType().equals("aliyun")) {
                    uploadALI(context, result.getData(), imgFile);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    @Override
    public void acquireSex(final Context context, String sex) {
        // Only sex, type "0" and the user id are set. Unlike the avatar path, success here leaves
        // the locally cached user info unchanged.
        MineRequestInfoEntity entity = new MineRequestInfoEntity();
        entity.setSex(sex);
        entity.setType("0");
        entity.setId(AppApplication.getInstance().getUserId_2());
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/center/sysUserPower/MY_18")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                if (result == null || !"1".equals(result.getCode()) || result.getData() == null) {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                    return;
                }
                // Event code 2 marks the sex update.
                listener.onSuccess(2, "修改成功");
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    @Override
    public void acquireArea(final Context context, String province, String city, String county) {
        // Province, city and county are sent together in one JSON entity to the shared profile
        // endpoint. The local cache is left as it is.
        MineRequestInfoEntity entity = new MineRequestInfoEntity();
        entity.setId(AppApplication.getInstance().getUserId_2());
        entity.setType("0");
        entity.setProvince(province);
        entity.setCity(city);
        entity.setCounty(county);
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/center/sysUserPower/MY_18")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                if (result == null || !"1".equals(result.getCode()) || result.getData() == null) {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                    return;
                }
                // Event code 3 marks the area update.
                listener.onSuccess(3, "修改成功");
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
