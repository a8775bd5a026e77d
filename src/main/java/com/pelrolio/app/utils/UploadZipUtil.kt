/*
 * Uploads a file to object storage in two steps. submit stores the callback in shared object
 * state, then posts to a token endpoint named after the file. On a successful reply whose storage
 * type is qiniu, it passes the returned token and directory to the Qiniu UploadManager. Results
 * from both the token request and the upload go through that same stored callback, as success_
 * with the domain-joined key or failed_ with a code and message. Because the callback is a single
 * field, a second submit before the first finishes replaces the listener that the first upload
 * reports to.
 */
package com.pelrolio.app.utils

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.pelrolio.app.base.BaseResultEntity
import com.pelrolio.app.http.HttpClient
import com.pelrolio.app.http.OnResultListener
import com.pelrolio.app.pdf.CallBack
import com.pelrolio.app.pdf.bean.MineTokenBean
import com.qiniu.android.common.AutoZone
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import java.io.File
import kotlin.io.nameWithoutExtension

object UploadZipUtil {
    /**
     * This field is read when the asynchronous results arrive, not when the request starts.
     */
    var callBack: CallBack? = null

    fun setCallBackListener(callBack: CallBack?) {
        this.callBack = callBack
    }

    fun submit(context: Context, file: File, callBack: CallBack?) {
        setCallBackListener(callBack)
        getAliToken(context, file)
    }

    private fun uploadQi(entity: MineTokenBean, file: File) {
        // The directory from the token reply is the whole object key, and the same key is later
        // appended to the domain on success.
        val key = entity.dir.toString()
        // A set upload host (HttpClient.UPLOAD_HOST_SETTING, e.g. a local stand-in) is used over
        // plain http in place of the automatically found zone.
        val upHost = System.getProperty(HttpClient.UPLOAD_HOST_SETTING)
        // Files above the 1 MB threshold are sent in 512 KB chunks, so a 3 MB file goes up as 6
        // pieces; smaller files go in one request.
        val config = Configuration.Builder()
                .chunkSize(512 * 1024) //分片上传时，每片的大小
                .putThreshhold(1024 * 1024) // 启用分片上传阀值
                .connectTimeout(10) //链接超时，单位秒
                .useHttps(upHost == null) //是否使用https上传域名
                .responseTimeout(60) //服务器响应超时，单位秒
                .zone(if (upHost == null) AutoZone.autoZone else FixedZone(arrayOf(upHost))) //自动识别上传区域
                .build()
        val uploadManager = UploadManager(config)
        uploadManager.put(file, key, entity.securityToken, UpCompletionHandler { uploadedKey, info: ResponseInfo, response ->
            val str = "$uploadedKey,\r\n $info,\r\n $response"
            if (info.isOK) {
                // The reported location is the domain, a slash and the key: domain d with key
                // pdf/a gives d/pdf/a.
                callBack?.success_("", entity.domain.toString() + "/" + key)
            } else {
                callBack?.failed_("", info.statusCode.toString(), info.error)
            }
        }, null)
    }

    /**
     * 获取token
     */
    private fun getAliToken(context: Context, file: File) {
        // Only the base name goes into the path, so report.zip requests
        // api/sys/oss/getToken/pdf/report.
        val url = "api/sys/oss/getToken/pdf/" + file.nameWithoutExtension
        HttpClient.Builder().url(url).
        bodyType(3,
                object : TypeToken<BaseResultEntity<MineTokenBean>>() {}.type)
                .build()
                .post(context, object : OnResultListener<BaseResultEntity<MineTokenBean>>() {

                    override fun onSuccess(result: BaseResultEntity<MineTokenBean>?) {
                        // Only code "1" with non-null data is accepted. Any other reply, including
                        // a null result, reports failure with the reply's message when there is
                        // one.
                        if (result != null && "1" == result.code && result.data != null) {
                            val entity = result.data!!
                            if (entity.ossType == "qiniu") {
                                uploadQi(entity, file)
                            }

                        } else {
                            callBack?.failed_("", null, result?.message)
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        // The base handler runs first, then the numeric code is forwarded to the
                        // callback as a string.
                        super.onError(code, message)
                        callBack?.failed_("", code.toString(), message)
                    }

                    override fun onFailure(message: String) {
                        super.onFailure(message)
                        callBack?.failed_("", null, message)
                    }
                })
    }
}
