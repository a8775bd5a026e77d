/*
 * Shows a downloaded PDF, keeps its annotations and bookmarks in step with the server, and sends
 * local edits back. Setup reads the fragment arguments, creates the per-user folders, initialises
 * the PDF SDK, then asks the view model to download the file. Each path the view model publishes
 * is routed by name: a zip is unpacked and imported as XFDF, an .xfdf file is imported directly,
 * and anything else is opened as the PDF. After the first page load the XFDF address is requested,
 * and bookmarks arriving from the server replace the local ones. exportXFDF writes changed notes
 * and bookmarks, saves the document and uploads, and can close the document afterwards.
 */
package com.pelrolio.app.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ZipUtils
import com.bririzo.core.document.CPDFDocument
import com.bririzo.ui.attribute.CPDFAnnotAttribute
import com.bririzo.ui.attribute.CPDFHighlightAttr
import com.bririzo.ui.attribute.CPDFSquigglyAttr
import com.bririzo.ui.attribute.CPDFStrikeoutAttr
import com.bririzo.ui.attribute.CPDFUnderlineAttr
import com.bririzo.ui.reader.CPDFReaderView
import com.bririzo.ui.reader.IDocumentStatusCallback
import com.pelrolio.app.AppApplication
import com.pelrolio.app.base.BaseVBFragment
import com.pelrolio.app.base.ModelErrorEntity
import com.pelrolio.app.databinding.FragmentDocumentPdfBinding
import com.pelrolio.app.dialog.CommonDialog
import com.pelrolio.app.pdf.bean.BookMarkBean
import com.pelrolio.app.utils.AESFileEncryptor
import com.pelrolio.app.utils.CommonSp
import com.pelrolio.app.utils.RxUtils
import com.pelrolio.library.utils.ToastUtils
import com.pelveno.module.utils.pdf.book.CPDFAnnotDatas
import com.pelveno.module.utils.pdf.book.CPDFBotaDialogFragment
import com.pelveno.module.utils.pdf.book.others.CPDFBotaFragmentTabs
import com.pelveno.module.utils.pdf.menu.CPDFContextMenuHelper
import com.pelveno.module.utils.pdf.pdfoutline.bean.COutlineData
import com.pelveno.module.utils.pdf.pdfoutline.data.COutlineDatas
import com.pelveno.module.utils.pdf.pdfsearch.CSearchReplaceToolbar
import com.pelveno.module.utils.tools.PDFEditUtils
import io.reactivex.Observable
import java.io.File

/**
 * Hosts the reader view, search bar and BOTA dialog; host activities that implement SearchListener
 * get toolbar and chapter-title callbacks.
 */
class DocumentPDFragment : BaseVBFragment<FragmentDocumentPdfBinding, DocumentPDFViewModel>() {
    private lateinit var readerView: CPDFReaderView
    /**
     * Set only after the document opens successfully; exportXFDF does nothing while it is false.
     */
    var openSuccess = false
    /**
     * Base64 text that is decoded and used as the key for decrypting the stored document password;
     * an empty value marks the document as not encrypted.
     */
    private var password = ""
    /**
     * ANNOTATION_SHOW shows the annotation button, while ANNOTATION_DEFAULT turns on chapter
     * titles and the resume-reading prompt.
     */
    private var source = ANNOTATION_SHOW
    /**
     * Zero-based index of the page last moved to; showBOTA uses it as the starting page of the
     * dialog.
     */
    var currentIndex = 0;
    lateinit var pdfUrl: String
    lateinit var knowledgeId: String
    /**
     * Set when imported annotations or server bookmarks have altered the document, so exportXFDF
     * still does a full save even when PDFEditUtils reports no edits.
     */
    private  var needSave=false
    /**
     * Outline cache filled lazily by setPageTitle and fetched again while it stays null or empty.
     */
    private var outlines: ArrayList<COutlineData>? = null //目录

    /**
     * Ensures getXFDFUrl is requested only once per fragment, even if the reader reports load
     * completion again after reloadPages.
     */
    var hasImport = false

    companion object {
        const val ANNOTATION_SHOW = "1"
        const val ANNOTATION_DEFAULT = "0"

        /**
         * The keys written here must match the ones read in initViewsAndEvents; a null source is
         * stored and later replaced by the default "1" when read.
         */
        fun getInstance(url: String, knowledgeId: String, password: String, source: String?): DocumentPDFragment {
            val pdfFragment = DocumentPDFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("knowledge_id", knowledgeId)
            bundle.putString("source", source)
            bundle.putString("password", password)
            pdfFragment.arguments = bundle
            return pdfFragment
        }

        /**
         * pdf根文件夹
         */
        lateinit var baseFileDir: String

        /**
         * pdf文件夹
         */
        lateinit var PDF_DIR: String

        /**
         * 临时文件夹
         */
        lateinit var TEMP_DIR: String

        /**
         * xfdf文件夹
         */
        lateinit var XFDF_DIR: String
    }

    /**
     * Implemented by the host activity, which onAttach picks up automatically.
     */
    interface SearchListener {
        fun isShowToolbar(showToolbar: Boolean)

        fun setTopicName(topicName: String?)
    }

    var listener: SearchListener? = null

    /**
     * The listener stays null when the host does not implement SearchListener, so every callback
     * is sent with ?. and dropped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchListener) {
            listener = context
        }
    }

    override fun getViewBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentDocumentPdfBinding {
        return FragmentDocumentPdfBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): Class<DocumentPDFViewModel> {
       return DocumentPDFViewModel::class.java
    }

    private lateinit var contextMenuHelper: CPDFContextMenuHelper
    /**
     * The call order matters: init() must set the shared folder paths before checkSdkStatus starts
     * a download into PDF_DIR.
     */
    override fun initViewsAndEvents() {

        arguments?.let {
            pdfUrl = it.getString("url") ?: ""
            knowledgeId = it.getString("knowledge_id") ?: ""
            source = it.getString("source", "1")
            password = it.getString("password", "")
            // Encryption is inferred from the password alone; openPDF uses this flag to pick the
            // password-protected open.
            viewModel.isEncrypt = !TextUtils.isEmpty(password)
        }

        init()
        // Clears the edit-tracking flags that exportXFDF later checks through hasChanged,
        // isNoteChanged and isBookMarkChanged.
        PDFEditUtils.restore()

        contextMenuHelper = CPDFContextMenuHelper.Builder()
            .defaultHelper().create(binding . readerView)
        readerView = binding.readerView
        readerView.setContextMenuShowListener(contextMenuHelper)
        binding.readerView.setMinScaleEnable(false)
        binding.readerView.setReaderViewCallback(object : SimpleReaderCallBack() {
            // Stores the page under knowledgeId so initIndex can offer to return to it; page 4
            // (index 3) shows as "4".
            override fun onMoveToChild(pageIndex: Int) {
                currentIndex = pageIndex
                binding.tvPageIndex.setText("${pageIndex + 1}")
                CommonSp.setPDFIndex(knowledgeId, pageIndex)
                setPageTitle(pageIndex)
            }
        })

        binding.tvAnnotation.setOnClickListener { showBOTA(2) }
        // Only the ANNOTATION_SHOW source gets the annotation-list button, which opens the BOTA
        // dialog on its annotation tab.
        binding.tvAnnotation.visibility =
            if (ANNOTATION_SHOW == source) View.VISIBLE else View.GONE
        initSearchBar()

        //检测sdk
        checkSdkStatus()
    }

    /**
     *设置章节名 根据标签
     */
    fun setPageTitle(pageIndex: Int) {
        //标签
        if (ANNOTATION_DEFAULT == source) {
            // Fetched lazily because the outline only exists once a document is set; a null or
            // empty result is fetched again on the next page change.
            if (outlines.isNullOrEmpty())
                outlines = COutlineDatas.getOutlineList(binding.readerView, 10)
            if (!outlines.isNullOrEmpty()) {
                // Looks up the outline entry for this page, and its title is passed to the host as
                // the topic name.
                var outline: COutlineData? = COutlineDatas.getOutline(pageIndex, outlines)
                outline?.let {
                    listener?.setTopicName(outline.title)
                }
            }
        }
    }

    /**
     * 检测SDK状态
     *
     */
    fun checkSdkStatus() {
        // Both callbacks switch to the UI thread through activity?.runOnUiThread, so nothing runs
        // if the fragment has already lost its activity.
        PDFUtils.initPDFSDK(AppApplication.mContext, object : PDFUtils.PDFCallBack {
            override fun onSuccess() {
                activity?.runOnUiThread(object :Runnable{
                    override fun run() {
                        // The download result comes back later through pathLiveData, which calls
                        // openPDF or importXFDF.
                        viewModel.downloadFile(pdfUrl,PDF_DIR)
                    }
                })
            }

            override fun onError(msg: String) {
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        hideLoading()
                        ToastUtils.showShortToast(mContext,msg)
                    }
                })
            }
        })
    }


    @SuppressLint("CheckResult")
    fun openPDF(filePath: String) {
        // The document object is created here so the background open and the main-thread
        // subscriber share the same instance.
        val document = CPDFDocument(AppApplication.mContext)
        Observable.just(filePath).map(object :
            io.reactivex.functions.Function<String, CPDFDocument.PDFDocumentError> {
            override fun apply(t: String): CPDFDocument.PDFDocumentError {
                // For encrypted files the stored password read from the file is decrypted with the
                // Base64-decoded fragment password as the key, and the result opens the PDF.
                if (viewModel.isEncrypt) {
                    val originFile = File(filePath)
                    val passWord: String = viewModel.getPassWord(originFile);
                    var pwd = AESFileEncryptor.decryptStr(passWord, Base64.decode(password, 0));
                    return document.open(filePath, pwd);
                }
                return document.open(filePath);
            }
        }).compose(RxUtils.schedulersTransformer()).subscribe(object :
            io.reactivex.functions.Consumer<CPDFDocument.PDFDocumentError> {
            override fun accept(t: CPDFDocument.PDFDocumentError?) {
                // On success the reader shows one page at a time in annotation mode, with the
                // default markup colours and page counter set before openSuccess allows exports.
                if (t == CPDFDocument.PDFDocumentError.PDFDocumentErrorSuccess) {
                    binding.readerView.setPDFDocument(document);
                    binding.readerView.setDoublePageMode(false);
                    binding.readerView.setViewMode(CPDFReaderView.ViewMode.ANNOT);
                    initDefaultColor();
                    initIndex();
                    openSuccess = true
                } else if (t == CPDFDocument.PDFDocumentError.PDFDocumentErrorFormat || t == CPDFDocument.PDFDocumentError.PDFDocumentErrorFile) {
                    val file = File(filePath)
                    if (file.exists()) {
                        file.delete()
                    }
                    ToastUtils.showShortToast(AppApplication.mContext, t?.name)
                } else {
                    ToastUtils.showShortToast(AppApplication.mContext, t?.name)
                }
            }
        }, object : io.reactivex.functions.Consumer<Throwable?> {
            override fun accept(t: Throwable?) {
                ToastUtils.showShortToast(AppApplication.mContext, t?.message)
            }
        })

        // Registered after the open is started and separate from its result; the first
        // load-complete fetches the XFDF address, which then comes back through pathLiveData.
        binding.readerView.setDocumentStatusCallback(object : IDocumentStatusCallback {
            override fun onLoadComplete() {

                if(!hasImport)
                {
                    hasImport=true
                    viewModel.getXFDFUrl(knowledgeId)
                }
            }

            override fun onLoading() {

            }

            override fun onLoadFailed() {

            }
        })
    }

    override fun initObserver() {
        viewModel.pathLiveData.observe(this, object : Observer<String> {
            override fun onChanged(path: String) {
                try {
                    hideLoading()
                    // The text after the last "/" picks the branch: "a/b/u1_k9.zip" is unzipped
                    // and imported, "a/b/x.xfdf" is imported directly, and "a/b/book.pdf" is
                    // opened.
                    val fileName = path.substring(path.lastIndexOf("/") + 1)
                    if (fileName.contains(".zip")) {
                        //压缩文件 解压导入
                        ZipUtils.unzipFile("${XFDF_DIR}/${fileName}", "${XFDF_DIR}/")
                        //导入解压后的文件
                        val file = viewModel.getLocalXFDFile(knowledgeId)
                        file?.let { importXFDF(it.absolutePath) }
                    } else if (fileName.contains(".xfdf")) {
                        importXFDF(path)
                    } else {
                        openPDF(path)
                    }
                }
                catch (e:Exception)
                {
                    ToastUtils.showShortToast(AppApplication.mContext,e.message)
                }
            }
        })

        // Every status first clears the old loading view; 0 shows downloading, 1 shows decrypting,
        // and other values leave nothing shown.
        viewModel.loadStatus.observe(this, object : Observer<Int?> {
            override fun onChanged(type: Int?) {
                hideLoading()
                when (type) {
                    0 -> {
                        showLoading("正在下载" ,false)
                    }
                    1 -> {
                        showLoading( "正在解密" ,false)
                    }
                }
            }
        })


        // Emitted when the server has no notes, so only the loading view is cleared.
        viewModel.noteEmpty.observe(this,object  : Observer<String> {
            override fun onChanged(t: String?) {
                hideLoading()
            }

        })

        // Server bookmarks replace local ones: every existing bookmark is removed first, then each
        // parsed entry is added, and needSave makes exportXFDF keep the result.
        viewModel.bookMarksLiveData.observe(this, object : Observer<String> {
            override fun onChanged(data: String?) {
                try {
                    needSave=true
                    removeLocalBookMark()
                    val bookMarks = com.alibaba.fastjson.JSON.parseArray(data, BookMarkBean::class.java)
                    // A null or empty parse result adds nothing, so the document is left with no
                    // bookmarks.
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bookMarks)) {
                        for (bookMark in bookMarks) {
                            binding.readerView.pdfDocument.addBookmark(viewModel.convertBookMarkData(bookMark))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })


        // Skipped while the host activity is finishing or destroyed, so the loading view and toast
        // are not touched during teardown.
        viewModel.errorMsg.observe(this, object : Observer<ModelErrorEntity> {
            override fun onChanged(modelErrorEntity: ModelErrorEntity) {
                val page = activity
                if (page != null && (page.isFinishing || page.isDestroyed)) {
                    return
                }
                hideLoading()
                ToastUtils.showShortToast(AppApplication.mContext, modelErrorEntity.message)
            }
        })
    }

    /**
     * 移除本地书签
     */
    fun removeLocalBookMark() {
        // Returns early if the document reports no bookmark list.
        val bookMarks = binding.readerView.pdfDocument.bookmarks
        if (bookMarks == null) {
            return
        }
        // Page indices are collected first so the removals do not run while the bookmark list is
        // being iterated; bookmarks are removed by page index.
        val pageIndexs: MutableList<Int> = ArrayList(10)
        for (bookmark in bookMarks) {
            pageIndexs.add(bookmark.pageIndex)
        }
        for (pageIndex in pageIndexs) {
            binding.readerView.pdfDocument.removeBookmark(pageIndex)
        }
    }


    fun initIndex() {
        // Posted so the counters are written after the reader view has handled the new document;
        // the counter starts at "1" and the total is the page count.
        binding.readerView.post(object : Runnable {
            override fun run() {
                binding.tvPageIndex.setText("1");
                binding.tvPageCount.setText("${binding.readerView.pdfDocument.pageCount}");
            }

        })
        //上次阅读定位
        val pdfIndex = CommonSp.getPDFIndex(knowledgeId)
        // -1 means no saved page; only the ANNOTATION_DEFAULT source asks whether to jump back to
        // the saved page.
        if (ANNOTATION_DEFAULT == source && -1 !=pdfIndex) {
            CommonDialog.showCommonDialog(activity, object :
                CommonDialog.CommonDialogListener {
                override fun confirmClick(dialog: com.pelrolio.app.dialog.Dialog?) {
                    dialog?.dismissAllowingStateLoss()
                    // Waits 300 ms after the dialog closes and stops if the activity is gone by
                    // then; saved index 11 shows page "12".
                    binding.readerView.postDelayed(object :Runnable{
                        override fun run() {
                            if(null==activity || activity?.isDestroyed == true || activity?.isFinishing==true)
                            {
                                return
                            }
                            else {
                                binding.readerView.setDisplayPageIndex(pdfIndex)
                                binding.tvPageIndex.setText("${pdfIndex + 1}");
                                binding.tvPageCount.setText("${binding.readerView.pdfDocument.pageCount}");
                            }
                        }

                    },300)
                }

                override fun cancelClick(dialog: com.pelrolio.app.dialog.Dialog?) {
                    dialog?.dismissAllowingStateLoss()
                }
            }
                , "", "是否定位到上次阅读位置?")
        }
    }


    /**
     * Highlight, underline, squiggly and strikeout all get the same colour and alpha, and onstore
     * is called on each so the reader keeps the values as defaults.
     */
    fun initDefaultColor() {
        val attribute: CPDFAnnotAttribute = binding.readerView.readerAttribute.annotAttribute;
        val highlightAttr: CPDFHighlightAttr = attribute.highlightAttr;
        highlightAttr.color = Color.parseColor("#1460F3");
        highlightAttr.alpha = 77;
        highlightAttr.onstore();

        val underlineAttr: CPDFUnderlineAttr = attribute.underlineAttr;
        underlineAttr.color = Color.parseColor("#1460F3");
        underlineAttr.alpha = 77;
        underlineAttr.onstore();

        val squigglyAttr: CPDFSquigglyAttr = attribute.squigglyAttr;
        squigglyAttr.color = Color.parseColor("#1460F3");
        squigglyAttr.alpha = 77;
        squigglyAttr.onstore();

        val strikeoutAttr: CPDFStrikeoutAttr = attribute.strikeoutAttr;
        strikeoutAttr.color = Color.parseColor("#1460F3");
        strikeoutAttr.alpha = 77;
        strikeoutAttr.onstore();
    }

    fun initSearchBar() {
        // Search runs against the reader view; leaving search hides the bar and asks the host to
        // show its toolbar again.
        binding.searchView.initWithPDFView(binding.readerView);
        binding.searchView.setExitSearchListener(object :
            CSearchReplaceToolbar.OnExitSearchListener {
            override fun exitSearch() {
                listener?.isShowToolbar(true)
                binding.searchView.visibility = View.GONE;
            }

        })
    }

    fun showSearch() {
        // Annotation focus is cleared and any edit session is ended before the search bar opens,
        // and the host toolbar is hidden while searching.
        binding.readerView.removeAllAnnotFocus();
        val manager = binding.readerView.getEditManager();
        if (manager != null && manager.isEditMode()) {
            manager.endEdit();
        }
        listener?.isShowToolbar(false)
        binding.searchView.setViewType(CSearchReplaceToolbar.ViewType.Search);
        binding.searchView.visibility = View.VISIBLE;

        binding.searchView.showKeyboard();
    }

    fun getSearchView(): CSearchReplaceToolbar {
        return binding.searchView;
    }

    /**
     * type 0 shows only the outline tab, 1 only the bookmark tab, and any other value only the
     * annotation tab.
     */
    fun showBOTA(type: Int) {
        binding.readerView.removeAllAnnotFocus();
        val manager = binding.readerView.getEditManager();
        if (manager != null && manager.isEditMode()) {
            manager.endEdit();
        }
        val cpdfBotaFragmentTabs: MutableList<CPDFBotaFragmentTabs> = ArrayList()
        val annotationTab = CPDFBotaFragmentTabs(
            4,
            getString(com.pelveno.library.R.string.tools_annotations)
        );
        val outlineTab = CPDFBotaFragmentTabs(
            2,
            getString(com.pelveno.library.R.string.tools_outlines)
        );
        val bookmarkTab = CPDFBotaFragmentTabs(
            1,
            getString(com.pelveno.library.R.string.tools_bookmarks)
        );
        when (type) {
            0 -> {
                cpdfBotaFragmentTabs.add(outlineTab)
            }
            1 -> {
                cpdfBotaFragmentTabs.add(bookmarkTab)
            }
            else -> {
                cpdfBotaFragmentTabs.add(annotationTab)
            }
        }
        val dialogFragment = CPDFBotaDialogFragment.newInstance()
        dialogFragment.initWithPDFView(binding.readerView, currentIndex)
        dialogFragment.setBotaDialogTabs(cpdfBotaFragmentTabs)
        dialogFragment.setListener(object :
            CPDFBotaDialogFragment.CPDFBotaDialogCreateListener {
            // The status bar in the dialog window is shown in portrait and hidden in landscape,
            // and left as it is for other orientations.
            override fun onViewCreated() {
                val dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    val window = dialog.getWindow();
                    if (window != null) {
                        val orientation = resources.configuration.orientation
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            BarUtils.setStatusBarVisibility(window, true);
                        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            BarUtils.setStatusBarVisibility(window, false);
                        }
                    }
                }
            }

        })
        dialogFragment.show(supportFragmentManager, "annotationList")
    }

    @SuppressLint("CheckResult")
    fun importXFDF(xfdfPath: String) {
        // The loading view opened here is closed by both the result and the error handler.
        showLoading("正在同步" ,false)
        Observable.just(xfdfPath).map(object :
            io.reactivex.functions.Function<String, Boolean> {
            override fun apply(t: String): Boolean {
                val pdfDocument: CPDFDocument = binding.readerView.pdfDocument
                LogUtils.v("importXFDF");
                // All existing annotations are removed before the import, so the XFDF replaces
                // them rather than adding to them; an empty path removes them and returns false.
                pdfDocument.removeAllAnnotations();
                LogUtils.v("importXFDF", "removeAllAnnotations");
                return if (!TextUtils.isEmpty(xfdfPath)) {
                    pdfDocument.importAnnotations(xfdfPath, TEMP_DIR);
                } else false
            }
        }).compose(RxUtils.schedulersTransformer()).subscribe(object : io.reactivex.functions.Consumer<Boolean> {
            // This runs whether the import returned true or false. needSave and updateVersion are
            // set only when the import succeeded.
            override fun accept(t: Boolean?) {
                hideLoading()
                LogUtils.v("importXFDF", "end::" + t);
                if (t == true) {
                    needSave=true
                    viewModel.updateVersion(knowledgeId)
                }
                // Pages are redrawn in both outcomes so the view matches the annotations now in
                // the document.
                binding.readerView.reloadPages()
            }
        }, object : io.reactivex.functions.Consumer<Throwable?>{
            override fun accept(t: Throwable?) {
                hideLoading()
                t?.printStackTrace()
            }
        })

    }

     /**
      * needFinish makes the document close once local work is done, either right away when there
      * are no edits or before the upload starts.
      */
     @SuppressLint("CheckResult")
    fun exportXFDF(needFinish: Boolean) {
        if (!openSuccess) {
            return
        }

        // With no tracked edits nothing is uploaded; only a full save runs if imports or server
        // bookmarks changed the document.
        if(!PDFEditUtils.hasChanged())
        {
            if(needSave)
            {
                readerView.getPDFDocument().save(CPDFDocument.PDFDocumentSaveType.PDFDocumentSaveNoIncremental);
            }
            if(needFinish) {
                closeDocument()
            }
            return
        }

        // Export, zip and save run inside the map step, and the result map may hold a "path" key
        // for the zip and a "bookMarks" key for the JSON text.
        Observable.just("1").map(object :
            io.reactivex.functions.Function<String, HashMap<String, String>> {
            override fun apply(t: String): HashMap<String, String> {
                val result = HashMap<String, String>()
                //注释数据是否在服务器上为空
                val annotationEmpty=viewModel.annotationIsEmptyOnline()
                // Notes are exported when they changed locally or the server already holds some,
                // so local deletions also reach the server.
                if (PDFEditUtils.isNoteChanged() || !annotationEmpty) {
                    //导出注释数据
                    val fileName = AppApplication.getInstance().userId_2 + "_" + knowledgeId
                    if (CPDFAnnotDatas.exportAnnotations(readerView.pdfDocument, XFDF_DIR, fileName)) {
                        val zipPath = XFDF_DIR + "/" + fileName + ".zip"
                        ZipUtils.zipFile(XFDF_DIR + "/" + fileName + ".xfdf", zipPath)
                        result["path"] = zipPath
                    }
                }

                //书签数据是否在服务器上为空
                val bookMarkEmpty=viewModel.bookMarkIsEmptyOnline()
                // Bookmarks follow the same rule as notes: sent when changed locally or when the
                // server already has some.
                if (PDFEditUtils.isBookMarkChanged() || !bookMarkEmpty ) {
                    val bookMarks = readerView.pdfDocument.bookmarks
                    result["bookMarks"] = com.alibaba.fastjson.JSON.toJSONString(viewModel.formatPostBookMark(bookMarks))
                }

                readerView.getPDFDocument().save(CPDFDocument.PDFDocumentSaveType.PDFDocumentSaveNoIncremental);

                return result
            }

        }).compose(RxUtils.schedulersTransformer()).subscribe(object :
            io.reactivex.functions.Consumer<HashMap<String, String>> {
            override fun accept(result: HashMap<String, String>?) {
                if (needFinish) {
                   closeDocument()
                }
                // The zip goes with the bookmark JSON in one upload; when only bookmarks are
                // present, uploadXFDFUrl is called with an empty address instead.
                val path = result?.get("path")
                val bookMarks = result?.get("bookMarks")
                if (!TextUtils.isEmpty(path)) {
                    viewModel.uploadXFDF(File(path), knowledgeId, bookMarks)
                } else if (!TextUtils.isEmpty(bookMarks)) {
                    viewModel.uploadXFDFUrl(knowledgeId, "", bookMarks)
                }
            }
        }, object : io.reactivex.functions.Consumer<Throwable?>{
            override fun accept(t: Throwable?) {
                t?.printStackTrace()
            }
        })
    }

    /**
     * Closes the document if one is set and dismisses any open context menu.
     */
    fun closeDocument()
    {
        readerView.pdfDocument?.also {
            it.close()
        }
        //关闭ContextMenu
        readerView.contextMenuShowListener?.also {
            it.dismissContextMenu()
        }
    }

    override fun getLoadingTargetView(): View {
        return binding.root;
    }

    /**
     * Writes the shared companion paths, for example filesDir/u1_pdf with temp and xfdf folders
     * inside, then creates any folder that does not exist yet.
     */
    fun init() {
        baseFileDir = AppApplication.mContext.filesDir.absolutePath;
         PDF_DIR = baseFileDir + "/" + AppApplication.getInstance().userId_2+"_pdf";
         TEMP_DIR = PDF_DIR + "/temp";
         XFDF_DIR = PDF_DIR + "/xfdf";
        val pdfDir=File(PDF_DIR);
        if(!pdfDir.exists())
        {
            pdfDir.mkdirs()
        }
        val xfdfDir=File(XFDF_DIR);
        if(!xfdfDir.exists())
        {
            xfdfDir.mkdirs()
        }
        val tempDir=File(TEMP_DIR);
        if(!tempDir.exists())
        {
            tempDir.mkdirs()
        }
    }
}
