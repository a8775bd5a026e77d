/*
 * Shows a set of objective questions one per page in a ViewPager and lets the user answer, review,
 * mark, collect, delete and submit them in the mode chosen by the launching intent.
 * getBundleExtras turns the extras into a QuestionPageType plus the canSubmit and showAnswer
 * flags. initViewsAndEvents then configures the MineObjectQuestionViewModel, binds views, starts
 * loading in initData and registers observers in initModel. The observers chain the loading: a
 * report list becomes ids, ids become a question list, and the question list fills the pager
 * adapter. A submit result opens a report screen. Pages are cached as weak references keyed by
 * position, and currentPosition ties the toolbar, mark, source and bottom button to the visible
 * page.
 */
package com.pelrolio.minecomponent.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.BarUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.reflect.TypeToken
import com.pelrolio.app.base.BaseActivity
import com.pelrolio.app.utils.GsonUtils
import com.pelrolio.app.utils.StatusBarUtil
import com.pelrolio.library.base.BaseAppCompatActivity
import com.pelrolio.library.eventbus.EventCenter
import com.pelrolio.library.netstatus.NetUtils
import com.pelrolio.library.utils.DateUtil
import com.pelrolio.library.utils.TimerUtils
import com.pelrolio.library.widgets.Dialog2023
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.entity.ObjectQuestionBean
import com.pelrolio.minecomponent.entity.QuestionAnswerReportBean
import com.pelrolio.minecomponent.enum_.QuestionPageType
import com.pelrolio.minecomponent.fragment.MineObjectQuestion2023Fragment
import com.pelrolio.minecomponent.fragment.QuestionCard2023Fragment
import com.pelrolio.minecomponent.model.transformReport
import com.pelrolio.minecomponent.utils.MineCoursePermissionUtil
import com.pelrolio.minecomponent.viewmodel.MineObjectQuestionViewModel
import com.pelrolio.minecomponent.widgets.Question2023ToolBar
import com.pelrolio.minecomponent.widgets.ZxVideoPopupWindow

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus

class MineObjectQuestion2023Activity : BaseActivity() {

    /**
     * Created on first use by initPlayerPop, shared by audio and video playback, released and
     * cleared in onDestroy.
     */
    private var videoPop: ZxVideoPopupWindow? = null
    /**
     * Chosen once in getBundleExtras. It decides canSubmit and showAnswer, the title and button
     * set in initView, the bottom button label and where a successful submit leads.
     */
    var pageType: QuestionPageType = QuestionPageType.ANSWER
    private var courseId: String? = null
    private var classId: String? = null
    private var volumeId: String? = null
    private var isFromStageTest = false
    private var isFromSmallTest = false
    private var isFromSmallTestCTB = false
    private var isCardTest = false
    /**
     * Holds the "content_type" extra, while planType below holds the "type" extra. Both are passed
     * to submitCardTest and forwarded to the card-test result screen.
     */
    private var type: String = ""
    private var planType: String = ""
    private var planId: String = ""
    private var cardId: String = ""
    private var onlineId: String = ""
    /**
     * When true, the bottom button on the last page submits instead of only saying it is the last
     * question.
     */
    private var canSubmit = false
    /**
     * When true, a tap on the bottom button first asks the current page to switch to analysis, and
     * only a successful switch lets it submit or advance.
     */
    var showAnswer = false
    private var xbType: String? = null
    /**
     * Position of the page whose audio was last started. playAudio and playVideo pause that page's
     * audio through the adapter.
     */
    private var audioPosition = 0
    /**
     * Nullable, so toSaveAnswer compares it with == true. It defaults to true for PRACTICE and
     * DO_AGAIN when the extra is absent.
     */
    private var saveAnswer: Boolean? = false
    /**
     * Filled by the permission-check callback in initViewsAndEvents. Each page gets the value held
     * at the moment getItem builds it, under the key "hasPer".
     */
    private var hasPer = false//是否有权限
    var collectChange = false
    /**
     * Lazily built by getFormatter as HH:mm:ss in GMT+0, so a millisecond span formats without any
     * local offset. For example, 3,725,000 ms gives "01:02:05".
     */
    private var formatter: SimpleDateFormat? = null
    private var pageTypeStr: String? = null
    private var llSource: LinearLayout? = null
    private var tvSource: TextView? = null
    private var isSparta = false
    private fun getFormatter(): SimpleDateFormat {
        if (formatter == null) {
            formatter = SimpleDateFormat("HH:mm:ss")
            formatter!!.timeZone = TimeZone.getTimeZone("GMT+00:00")
        }
        return formatter!!
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.mine_activity_object_question_2023
    }

    override fun onNetworkConnected(type: NetUtils.NetType?) {
    }

    override fun onNetworkDisConnected() {
    }

    override fun getOverridePendingTransitionMode(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    /**
     * Returns the pager field, or looks the pager up by id while the field has not yet been filled
     * by findViews.
     */
    override fun getLoadingTargetView(): View? {
        return questionViewPager ?: findViewById<View>(R.id.viewPager)
    }

    override fun isApplyKitKatTranslucency(): Boolean {
        return false
    }

    /**
     * Reads every launch extra. pageType has to be settled before saveAnswer, because the default
     * for saveAnswer is derived from it. The function ends the activity when none of the four data
     * sources is present.
     */
    override fun getBundleExtras(extras: Bundle) {
        onlineId=extras.getString("onlineId","")
        cardId=extras.getString("card_id","")
        planId=extras.getString("plan_id","")
        planType=extras.getString("type","")
        type=extras.getString("content_type","")
        isCardTest = extras.getBoolean(IS_CARD_TEST, false)
        isRealQuestion = extras.getBoolean(IS_REAL_QUESTION, false)
        isFromSmallTest = extras.getBoolean(IS_SMALL_TEST, false)
        isFromSmallTestCTB = extras.getBoolean(IS_SMALL_TEST_CTB, false)
        isFromStageTest = extras.getBoolean(IS_STAGE_TEST, false)
        isNote = extras.getBoolean(IS_NOTE, false)
        isFree = extras.getString("is_free")
        isFirst = extras.getBoolean(IS_FIRST, false)
        customDialogTitle = extras.getString(CUSTOM_DIALOG_TITLE)
        // The extra is in seconds and is kept in milliseconds. For example, 90 becomes 90,000. The
        // submit observer divides it back before forwarding.
        countDown = extras.getLong(COUNT_DOWN, 0L) * 1000
        pageTypeStr = extras.getString(PAGE_TYPE_STR)
        // A non-empty string code wins over the serializable PAGE_TYPE extra. The code "12" gives
        // DO_AGAIN, and any unlisted code such as "5" falls through to PRACTICE.
        if (TextUtils.isEmpty(pageTypeStr)) {
            // A missing or null serializable extra leaves the default ANSWER.
            pageType = extras.getSerializable(PAGE_TYPE) as QuestionPageType? ?: QuestionPageType.ANSWER
        } else {
            when (pageTypeStr) {
                "1" -> pageType = QuestionPageType.ANSWER
                "2" -> pageType = QuestionPageType.ANALYSIS
                "3" -> pageType = QuestionPageType.COLLECT
                "11" -> pageType = QuestionPageType.CTB
                "12" -> pageType = QuestionPageType.DO_AGAIN
                "13" -> pageType = QuestionPageType.CTB_XB
                else -> pageType = QuestionPageType.PRACTICE
            }
        }
        saveAnswer = extras.getBoolean(SAVE_ANSWER, pageType == QuestionPageType.PRACTICE || pageType == QuestionPageType.DO_AGAIN)
        // ANSWER neither submits nor shows answers. PRACTICE submits without showing answers.
        // ANALYSIS and COLLECT show answers only. CTB and DO_AGAIN do both. CTB_XB only shows
        // answers.
        when (pageType) {
            QuestionPageType.ANSWER -> {
                canSubmit = false
                showAnswer = false
            }
            QuestionPageType.PRACTICE -> {
                canSubmit = true
                showAnswer = false
            }
            QuestionPageType.ANALYSIS, QuestionPageType.COLLECT -> {
                canSubmit = false
                showAnswer = true
            }
            QuestionPageType.CTB, QuestionPageType.DO_AGAIN -> {
                canSubmit = true
                showAnswer = true
            }
            QuestionPageType.CTB_XB -> {
                canSubmit = false
                showAnswer = true
            }
            else -> {}
        }
        courseId = extras.getString(COURSE_ID)
        // With no volume id given, "1" is used. initData and submitNew rely on it being non-null.
        volumeId = extras.getString(VOLUME_ID, "1")
        reportListJson = extras.getString(REPORT_LIST)
        idList = extras.getStringArrayList(QUESTION_ID_LIST)
        // The class id travels under the key "roleId" (ID_CLASS) and becomes an empty string when
        // absent.
        classId = extras.getString(ID_CLASS) ?: ""
        isTest = extras.getBoolean(IS_TEST, false)
        marksId = extras.getString(ID_MARK, "")
        xbType = extras.getString(TYPE_XB)
        isSparta = extras.getBoolean("is_sparta", false)
        noteRequestParam = extras.getString("note_params", "")
        // All four sources must be missing for the abort: report JSON, id list, course id and note
        // parameters. An empty list or an empty string counts as missing, the same as null.
        if (TextUtils.isEmpty(reportListJson) && (idList?.isEmpty() != false) && (courseId?.isEmpty() != false) && (noteRequestParam?.isEmpty() != false)) {
            showError("javaClass : data error,please try again!")
            Exception("the must params is null,please check again.").printStackTrace()
            finish()
        }
    }

    private var noteRequestParam: String? = null
    /**
     * Milliseconds, taken from COUNT_DOWN (given in seconds) in getBundleExtras.
     */
    var countDown: Long = 0

    override fun onEventComming(eventCenter: EventCenter<*>?) {}

    override fun isBindEventBusHere(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    /**
     * Order matters here. The model must exist before initView reads model!!.pageType, and
     * findViews must fill the fields that initTitle, initView, initViewPager, the theme calls and
     * initClick dereference with !!.
     */
    override fun initViewsAndEvents() {
        // timeMap lives in the companion object, so it is shared by every instance and is emptied
        // each time this screen is set up.
        timeMap.clear()
        MineCoursePermissionUtil.checkPermissionByCode(this, classId, "DY") { hasPer = it }
        // Obtained through ViewModelProviders, so the same model instance survives configuration
        // changes of this activity.
        model = ViewModelProviders.of(this).get(MineObjectQuestionViewModel::class.java)
        model?.injectLifecycleProvider(this)
        model?.hideTw = isFree
        model?.pageType = pageType
        model?.canSubmit = canSubmit
        model?.courseId = courseId
        model?.volumeId = volumeId
        model?.classId = classId
        model?.xbType = xbType
        // The marks extra is a JSON array of question ids. Only a parsed, non-empty set replaces
        // the model's marksId, and setMark then treats those ids as marked.
        if (!marksId.isNullOrEmpty()) {
            val set = GsonUtils.getResultObject<Set<String>>(marksId, object : TypeToken<Set<String>>() {}.type)
            if (set != null && set.isNotEmpty()) {
                model?.marksId = set
            }
        }
        findViews()
        // Posted so the dialog appears only after the root view has been attached. It appears only
        // when a custom title was passed and isFirst is true.
        questionRoot?.post(Runnable {
            if (!customDialogTitle.isNullOrEmpty() && isFirst) {
                Dialog2023.showCurrencyDialogSingle(this@MineObjectQuestion2023Activity, this@MineObjectQuestion2023Activity.customDialogTitle, "确定", null)
            }
        })
        initTitle()
        initView()
        initViewPager()
        // The starting theme and text size come from the values stored in the toolbar, not from
        // the extras.
        changeTheme(questionBar!!.themePageStyle)
        changeTextSize(questionBar!!.themeTextSize)
        // initData runs before initModel registers its observers. A value already set on one of
        // those LiveData is still delivered, because LiveData hands its latest value to each newly
        // active observer.
        initData()
        initModel()
        initClick()
        // The feedback entry is shown only when reviewing a card test in ANALYSIS mode that is not
        // a representative real question.
        if (pageType == QuestionPageType.ANALYSIS && isCardTest && !isRealQuestion) {
            tvFeedback?.visibility = View.VISIBLE
        } else {
            tvFeedback?.visibility = View.GONE
        }
        llSource?.visibility = if (isRealQuestion) View.VISIBLE else View.GONE
    }

    private fun initClick() {
        // Opens the feedback screen of the current question by class name. The try/catch keeps a
        // failure of startActivity, for example when no such activity is registered, from crashing
        // this screen.
        tvFeedback?.setOnClickListener {
            val questionBean = model?.getQuestionData(currentPosition)
            if (questionBean != null) {
                try {
                    val bundle = Bundle()
                    bundle.putString("qtType", "1")
                    bundle.putString("qtId", questionBean.questionId)
                    val intent = Intent()
                    intent.setClassName(this@MineObjectQuestion2023Activity, "com.pelrolio.communitycomponent.activity.TkQuestionFeedActivity")
                    intent.putExtras(bundle)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Toolbar clicks are dispatched by the id of the clicked child view.
        questionBar!!.setOnClickListener(object : DoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                when (v?.id) {
                    R.id.question_card -> {
                        showQuestionCard()
                    }
                    R.id.question_set -> {
                        QuestionSetDialogHelp.showPopupWindow(this@MineObjectQuestion2023Activity, questionBar)
                    }
                    R.id.option_collect -> {
                        model?.setCollected(currentPosition)
                    }
                    R.id.option_font_size -> {
                        // Toggles between the two sizes: 1 becomes 2, and any other value becomes
                        // 1.
                        val type = if (questionBar!!.themeTextSize == 1) {
                            2
                        } else {
                            1
                        }
                        changeTextSize(type)
                    }
                    R.id.container_small -> {
                        // The four theme-related ids all dim the window to half alpha and open the
                        // same theme-setting popup with "2".
                        QuestionSetDialogHelp.backgroundAlpha(this@MineObjectQuestion2023Activity, 0.5f)
                        QuestionSetDialogHelp.themeSettingPop(this@MineObjectQuestion2023Activity, questionBar, "2")
                    }
                    R.id.container_large -> {
                        QuestionSetDialogHelp.backgroundAlpha(this@MineObjectQuestion2023Activity, 0.5f)
                        QuestionSetDialogHelp.themeSettingPop(this@MineObjectQuestion2023Activity, questionBar, "2")
                    }
                    R.id.container_normal -> {
                        QuestionSetDialogHelp.backgroundAlpha(this@MineObjectQuestion2023Activity, 0.5f)
                        QuestionSetDialogHelp.themeSettingPop(this@MineObjectQuestion2023Activity, questionBar, "2")
                    }
                    R.id.title_bar_all -> {
                        QuestionSetDialogHelp.backgroundAlpha(this@MineObjectQuestion2023Activity, 0.5f)
                        QuestionSetDialogHelp.themeSettingPop(this@MineObjectQuestion2023Activity, questionBar, "2")
                    }
                }
            }
        })
        questionViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // currentPosition must be updated first, because every call that follows reads it
                // instead of the position argument.
                currentPosition = position
                startTime(position)
                // The collected flag is a string, so only the exact text "true" lights the collect
                // icon.
                questionBar?.setCollect("true" == model?.questionList?.value?.get(currentPosition)?.isCollected)
                // Maps the question-type code to its label: "1" single choice, "2" multiple
                // choice, "3" indefinite choice, "4" true/false. Any other code clears the label.
                questionType?.text = when (model?.questionList?.value?.get(currentPosition)?.qtType) {
                    "1" -> {
                        "单选题"
                    }
                    "2" -> {
                        "多选题"
                    }
                    "3" -> {
                        "不定项"
                    }
                    "4" -> {
                        "判断题"
                    }
                    else -> {
                        ""
                    }
                }
                setQuestionSource()
                setMark()
                // Displayed 1-based, so the page at index 0 shows "1".
                questionPosition?.text = (position + 1).toString()

                setBottomBtnText()
            }
        })
        questionSubmit!!.setOnClickListener {
            // The button does nothing until questions have loaded and the adapter holds at least
            // one page.
            if (model == null || model!!.questionList.value.isNullOrEmpty()) {
                return@setOnClickListener
            }
            if (questionViewPager?.adapter == null || (questionViewPager?.adapter!!.count) <= 0) {
                return@setOnClickListener
            }
            // When answers are shown on demand, the current page decides first. If
            // setPageTypeIsAnalysis returns anything but true, or the page has been collected, the
            // tap only refreshes the label.
            if (showAnswer) {
                val fragment = fragments[currentPosition]?.get()
                val setAnswer = fragment?.setPageTypeIsAnalysis()
                if (setAnswer == true) {
                    // submit(false) asks for confirmation before sending anything.
                    if (canSubmit && isTheLastPage) {
                        this.submit(false)
                        return@setOnClickListener
                    } else {
                        if (isTheLastPage) {
                            showToast("已经是最后一题了")
                        } else {
                            // Moves exactly one page forward, and onPageSelected then refreshes
                            // the toolbar and labels for the new page.
                            questionViewPager!!.currentItem = questionViewPager?.currentItem!!+1
                        }
                    }
                }
            } else {
                if (canSubmit && isTheLastPage) {
                    this.submit(false)
                    return@setOnClickListener
                } else if (isTheLastPage) {
                    showToast("已经是最后一题了")
                } else {
                    questionViewPager!!.currentItem = questionViewPager?.currentItem!!+1
                }
            }
            setBottomBtnText()
        }
        // This button is made visible only in DO_AGAIN mode by initView, and it always goes
        // through the confirmation dialog.
        questionSubmitAgain!!.setOnClickListener {
            submit(false)
        }
        question_mark_parent!!.setOnClickListener {
            // Flips the question bean's own mark flag. setMark then redraws it, together with any
            // mark that comes from the model's marksId set.
            model?.getQuestionData(currentPosition)?.changeMark()
            setMark()
        }
        // Deletion is wired only for the wrong-question modes. It sets collectChange so that
        // finish reports result COLLECT_CHANGE.
        if (pageType == QuestionPageType.CTB || pageType == QuestionPageType.CTB_XB) {
            questionBar!!.setOnDeleteClick(Question2023ToolBar.OnDeleteClick { _ ->
                collectChange = true
                // The loading dialog is hidden again by the delete or errorMsg observer registered
                // in initModel.
                showDialogLoading()
                // Questions opened from the small-test wrong-question book are deleted through
                // their own model call.
                if (isFromSmallTestCTB) {
                    model?.deleteSmallTestQuestion(currentPosition)
                } else {
                    model?.delete(currentPosition)
                }
            })
        }
    }

    /**
     * Restarts the timing on the page at this position. Nothing happens when that page was never
     * built or its weak reference has been cleared.
     */
    fun startTime(position: Int) {
        val weakReference = fragments[position]
        weakReference?.let {
            val fragment = weakReference.get()
            fragment?.startTime()
        }
    }

    /**
     * Chooses the bottom button label. In CTB mode on the last page, an unrevealed page shows
     * "Show answer", and after the reveal it shows "Submit", because canSubmit is true there. In
     * ANALYSIS mode only "Last question" or "Next question" is used.
     */
    private fun setBottomBtnText() {
        val s = when (pageType) {
            QuestionPageType.ANALYSIS -> {
                if (isTheLastPage) {
                    "最后一题"
                } else {
                    "下一题"
                }
            }
            else -> {
                if (isTheLastPage) {
                    if (showAnswer) {
                        // A missing page counts as PRACTICE here, so the last page then offers
                        // "Show answer".
                        val type = fragments[currentPosition]?.get()?.pageType ?: QuestionPageType.PRACTICE
                        if (type != QuestionPageType.ANALYSIS) {
                            "显示答案"
                        } else {
                            if (!canSubmit) {
                                "最后一题"
                            } else {
                                "提交"
                            }
                        }
                    } else {
                        if (!canSubmit) {
                            "最后一题"
                        } else {
                            "提交"
                        }
                    }
                } else {
                    val type = fragments[currentPosition]?.get()?.pageType
                    if (showAnswer && type != QuestionPageType.ANALYSIS) {
                        "显示答案"
                    } else {
                        "下一题"
                    }
                }
            }
        }
        questionSubmit!!.text = s
    }

    /**
     * True when the pager sits on the adapter's final index. With five pages, only index 4
     * qualifies. With no pages, the target is -1, so it is never true. The adapter must already be
     * set.
     */
    private val isTheLastPage: Boolean
        get() {
            return questionViewPager!!.currentItem == questionViewPager!!.adapter!!.count - 1
        }

    /**
     * A question counts as marked when its bean flag is set or its id is in the model's marksId
     * set loaded from the extras. The night theme "2" uses its own icon and colours.
     */
    fun setMark() {
        val marksId = model?.marksId
        var isMark = false
        if (model != null && marksId != null) {
            val questionId = model?.getQuestionData(currentPosition)?.questionId
            isMark = marksId.contains(questionId)
        }
        val markBoolean = model?.getQuestionData(currentPosition)?.mark?: false
        if (markBoolean || isMark) {
            question_mark_text?.text = "已标记"
            if (questionBar!!.themePageStyle == "2") {
                question_mark_icon?.setImageResource(R.mipmap.icon_question_mark_night)
                question_mark_text?.setTextColor(Color.parseColor("#B25903"))
            } else {
                question_mark_icon?.setImageResource(R.mipmap.icon_question_mark)
                question_mark_text?.setTextColor(Color.parseColor("#FF8A19"))
            }
        } else {
            question_mark_text?.text = "标记"
            if (questionBar!!.themePageStyle == "2") {
                question_mark_icon?.setImageResource(R.mipmap.icon_question_un_mark_night)
                question_mark_text?.setTextColor(Color.parseColor("#707D8C"))
            } else {
                question_mark_icon?.setImageResource(R.mipmap.icon_question_un_mark)
                question_mark_text?.setTextColor(Color.parseColor("#98A5B5"))
            }
        }
    }

    /**
     * Only posts the size to the model's LiveData. The toolbar button's toggle reads themeTextSize
     * to pick the next value.
     */
    fun changeTextSize(type: Int) {
        model?.themeTextSize?.postValue(type)
    }

    /**
     * 1.白天  2.夜间  3.护眼
     */
    fun changeTheme(type: String) {
        model?.themePageStyle?.postValue(type)
        setMark()
        when (type) {
            "1" -> {
                val color_white = R.color.white
                StatusBarUtil.setStatusBarColor(this, color_white)
                BarUtils.setStatusBarLightMode(this, true)
                questionState?.background = ResourcesCompat.getDrawable(resources, R.color.mine_theme_day_state, null)
                questionRoot?.background = ResourcesCompat.getDrawable(resources, color_white, null)
                // While the "submit and redo" button is visible, the plain submit button takes the
                // muted style and the redo button takes the highlighted one. Otherwise the submit
                // button is highlighted.
                if (questionSubmitAgain != null && questionSubmitAgain!!.visibility == View.VISIBLE) {
                    questionSubmit?.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_f5f5f5_radio_20, null)
                    questionSubmit?.setTextColor(Color.parseColor("#666666"))
                    questionSubmitAgain?.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_question_blue_radio_20, null)
                    questionSubmitAgain?.setTextColor(ResourcesCompat.getColor(resources, color_white, null))
                } else {
                    questionSubmit?.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_question_blue_radio_20, null)
                    questionSubmit?.setTextColor(ResourcesCompat.getColor(resources, color_white, null))
                }
                lines?.setBackgroundColor(Color.parseColor("#f5f5f5"))
                questionBgView?.setBackgroundColor(Color.parseColor("#ffffff"))
            }
            "2" -> {
                StatusBarUtil.setStatusBarColor(this, R.color.mine_color_theme_black)
                BarUtils.setStatusBarLightMode(this, false)
                questionState?.background = ResourcesCompat.getDrawable(resources, R.color.mine_theme_night_state, null)
                questionRoot?.background = ResourcesCompat.getDrawable(resources, R.color.mine_color_theme_black_behind, null)
                if (questionSubmitAgain != null && questionSubmitAgain!!.visibility == View.VISIBLE) {
                    questionSubmit?.background = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_252931_radio_20, null)
                    questionSubmit?.setTextColor(Color.parseColor("#73788A"))
                    questionSubmitAgain?.setTextColor(Color.parseColor("#D2E1F3"))
                    questionSubmitAgain?.background = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_216cc6_radio_20, null)
                } else {
                    questionSubmit?.setTextColor(Color.parseColor("#D2E1F3"))
                    questionSubmit?.background = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_216cc6_radio_20, null)
                }
                lines?.setBackgroundColor(Color.parseColor("#20242D"))
                questionBgView?.setBackgroundColor(Color.parseColor("#171A20"))
            }
            "3" -> {
                StatusBarUtil.setStatusBarColor(this, R.color.mine_color_theme_green)
                BarUtils.setStatusBarLightMode(this, true)
                questionState?.background = ResourcesCompat.getDrawable(resources, R.color.mine_theme_green_state, null)
                questionRoot?.background = ResourcesCompat.getDrawable(resources, R.color.mine_color_theme_green_behind, null)
                if (questionSubmitAgain != null && questionSubmitAgain!!.visibility == View.VISIBLE) {
                    questionSubmit?.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_f5f5f5_radio_20, null)
                    questionSubmit?.setTextColor(Color.parseColor("#666666"))
                    questionSubmitAgain?.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_question_blue_radio_20, null)
                    questionSubmitAgain?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                } else {
                    questionSubmit?.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_question_blue_radio_20, null)
                    questionSubmit?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
                lines?.setBackgroundColor(Color.parseColor("#BAD9BF"))
                questionBgView?.setBackgroundColor(Color.parseColor("#BAD9BF"))
            }
        }
    }

    private var tvFeedback: TextView? = null
    private var question_mark_icon: ImageView? = null
    private var question_mark_text: TextView? = null
    private var question_mark_parent: LinearLayout? = null
    private var lines: View? = null
    private var questionBgView: View? = null
    private var questionSubmitAgain: TextView? = null//提交并再做一遍
    var questionBar: Question2023ToolBar? = null
    var bottom: BottomNavigationView? = null
    private var questionState: ConstraintLayout? = null
    var questionViewPager: ViewPager? = null
    var questionPosition: TextView? = null
    var questionSize: TextView? = null
    var questionSubmit: TextView? = null
    private var questionRoot: ConstraintLayout? = null
    var model: MineObjectQuestionViewModel? = null
    private var questionCard: FrameLayout? = null
    /**
     * Created and added on the first showQuestionCard call, then only shown or hidden, so it is
     * never added twice.
     */
    private var cardFragment // 答题卡
            : QuestionCard2023Fragment? = null
    var questionType: TextView? = null
    private var customDialogTitle: String? = null//弹框提示
    private var isFirst: Boolean = false
    /**
     * Index of the visible page, updated by onPageSelected. It is the index used for every model
     * lookup in this activity.
     */
    var currentPosition = 0
    var timer: TimerUtils? = null
    /**
     * Submits all answers. With compulsion true, the confirmation dialog is skipped. The route is
     * chosen in this order: small test, stage test, card test, otherwise submitNew with the volume
     * id and page type.
     */
    fun submit(compulsion: Boolean) {
        if (model == null || model!!.questionList.value == null || model!!.questionList.value!!.isEmpty()) {
            showToast("页面数据错误，请退出重试")
            return
        }
        hideQuestionCard()
        var isSubmitAlertEmpty = false
        // A question with no selected option switches the tip to the "not all answered" text. For
        // example, with 10 questions and 9 answered, that tip is shown.
        for (questionSubmitItem in model!!.questionList.value!!) {
            var noNull = false
            val options = questionSubmitItem.optionList
            for (option in options) {
                if (option.isSelect) {
                    noNull = true
                }
            }
            if (!noNull) {
                isSubmitAlertEmpty = true
            }
        }
        var submitAlert: String = resources.getString(R.string.mine_object_submit_tips_all_do)
        if (isSubmitAlertEmpty) {
            submitAlert = resources.getString(R.string.mine_object_submit_tips_all_do_not)
        }
        if (compulsion) {
            showDialogLoading()
            timer?.stop()
            if (isFromSmallTest) {
                model!!.submitSmallTest(isFromSmallTestCTB)
            } else if (isFromStageTest) {
                model!!.submitStageTest()
            } else {
                if (isCardTest) {
                    // For card tests, the current page's timer is stopped before the submission,
                    // so its time is final.
                    fragments[currentPosition]?.get()?.stopTime()
                    model?.submitCardTest(courseId!!, type, planType, planId)
                } else {
                    model?.submitNew(volumeId!!, pageType)
                }
            }
        } else {
            Dialog2023.showCurrencyDialog(this, submitAlert, "取消", "提交", object : Dialog2023.DialogClickListener {
                override fun confirm() {
                    showDialogLoading()
                    timer?.stop()
                    if (isFromSmallTest) {
                        model?.submitSmallTest(isFromSmallTestCTB)
                    } else if (isFromStageTest) {
                        model!!.submitStageTest()
                    } else {
                        if (isCardTest) {
                            fragments[currentPosition]?.get()?.stopTime()
                            model?.submitCardTest(courseId!!, type, planType, planId)
                        } else {
                            model?.submitNew(volumeId!!, pageType)
                        }
                    }
                }

                override fun cancel() {}
            })
        }
    }

    /**
     * Returns true only when the card was actually showing and has been hidden. The back-key
     * handler uses that value to consume the key.
     */
    fun hideQuestionCard(): Boolean {
        if (cardFragment != null && questionCard?.visibility == View.VISIBLE) {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.hide(cardFragment!!).commit()
            questionBar!!.showCardAndCollect()
            questionBar!!.showAllMenu()
            questionBar!!.setTitleText("")
            questionCard!!.visibility = View.GONE
            questionRoot!!.visibility = View.VISIBLE
            questionState!!.visibility = View.VISIBLE
            // Restoring all menus would bring the collect button back, so small tests hide it
            // again.
            if (isFromSmallTest) {
                questionBar!!.hideCollect()
            }
            return true
        }
        return false
    }

    /**
     * Replaces the question area with the answer-card fragment, titles the toolbar "答题卡" (answer
     * card), clears the time text and hides the menus until hideQuestionCard runs.
     */
    fun showQuestionCard() {
        if (questionCard == null) {
            questionCard = findViewById(R.id.question_card)
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (cardFragment == null) {
            cardFragment = QuestionCard2023Fragment()
            transaction.add(R.id.question_card, cardFragment!!)
        } else {
            transaction.show(cardFragment!!)
        }
        transaction.commit()
        questionBar!!.setTitleText("答题卡")
        questionBar?.setTimeText("")
        questionBar!!.hideAllMenu()
        questionCard!!.visibility = View.VISIBLE
        questionRoot!!.visibility = View.GONE
        questionState!!.visibility = View.GONE
    }

    var questionAdapter: QuestionAdapter? = null
    private var isRealQuestion = false //代表性真题
    var nowTime: Long = 0

    /**
     * Plays the URL in the shared popup. When the request comes from a different page, that
     * earlier page's audio is paused first, and then this position is remembered.
     */
    fun playAudio(position: Int, url: String?) {
        if (videoPop == null) {
            initPlayerPop()
        }
        videoPop!!.play(url)

        if (position != audioPosition) {
            try {
                // getItem returns the cached page when its weak reference is still alive. The
                // catch covers an index that the model's question list no longer holds.
                val fragment = questionAdapter?.getItem(audioPosition) as MineObjectQuestion2023Fragment?
                fragment?.pauseAudio()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
        audioPosition = position
    }

    /**
     * Empties the page cache before installing a fresh adapter, so no reference to an earlier
     * adapter's pages is reused.
     */
    private fun initViewPager() {
        fragments.clear()
        questionAdapter = QuestionAdapter(supportFragmentManager)
        questionViewPager!!.adapter = questionAdapter
    }

    /**
     * Maps a pager position to its page. Weak references let pages that FragmentStatePagerAdapter
     * has destroyed be collected, and getItem builds a new page when the reference comes back
     * empty.
     */
    private val fragments: MutableMap<Int, WeakReference<MineObjectQuestion2023Fragment>> = HashMap()

    private fun initView() {
        // Sets the title, the toolbar buttons and the first bottom label for each mode. The
        // remaining mode, ANSWER, hides the bottom button entirely.
        when (model!!.pageType) {
            QuestionPageType.CTB -> {
                questionBar!!.setTitleText("错题本")
                questionBar?.showCardAndDelete()
                questionSubmit?.text = "显示答案"
            }
            QuestionPageType.CTB_XB -> {
                questionBar!!.setTitleText("错题本")
                questionBar?.showCardAndDelete()
                questionSubmit?.text = "显示答案"
            }
            QuestionPageType.COLLECT -> {
                questionBar!!.setTitleText("收藏本")
                questionBar?.hideCard()
                questionSubmit?.text = "显示答案"
            }
            QuestionPageType.ANALYSIS -> {
                if (isRealQuestion) {
                    questionBar!!.setTitleText("代表性真题")
                } else {
                    questionBar!!.setTitleText("答案解析")
                }
                questionSubmit?.text = "下一题"
            }
            QuestionPageType.DO_AGAIN -> {
                questionBar?.showCard()
                questionSubmit?.text = "显示答案"
                questionSubmitAgain!!.visibility = View.VISIBLE
            }
            QuestionPageType.PRACTICE -> {
                questionSubmit?.text = "提交"
            }
            else -> {
                questionBar!!.setTitleText("")
                questionSubmit?.visibility = View.GONE
            }
        }
        // Small tests never offer the collect button, whatever the mode.
        if (isFromSmallTest) {
            questionBar?.hideCollect()
        }
    }

    /**
     * Must run before any method that dereferences these view fields with !!.
     */
    private fun findViews() {
        questionRoot = findViewById(R.id.question_root)
        questionBar = findViewById(R.id.question_toolbar)
        questionState = findViewById(R.id.question_state)
        questionType = findViewById(R.id.question_type)
        question_mark_parent = findViewById(R.id.question_mark_parent)
        question_mark_icon = findViewById(R.id.question_mark_icon)
        question_mark_text = findViewById(R.id.question_mark_text)
        questionViewPager = findViewById(R.id.viewPager)
        lines = findViewById(R.id.lines)
        questionBgView = findViewById(R.id.question_bg_view)
        questionSubmit = findViewById(R.id.question_submit)
        questionSubmitAgain = findViewById(R.id.question_submit_again)
        questionPosition = findViewById(R.id.question_position)
        questionSize = findViewById(R.id.question_size)
        tvFeedback = findViewById(R.id.tv_feedback)
        llSource = findViewById(R.id.ll_source)
        tvSource = findViewById(R.id.iqs_source_text)
    }

    private fun initTitle() {
        title = "答题卡"
        // The base class toolbar is hidden, and questionBar is installed as the action bar in its
        // place.
        mToolbar.visibility = View.GONE
        questionBar?.showOverflowMenu()
        questionBar?.setContentInsetsRelative(0, 0)
        questionBar?.setTitleText("")
        if (questionBar == null) {
            return
        }
        setSupportActionBar(questionBar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        questionBar?.setNavigationIcon(null)
    }

    private var reportListJson: String? = null
    private var idList: ArrayList<String>? = null
    private var isTest = false
    private var marksId: String? = null
    private var isNote = false //是否是笔记中的题目
    private var isFree: String? = null//是否是免费试听课程

    /**
     * Registers the loading chain and the result handlers. reportList leads to ids, ids lead to
     * questionList, and questionList fills the adapter. jump, collect, delete and submit react to
     * user actions.
     */
    private fun initModel() {
        model?.errorMsg?.observe(this, Observer { s ->
            hideDialogLoading()
            // A server message is shown when present. Otherwise a generic "failed to read data"
            // toast is shown.
            if (!s?.message.isNullOrEmpty()) {
                showToast(s!!.message)
            } else {
                showToast("读取数据失败，请稍后重试")
            }
        })
        model?.ids?.observe(this, Observer { strings ->
            //获取到ids
            if (strings == null || strings.isEmpty()) {
                hideDialogLoading()
                return@Observer
            }
            questionPosition?.text = (currentPosition + 1).toString()
            // The total count is displayed as "/N", next to the 1-based current position.
            questionSize?.text = "/" + strings.size
            if (isCardTest) {
                model!!.getCardQuestionList()
            } else {
                model!!.getQuestionList_2()
            }
        })
        model?.reportList?.observe(this, Observer {
            //获取到本试卷历史报告
            if (isFromSmallTest) {
                if (isFromSmallTestCTB) {
                    model?.getSmallTestCTBQuestions(courseId!!)
                } else {
                    model?.getSmallTestQuestions(courseId!!)
                }
            } else {
                model?.setIds(it)
            }
        })
        // Every question of the model's list reaches the adapter, because each page reads the
        // model's question at its own position.
        model?.questionList?.observe(this, Observer { _ ->
            hideDialogLoading()
            val adapterQuestionList = questionAdapter!!.questions
            adapterQuestionList.clear()
            model!!.questionList.value?.asSequence()?.forEach {
                adapterQuestionList.add(it)
            }
            questionAdapter!!.notifyDataSetChanged()
            questionPosition?.text = (currentPosition + 1).toString()
            setBottomBtnText()
            setMark()
            // Restarts the use-time tracking for the current page once pages exist.
            useTimeListener.startTime(currentPosition)
        })
        model?.jump?.observe(this, Observer {
            hideQuestionCard()
            // Clamps the target to the last page. With 5 pages, a jump to 7 lands on index 4. The
            // move is made without animation after the card is closed.
            val position = if (it < questionAdapter!!.count)
                it
            else
                questionAdapter!!.count - 1
            questionViewPager?.setCurrentItem(position, false)
        })
        model?.collect?.observe(this, Observer {
            hideDialogLoading()
            showToast("操作成功")
        })
        model?.delete?.observe(this, Observer {
            hideDialogLoading()
            showToast("操作成功")
        })
        model!!.submit.observe(this, Observer {
            hideDialogLoading()
            // A non-empty value is treated as the submitted record id. An empty or null value
            // means the submission failed.
            if (!it.isNullOrEmpty()) {
                showToast("提交成功")
                // Marked questions are collected and forwarded as JSON under ID_MARK, so the next
                // screen can pass them back in as marksId.
                val marks: MutableSet<String?> = HashSet()
                if (model != null && model!!.questionList != null && model!!.questionList.value != null) {
                    for (bean in model!!.questionList.value!!) {
                        if (bean.mark) {
                            marks.add(bean.questionId)
                        }
                    }
                }
                val bundle = Bundle()
                if (marks.size > 0) {
                    bundle.putString(ID_MARK, GsonUtils.getJson(marks))
                }
                when (pageType) {
                    QuestionPageType.ANSWER, QuestionPageType.PRACTICE -> {
                        // With no graded questions in the last submission there is no report to
                        // build, so the screen just closes.
                        if (model?.lastSubmitBean?.qtList.isNullOrEmpty()) {
                            showToast("提交成功")
                            finish()
                            return@Observer
                        }
                        bundle.putSerializable("reportJson", creatReportData())
                    }
                    else -> {
                        bundle.putString("liveId", model!!.courseId)
                        bundle.putString(ID_CLASS, classId)
                        bundle.putString("recordId", it)
                        // Converts back to seconds. For example, 90,000 ms is forwarded as 90.
                        bundle.putLong(COUNT_DOWN, countDown / 1000)
                        bundle.putString(VOLUME_ID, volumeId)
                        bundle.putBoolean(IS_TEST, isTest)
                        EventBus.getDefault().post(EventCenter(463, true))
                    }
                }

                if (!TextUtils.isEmpty(isFree)) {
                    bundle.putString("is_free", isFree)
                }
                bundle.putBoolean(IS_SMALL_TEST, isFromSmallTest)
                bundle.putBoolean(IS_SMALL_TEST_CTB, isFromSmallTestCTB)
                bundle.putBoolean(IS_STAGE_TEST, isFromStageTest)
                bundle.putBoolean("is_sparta", isSparta)
                // Card tests go to the test result screen with the card context and the converted
                // report. All other submissions go to the report detail screen, and this activity
                // finishes in both cases.
                if (this.isCardTest) {
                    val bean = model?.cardSubmitResult
                    if (bean != null) {
                        bundle.putSerializable("reportJson", transformReport(bean))
                        bundle.putSerializable("data", bean)
                    }
                    bundle.putString("type", planType)
                    bundle.putString("plan_id", planId)
                    bundle.putString("content_type", type)
                    bundle.putString("class_id", classId)
                    bundle.putString("card_id", cardId)
                    bundle.putString("onlineId", onlineId)
                    bundle.putString("courseId", courseId)
                    bundle.putStringArrayList(QUESTION_ID_LIST, idList)
                    readyGo(MineZxxTestResultActivity::class.java, bundle)
                } else {
                    readyGo(CardsReportDetailActivity::class.java, bundle)
                }

                finish()
            } else {
                showToast("提交失败，请稍候再试")
            }
        })
    }

    /**
     * Only representative real questions show a source line, and it is read from the question at
     * currentPosition.
     */
    fun setQuestionSource() {
        if (isRealQuestion) {
            if (tvSource != null) {
                val source = model?.questionList?.value?.get(currentPosition)?.source
                tvSource?.text = source
            }
        }
    }

    val useTimeListener: UseTimeListener = UseTimeListener(this)

    /**
     * Builds the local report from the last submission. Each isRight value "1" counts as right,
     * "0" as wrong, and anything else as unanswered. For example, "1", "1", "0", "" gives 2, 1 and
     * 1.
     */
    private fun creatReportData(): QuestionAnswerReportBean {
        val questionAnswerReportBean = QuestionAnswerReportBean()
        // The model's use time is in milliseconds and is stored in whole seconds. For example,
        // 125,400 ms gives 125.
        questionAnswerReportBean.answerTime = ((model?.useTime ?: 0L) / 1000).toInt()
        questionAnswerReportBean.courseId = courseId
        questionAnswerReportBean.qtList = model!!.lastSubmitBean!!.qtList

        for (item in questionAnswerReportBean.qtList) {
            when (item.isRight) {
                "1" -> questionAnswerReportBean.rightNum = questionAnswerReportBean.rightNum  + 1
                "0" -> questionAnswerReportBean.errorNum = questionAnswerReportBean.errorNum  + 1
                else -> questionAnswerReportBean.noanswerNum = questionAnswerReportBean.noanswerNum  + 1
            }
            // Rewritten on every pass, so it ends as the time of the last iteration. The caller
            // only gets here with a non-empty list.
            questionAnswerReportBean.createDate = DateUtil.getStringToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        }
        return questionAnswerReportBean
    }

    /**
     * Picks the data source in priority order: explicit ids, report JSON, small test, stage test,
     * course id, note parameters. With none of these, an error is shown.
     */
    private fun initData() {
        showDialogLoading()
        if (idList != null && idList!!.isNotEmpty()) {
            model!!.setIds(idList!!)
        } else if (!reportListJson.isNullOrEmpty()) {
            model!!.setReportList(reportListJson!!)
        } else if (isFromSmallTest) {
            if (isFromSmallTestCTB) {
                model!!.getSmallTestCTBQuestions(courseId!!)
            } else {
                model!!.getSmallTestQuestions(courseId!!)
            }
        } else if (isFromStageTest) {
            model?.getStageTestQuestionIds(courseId!!)
        } else if (!courseId.isNullOrEmpty()) {
            model!!.getQuestionIdsWithCourseId(courseId!!, volumeId!!)
        } else if(isNote){
            model!!.getNoteQuestion(noteRequestParam!!)
        }else {
            showError("获取数据异常，请退出重试")
        }
    }

    inner class QuestionAdapter(supportFragmentManager: FragmentManager) : FragmentStatePagerAdapter(supportFragmentManager) {
        /**
         * Filled by the questionList observer. getCount follows its size, so pages appear only
         * after that observer runs and notifies.
         */
        var questions: ArrayList<ObjectQuestionBean> = ArrayList()

        override fun getCount(): Int {
            return questions.size
        }

        override fun getItem(position: Int): Fragment {
            // Refreshes the collect icon for currentPosition, not for the requested position, each
            // time a page is requested.
            questionBar?.setCollect("true" == model?.questionList?.value?.get(currentPosition)?.isCollected)
            // A live cached page is returned unchanged. Otherwise a new page is built with its
            // index and the mode flags, then cached weakly.
            if (fragments.containsKey(position)) {
                val fragment = fragments[position]?.get()
                if (fragment != null) {
                    return fragment
                }
            }
            val bundle = Bundle()
            bundle.putInt("index", position)
            bundle.putBoolean(IS_SMALL_TEST, isFromSmallTest)
            bundle.putBoolean(IS_STAGE_TEST, isFromStageTest)
            bundle.putBoolean(IS_REAL_QUESTION, isRealQuestion)
            bundle.putBoolean("hasPer", hasPer)
            bundle.putBoolean("isSparta", isSparta)
            val fragment: Fragment = MineObjectQuestion2023Fragment()
            fragment.arguments = bundle
            val weakReference = WeakReference(fragment as MineObjectQuestion2023Fragment)
            fragments[position] = weakReference
            return fragment
        }

    }

    /**
     * Dims the window to 0.4 alpha, plays the URL in the popup centred over the toolbar, and
     * pauses the audio of the page that last played sound.
     */
    fun playVideo(url: String?) {
        if (videoPop == null) {
            initPlayerPop()
        }
        setBackgroundAlpha(0.4f)
        videoPop!!.play(url)
        videoPop!!.showAtLocation(findViewById<View>(R.id.question_toolbar), Gravity.CENTER, 0, 0)
        try {
            val fragment = questionAdapter?.getItem(audioPosition) as MineObjectQuestion2023Fragment?
            fragment?.pauseAudio()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    private fun initPlayerPop() {
        if (videoPop == null) {
            videoPop = ZxVideoPopupWindow(this)
            // Closing the popup pauses playback and restores full window alpha.
            videoPop!!.setOnDismissListener {
                videoPop!!.pause()
                setBackgroundAlpha(1.0f)
            }
            // When playback completes, the audio of the remembered audio page is paused.
            videoPop!!.setOnCompletionListener {
                val fragment = questionAdapter?.getItem(audioPosition) as MineObjectQuestion2023Fragment?
                fragment?.pauseAudio()
            }
        }
    }

    /**
     * The result is set only after a deletion.
     */
    override fun finish() {
        if (collectChange) {
            this.setResult(COLLECT_CHANGE)
        }
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the activity's resume and pause to the popup, so its player follows the
        // screen's lifecycle.
        videoPop?.onActivityResume()
    }

    override fun onPause() {
        super.onPause()
        videoPop?.onActivityPause()
    }

    override fun onDestroy() {
        // The player is released and the reference cleared before the unsubmitted answers are
        // saved and the timer is stopped.
        videoPop?.releaseVideo()
        videoPop = null
        toSaveAnswer()
        timer?.stop()
        super.onDestroy()
    }

    /**
     * Saves progress only when saving is enabled and no submission has produced a record id. The
     * current page is stored as pageNum, so the saved state can point back to it.
     */
    fun toSaveAnswer() {
        if (this.saveAnswer == true) {
            if (model?.submit?.value.isNullOrEmpty()) {
                model?.pageNum = currentPosition
                model?.saveUserAnswer()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back first closes the answer card. In PRACTICE and DO_AGAIN it asks before
                // leaving, and returning true consumes the key so the screen stays open until the
                // user confirms.
                if (!hideQuestionCard()) {
                    if (pageType == QuestionPageType.PRACTICE || pageType == QuestionPageType.DO_AGAIN) {
                        Dialog2023.showCurrencyDialog(this, "确定要退出练习？退出后未完\n成的练习会保存在练习历史中", "取消", "确认", object : Dialog2023.DialogClickListener {
                            override fun confirm() {
                                finish()
                            }

                            override fun cancel() {}
                        })
                        true
                    } else {
                        super.onKeyDown(keyCode, event)
                    }
                } else {
                    true
                }
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    companion object {
        const val COURSE_ID = "courseId"
        const val VOLUME_ID = "volumeId"
        const val PAGE_TYPE = "pageType"
        const val PAGE_TYPE_STR = "pageTypeStr"
        const val REPORT_LIST = "reportList"
        const val QUESTION_ID_LIST = "questionIdList"
        const val ID_CLASS = "roleId"
        const val IS_STAGE_TEST = "isStageTest"
        const val IS_SMALL_TEST = "isSmallTest"
        const val IS_SMALL_TEST_CTB = "isSmallTestCTB"
        const val IS_TEST = "isTest"
        const val ID_MARK = "marksId"
        const val IS_CARD_TEST = "isCardTest"
        const val IS_REAL_QUESTION = "isRealQuestion"
        const val TYPE_XB = "xbType"
        const val SAVE_ANSWER = "saveAnswer"

        const val IS_NOTE = "isNote"
        const val IS_FIRST = "isFirst"
        const val CUSTOM_DIALOG_TITLE = "customDialogTitle"
        const val COUNT_DOWN = "countDown"
        /**
         * Shared by every instance of this activity, and cleared at each setup in
         * initViewsAndEvents.
         */
        var timeMap: HashMap<String, Long> = HashMap()

        /**
         * Result code set by finish when questions were deleted in a wrong-question mode.
         */
        const val COLLECT_CHANGE = 1003

        @JvmStatic
        fun getBundle(ids: ArrayList<String>): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(PAGE_TYPE, QuestionPageType.ANALYSIS)
            bundle.putStringArrayList(QUESTION_ID_LIST, ids)
            return bundle
        }
    }
}
