/*
 * Prepares PDF documents and their online annotation data for a viewer. Remote files are
 * downloaded once into a folder through OkDownload, encrypted PDFs are decrypted through an Rx
 * chain, and each ready local path is posted on pathLiveData. getXFDFUrl keeps the online
 * annotation metadata in markDataOnline and compares its version with the one saved in CommonSp.
 * When the online copy is newer, it posts the bookmarks and fetches the annotation archive through
 * the same downloadFile path. Uploads go the other way: uploadXFDF pushes a file, uploadXFDFUrl
 * registers the link, and the version the server returns is saved.
 */
package com.pelrolio.app.pdf

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.bririzo.core.document.CPDFBookmark
import com.pelrolio.app.AppApplication
import com.pelrolio.app.base.BaseResultEntity
import com.pelrolio.app.base.BaseViewModel
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.app.pdf.bean.BookMarkBean
import com.pelrolio.app.pdf.bean.XFDFInfoBean
import com.pelrolio.app.utils.AESFileEncryptor
import com.pelrolio.app.utils.CommonSp
import com.pelrolio.app.utils.RxUtils
import com.pelrolio.app.utils.UploadZipUtil
import com.pelrolio.app.utils.md5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okgo.request.GetRequest
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.io.File

class DocumentPDFViewModel(application: Application) :
    BaseViewModel<DocumentPDFModel>(application) {

    override fun getModel(): DocumentPDFModel {
        return DocumentPDFModel()
    }

    /**
     * Receives every ready local path: documents, decrypted PDFs and annotation archives fetched
     * by getXFDFUrl all arrive here.
     */
    public val pathLiveData = MutableLiveData<String>()

    //在线书签
    public val bookMarksLiveData = MutableLiveData<String>()

    /**
     * Posted with null when the online response is newer but carries no annotation file URL.
     */
    public val noteEmpty = MutableLiveData<String>()

    /**
     * Set to 0 when a PDF download begins and to 1 when decryption begins.
     */
    public val loadStatus = MutableLiveData<Int>()

    //是否加密
    public var isEncrypt = false

    //在线批注信息
    public var markDataOnline: BaseResultEntity<XFDFInfoBean>? = null

    //当前在线批注版本
    public var onlineVersion: Int? = null

    /**
     * Tries three sources in order: a nonempty file at desDir plus getFileName, then a finished
     * OkDownload task keyed by the URL, and only then a new download. The http/https check comes
     * after the local lookup, so an existing file is still served for any other string.
     */
    fun downloadFile(pdfPath: String, desDir: String) {
        if (TextUtils.isEmpty(pdfPath)) {
            return
        }
        //1、判断该文件是否存在
        var desPath = desDir + "/" + getFileName(pdfPath)
        val pdfFile = File(desPath)
        if (pdfFile.exists() && pdfFile.length() > 0L) {
            pathLiveData.postValue(desPath)
            return
        }
        if (!pdfPath.startsWith("http://") && !pdfPath.startsWith("https://")) {
            errorMsg_.postValue(ModelErrorEntity("参数异常"))
            return
        }
        if (OkDownload.getInstance().hasTask(pdfPath)) {
            val task = OkDownload.getInstance().getTask(pdfPath)
            val progress = task.progress
            //判断该任务是否完成下载
            if (progress.status == Progress.FINISH && FileUtils.isFileExists(
                    progress.filePath
                )
            ) {
                // The query string is cut off before the extension test, so a URL such as
                // a.pdf?t=1 still counts as a PDF.
                if (isEncrypt && (pdfPath.substringBefore("?").endsWith(".pdf") || pdfPath.substringBefore("?").endsWith(
                        ".PDF"
                    ))
                ) {
                    //加密文件,并且是pdf
                    val desPath = desDir + "/" + getFileName(pdfPath)
                    decryFile(File(progress.filePath), File(desPath))
                } else {
                    pathLiveData.postValue(progress.filePath)
                }
                return
            } else {
                //任务没有完成，移除任务
                OkDownload.getInstance().getTask(pdfPath).remove(true)
            }
        }
        var request = OkGo.get<File>(pdfPath)
        var fileName = getFileName(pdfPath)
        //文件为PDF时
        if (pdfPath.substringBefore("?").endsWith(".pdf") || pdfPath.substringBefore("?").endsWith(".PDF")) {
            loadStatus.postValue(0)
            // PDFs are saved under the MD5 of the full URL plus the extension MimeTypeMap reads
            // from it. The encrypted download therefore never shares a name with the decrypted
            // output, which getFileName gives a .tmp extension. Other files keep the name taken
            // from the URL.
            fileName = md5Util.MD5(pdfPath) + "." + MimeTypeMap.getFileExtensionFromUrl(pdfPath)
        }
        // The URL is the task tag, which is what hasTask and getTask look up on a later call;
        // save() records the task so that lookup can find it.
        OkDownload.request(pdfPath, request)
            .fileName(fileName)
            .folder(desDir)
            .save()
            .register(object : DownloadListener(pdfPath) {
                override fun onStart(progress: Progress?) {

                }

                override fun onRemove(progress: Progress?) {

                }

                override fun onProgress(progress: Progress?) {

                }

                // Errors whose exception has no message are not reported.
                override fun onError(progress: Progress?) {
                    progress?.exception?.message?.let {
                        errorMsg_.postValue(ModelErrorEntity(it))
                    }
                }

                override fun onFinish(file: File?, progress: Progress?) {
                    // The extension is read from the saved file here, which for PDFs is the one
                    // MimeTypeMap produced when the name was built.
                    if (isEncrypt && (file?.extension == "pdf" || file?.extension == "PDF")) {
                        //加密文件,并且是pdf
                        val desPath = desDir + "/" + getFileName(pdfPath)
                        val tempFile = File(progress?.filePath)
                        decryFile(tempFile, File(desPath))
                    } else {
                        pathLiveData.postValue(progress?.filePath)
                    }
                }

            })
            .start()
    }

    /**
     * The decryption runs inside map, so it executes on the schedulers applied by
     * RxUtils.schedulersTransformer. Any exception thrown there, including one from getPassWord,
     * is routed to the error consumer and posted to errorMsg_.
     */
    @SuppressLint("CheckResult")
    fun decryFile(pdfFile: File, outFile: File) {
        LogUtils.v("decryFileStart")
        loadStatus.postValue(1)
        Observable.just("1")
            .map(object : io.reactivex.functions.Function<String, String> {
                override fun apply(t: String): String {
                    // The key comes from the output name: for chapter01_intro.tmp the name without
                    // extension is chapter01_intro, and its first 12 characters are chapter01_in.
                    AESFileEncryptor.decryptFileSplit(getPassWord(outFile), pdfFile, outFile)
                    return outFile.absolutePath
                }

            })
            .compose(RxUtils.schedulersTransformer())
            .subscribe(object : Consumer<String?> {
                override fun accept(t: String?) {
                    pathLiveData.postValue(t)
                    LogUtils.v("decryFileEnd")
                }

            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    errorMsg_.postValue(ModelErrorEntity(t?.message))
                    LogUtils.v("decryFileError::" + t?.message)
                }
            })
    }

    /**
     * Builds the key from a fixed prefix plus the first 12 characters of the name without its
     * extension. A shorter name makes substring throw.
     */
    fun getPassWord(file: File): String {
        return "<PASSWORD_PREFIX>" + file.nameWithoutExtension.substring(0, 12)
    }

    /**
     * 开始上传文件到cdn
     * knowledgeId 知识点id
     */
    fun uploadXFDF(file: File, knowledgeId: String, bookMarks: String?) {
        // On success, data is cast to String and used as the uploaded file's URL, passed on with
        // the same knowledgeId and bookmarks.
        UploadZipUtil.submit(getApplication(), file, object : CallBack {
            override fun success_(tag: String?, data: Any?) {
                uploadXFDFUrl(knowledgeId, data as String, bookMarks)
            }

            override fun failed_(tag: String?, code: String?, msg: String?) {
                errorMsg_.postValue(ModelErrorEntity(msg))
            }
        })
    }

    /**
     * 文件上传完成获取链接更新数据
     */
    @SuppressLint("CheckResult")
    fun uploadXFDFUrl(knowledgeId: String, cdnUrl: String, bookMarks: String?) {
        model.uploadXFDFUrl(knowledgeId, cdnUrl, bookMarks)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.baseRes2ObjTransformer())
            .subscribe(object : Consumer<String> {
                override fun accept(t: String?) {
                    // The reply is parsed as the new version number. Saving it makes a later
                    // getXFDFUrl skip an online copy whose version is not above this one.
                    CommonSp.setPDFOperateVersion(knowledgeId, t!!.toInt())
                }

            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                }

            })
    }

    /**
     * 初始化在线批注数据
     */
    @SuppressLint("CheckResult")
    fun getXFDFUrl(knowledgeId: String) {
        model.getXFDFUrl(knowledgeId)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
            .subscribe(object : Consumer<BaseResultEntity<XFDFInfoBean>> {
                override fun accept(t: BaseResultEntity<XFDFInfoBean>) {
                    // Stored before any check, so annotationIsEmptyOnline and
                    // bookMarkIsEmptyOnline also see responses whose code is not "1".
                    markDataOnline = t
                    val currentVersion = CommonSp.getPDFOperateVersion(knowledgeId)
                    if (t.code != "1") {
                        return
                    }
                    // Example: saved version 3 and online version 3 stops here; online version 4
                    // goes on to update bookmarks and annotations.
                    if (t.data.version <= currentVersion) {
                        return
                    }
                    // Kept only in memory; updateVersion writes it to CommonSp later.
                    onlineVersion = t.data.version
                    //更新书签
                    bookMarksLiveData.postValue(t.data.bookMark)
                    //在线没有批注文件
                    if (t.data.cdnUrl.isNullOrEmpty()) {
                        noteEmpty.postValue(null)
                        return
                    }
                    // downloadFile returns an existing nonempty file with the target name without
                    // downloading, so the stored archive is removed first.
                    deleteZipFile(knowledgeId)
                    downloadFile(t.data.cdnUrl, DocumentPDFragment.XFDF_DIR)
                }

            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    t?.printStackTrace()
                }

            })
    }

    /**
     * 如当前文件存在，删除
     */
    fun deleteZipFile(knowledgeId: String) {
        // Uses the same userId_2 plus knowledgeId naming as getLocalXFDFile, which looks for the
        // .xfdf file instead of the .zip.
        val xfdfName =
            AppApplication.getInstance().userId_2 + "_" + knowledgeId
        val xfdfFile =
            File(DocumentPDFragment.XFDF_DIR + "/${xfdfName}.zip")
        if (xfdfFile.exists()) {
            xfdfFile.delete()
        }
    }

    /**
     * 从下载链接获取文件名
     */
    fun getFileName(pdfPath: String): String {
        var start = pdfPath.indexOf("?")
        var fileName = if (start == -1) {
            pdfPath.substring(pdfPath.lastIndexOf("/") + 1)
        } else {
            pdfPath.substring(0, start).let {
                val tempName = it
                val tempStart = tempName.lastIndexOf("/") + 1
                it.substring(tempStart)
            }

        }
        if (fileName.endsWith(".pdf") || fileName.endsWith(".PDF")) {
            // Only the part before the first dot is kept.
            return fileName.split(".")[0] + ".tmp"
        }
        return fileName
    }

    override fun success(tag: String?, data: Any?) {

    }

    override fun failed(tag: String?, code: String?, msg: String?): Boolean? {
        return null
    }

    /**
     * 更新当前批注版本
     */
    fun updateVersion(knowledgeId: String) {
        // Does nothing unless getXFDFUrl saw a newer online version during this view model's life.
        onlineVersion?.let {
            CommonSp.setPDFOperateVersion(knowledgeId, it.toInt())
        }
    }

    fun getLocalXFDFile(knowledgeId: String): File? {
        val xfdfName =
            AppApplication.getInstance().userId_2 + "_" + knowledgeId
        val xfdfFile =
            File(DocumentPDFragment.XFDF_DIR + "/${xfdfName}.xfdf")
        return if (xfdfFile.exists()) xfdfFile else null
    }

    /**
     * 判断当前在线是否有批注
     */
    fun annotationIsEmptyOnline(): Boolean {
        // Returns true when there is no response, the code is not "1", data is null, or cdnUrl is
        // null or empty.
        return markDataOnline?.takeIf { it.code == "1" }
            ?.let {
                it.data?.let {
                    it.cdnUrl.isNullOrEmpty()
                }
            } ?: true
    }

    /**
     * 判断当前在线是否有书签
     */
    fun bookMarkIsEmptyOnline(): Boolean {
        // Same rules as annotationIsEmptyOnline, applied to the bookMark field.
        return markDataOnline?.takeIf { it.code == "1" }
            ?.let {
                it.data?.let {
                    it.bookMark.isNullOrEmpty()
                }
            } ?: true
    }

    /**
     * 转换服务器书签转本地书签
     */
    fun convertBookMarkData(bookMarkBean: BookMarkBean): CPDFBookmark {
        // The third argument is always an empty string; only the page index and title come from
        // the server.
        return CPDFBookmark(bookMarkBean.pageIndex, bookMarkBean.title, "")
    }

    /**
     * 格式化本地书签为服务器格式
     */
    fun formatPostBookMark(bookmark: List<CPDFBookmark>?): List<BookMarkBean> {
        // A null or empty input gives an empty list; the input order is kept.
        var bookMarkList = mutableListOf<BookMarkBean>()
        bookmark?.forEach {
            var bookMarkBean = BookMarkBean().apply {
                pageIndex = it.pageIndex
                title = it.title
            }
            bookMarkList.add(bookMarkBean)
        }
        return bookMarkList
    }
}
