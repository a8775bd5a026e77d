/*
 * Shows the result report for one set of objective questions: right, wrong and unanswered counts,
 * the time or score, the submit time, and a numbered answer card grouped by question type. The
 * launch intent supplies either a serialized report or a record id. initViewsAndEvents binds the
 * views and has ObjectAnswerReportViewModel load the report, and an observer on its reportBean
 * LiveData fills the header and builds one grid section per question type through CardAdapter. The
 * buttons and each card open MineObjectQuestion2023Activity in analysis or practice mode, with a
 * bundle built from the extras plus fallbacks from the loaded data. Colors follow the
 * "theme_style" preference, read on every onResume into pageTheme, which the sections and adapters
 * read back whenever they redraw.
 */
package com.pelrolio.minecomponent.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.google.gson.reflect.TypeToken
import com.pelrolio.app.base.BaseActivity
import com.pelrolio.app.entity.ZxxNextCardEntity
import com.pelrolio.app.utils.CardIntentUtil
import com.pelrolio.app.utils.GsonUtils
import com.pelrolio.app.utils.StatusBarUtil
import com.pelrolio.app.utils.ZxxNextCardUtil
import com.pelrolio.library.base.BaseAppCompatActivity
import com.pelrolio.library.eventbus.EventCenter
import com.pelrolio.library.netstatus.NetUtils
import com.pelrolio.library.utils.JAnalyticsUtil
import com.pelrolio.library.utils.SharePreferencesUtil
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.entity.ObjectQuestionSubmitBean
import com.pelrolio.minecomponent.entity.QuestionAnswerReportBean
import com.pelrolio.minecomponent.entity.QuestionCardBean
import com.pelrolio.minecomponent.enum_.QuestionPageType
import com.pelrolio.minecomponent.viewmodel.ObjectAnswerReportViewModel

/**
 * Holds the views bound in findView, the intent parameters from getBundleExtras and the per-type
 * adapters that initReportData creates lazily; CardAdapter is inner, so it reads pageTheme, model
 * and the intent fields directly.
 */
class CardsReportDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * 答题卡最上方的横排数据
     */
    private var reportRound1Text: TextView? = null
    private var reportRound2Text: TextView? = null
    private var reportRound3Text: TextView? = null
    private var reportSubmitTime: TextView? = null
    private var reportUseTime: TextView? = null
    private var report_submit_use_time: TextView? = null
    private var report_submit_time_tip1: TextView? = null
    private var reportQuestionParent: LinearLayout? = null
    private var reportAnalyzeAll: TextView? = null
    private var reportAnalyzeError: TextView? = null
    private var judgeAdapter: CardAdapter? = null
    private var multipleAdapter: CardAdapter? = null
    private var radioAdapter: CardAdapter? = null
    private var indefiniteAdapter: CardAdapter? = null
    /**
     * Ids of the questions the user marked, parsed from the marksId JSON; it stays null when no
     * marks were passed or the parsed set is empty, and then no card shows a mark.
     */
    private var markList: Set<String>? = null
    /**
     * 主题切换时需要修改颜色的控件
     */
    private var maoar_root: View? = null
    private var report_round_layout: View? = null
    private var maoar_lines_1: View? = null
    private var maoar_lines_2: View? = null
    private var maoar_lines_3: View? = null
    private var maoar_lines_4: View? = null
    private var maoar_lines_5: View? = null
    private var maoar_lines_6: View? = null
    private var maoar_tip_1: View? = null
    private var maoar_tip_2: View? = null
    private var maoar_tip_3: View? = null
    private var maoar_btn_parent: View? = null
    private var tvUseRoundTip2: TextView? = null
    private var tv_use_round_tip1: TextView? = null
    private var tv_use_round_tip3: TextView? = null
    private var aoar_question_card: TextView? = null
    private var maoar_tip_txt_1: TextView? = null
    private var maoar_tip_txt_2: TextView? = null
    private var maoar_tip_txt_3: TextView? = null

    private var pageType = "1"
    /**
     * Starts at "1", so changeTheme skips restyling when the stored preference is also "1" and the
     * layout's own colors stand.
     */
    private var pageTheme = "1"//1：白天模式，2：夜间模式，3：护眼模式
    /**
     * Section background and section title color for the current theme; changeTheme sets them and
     * changeAdapterTheme applies them to every section.
     */
    var adapterBg = Color.parseColor("#FFFFFF")
    var adapterTextColor = Color.parseColor("#666666")

    /**
     * Report passed directly by the caller; when it is null the report is fetched by recordId
     * instead (see initData).
     */
    private var reportBean: QuestionAnswerReportBean? = null

    private lateinit var model: ObjectAnswerReportViewModel
    private var classId: String? = null
    private var courseId: String? = null
    private var marksId: String? = null
    private var type: String = ""
    private var planType: String = ""
    private var planId: String = ""
    private var cardId: String = ""
    private var onlineId: String = ""

    /**
     * Set only by the checkNextCard callback: true when a next card with a non-empty cardId
     * exists, in which case setAnalyzeAllBg restyles the analyze-all button.
     */
    private var showNextCard = false
    private var nextCard: ZxxNextCardEntity? = null
    private var tvNextCard: TextView? = null //下一张卡片

    private var recordId: String? = null

    override fun getContentViewLayoutID(): Int {
        return R.layout.mine_activity_object_answer_report_2023
    }

    /**
     * Reads the launch parameters. The "type" key fills planType and "content_type" fills type,
     * and onClick writes them back under the same keys so the question screen gets the same
     * parameters.
     */
    override fun getBundleExtras(extras: Bundle) {
        onlineId = extras.getString("onlineId", "")
        cardId = extras.getString("card_id", "")
        planId = extras.getString("plan_id", "")
        planType = extras.getString("type", "")
        type = extras.getString("content_type", "")
        isFree = extras.getString("is_free")
        reportBean = extras.getSerializable(JSON_REPORT) as QuestionAnswerReportBean?
        pageType = extras.getString(PAGE_TYPE, "1")
        courseId = extras.getString("courseId")
        classId = extras.getString("roleId", "")
        // Defaults to "1" when absent and is only forwarded to the question screen.
        volumeId = extras.getString("volumeId", "1")
        countDown = extras.getLong("countDown", 0L)
        recordId = extras.getString(ID_RECORD)
        isTest = extras.getBoolean(IS_TEST, false)
        marksId = extras.getString(ID_MARK, "")
        if (!marksId.isNullOrEmpty()) {
            // marksId is a JSON array of question ids; the TypeToken keeps the generic
            // HashSet<String> type so Gson can build the set.
            val oldType = object : TypeToken<HashSet<String>>() {}.type
            val result = GsonUtils.getResultObject(marksId, oldType) as Set<String>?
            if (!result.isNullOrEmpty()) {
                markList = result
            }
        }

        // At least one source is needed, either a recordId to fetch from or a report bean to show;
        // with neither, the activity finishes.
        if (TextUtils.isEmpty(recordId) && reportBean == null) {
            Exception("the must params is null,please check liveId is empty.").printStackTrace()
            finish()
        }
    }

    /**
     * The theme is reapplied on each resume, so a change made on another screen shows here when
     * the user returns.
     */
    override fun onResume() {
        super.onResume()
        changeTheme()
        // changeTheme has just reset the analyze-all background to its primary style, so the
        // next-card styling is put back afterwards.
        setAnalyzeAllBg()
        // Re-enables the button or card that was disabled when it launched the question screen,
        // which blocks a second tap until the user comes back.
        clickView?.isClickable = true
    }

    /**
     * 设置背景颜色
     */
    fun changeTheme() {
        // "1", "2" and "3" select the day, night and eye-care styles. Any other value still
        // updates pageTheme, but only the sections are restyled, through changeAdapterTheme.
        val key = SharePreferencesUtil.getPreferences("theme_style", "1", this)
        // Nothing to do when the theme is unchanged since the last call, so repeated resumes do no
        // restyling.
        if (TextUtils.equals(pageTheme, key)) {
            return
        }
        pageTheme = key
        //根据类型转换颜色
        if (TextUtils.equals(pageTheme, "1")) {
            StatusBarUtil.setStatusBarColor(this, R.color.white)
            @Suppress("DEPRECATION")
            BarUtils.setStatusBarLightMode(this, true)
            mToolbar?.setBackgroundColor(Color.WHITE)
            textViewTitle?.setTextColor(Color.parseColor("#333333"))
            leftBtn.setColorFilter(Color.parseColor("#000000"))
            maoar_lines_1?.setBackgroundColor(Color.parseColor("#F5F5F5"))
            maoar_root?.setBackgroundColor(Color.parseColor("#FFFFFF"))
            report_round_layout?.setBackgroundResource(R.drawable.bg_f4f6f9_radio_10)
            reportUseTime?.setTextColor(Color.parseColor("#4095FF"))
            report_submit_time_tip1?.setTextColor(Color.parseColor("#707D8C"))
            maoar_lines_2?.setBackgroundColor(Color.parseColor("#E4E9EF"))
            reportRound1Text?.setTextColor(Color.parseColor("#39C23E"))
            tv_use_round_tip1?.setTextColor(Color.parseColor("#707D8C"))
            maoar_lines_3?.setBackgroundColor(Color.parseColor("#E4E9EF"))
            reportRound2Text?.setTextColor(Color.parseColor("#FF5D5D"))
            tvUseRoundTip2?.setTextColor(Color.parseColor("#707D8C"))
            maoar_lines_4?.setBackgroundColor(Color.parseColor("#E4E9EF"))
            reportRound3Text?.setTextColor(Color.parseColor("#707D8C"))
            tv_use_round_tip3?.setTextColor(Color.parseColor("#707D8C"))
            reportSubmitTime?.setTextColor(Color.parseColor("#97A6B7"))
            // The drawable left of the submit time is swapped per theme, as are icon_time_night
            // and icon_time_green below.
            reportSubmitTime?.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.mipmap.icon_time, null), null, null, null)
            report_submit_use_time?.setTextColor(Color.parseColor("#97A6B7"))
            maoar_lines_5?.setBackgroundColor(Color.parseColor("#F5F5F5"))
            aoar_question_card?.setTextColor(Color.parseColor("#333333"))
            maoar_tip_1?.setBackgroundResource(R.drawable.bg_5fc363_radio_50)
            maoar_tip_2?.setBackgroundResource(R.drawable.bg_red_radio_50)
            maoar_tip_3?.setBackgroundResource(R.drawable.bg_b6bbc2_radio_50)
            maoar_tip_txt_1?.setTextColor(Color.parseColor("#666666"))
            maoar_tip_txt_2?.setTextColor(Color.parseColor("#666666"))
            maoar_tip_txt_3?.setTextColor(Color.parseColor("#666666"))
            maoar_lines_6?.setBackgroundColor(Color.parseColor("#F5F5F5"))
            maoar_btn_parent?.setBackgroundColor(Color.parseColor("#FFFFFF"))
            reportAnalyzeError?.setBackgroundResource(R.drawable.bg_f5f5f5_radio_20)
            reportAnalyzeAll?.setBackgroundResource(R.drawable.mine_bg_217ff3_radio_50)
            // These two values are not applied here; changeAdapterTheme reads them for each
            // section.
            adapterBg = Color.parseColor("#FFFFFF")
            adapterTextColor = Color.parseColor("#666666")
        } else if (TextUtils.equals(pageTheme, "2")) {
            StatusBarUtil.setStatusBarColor(this, R.color.mine_color_theme_black_behind)
            @Suppress("DEPRECATION")
            BarUtils.setStatusBarLightMode(this, false)
            mToolbar?.setBackgroundColor(Color.parseColor("#171A20"))
            textViewTitle?.setTextColor(Color.parseColor("#D8D8D8"))
            leftBtn.setColorFilter(Color.parseColor("#FFFFFF"))
            maoar_lines_1?.setBackgroundColor(Color.parseColor("#171A20"))
            maoar_root?.setBackgroundColor(Color.parseColor("#1B1E26"))
            report_round_layout?.setBackgroundResource(R.drawable.bg_171a20_radio_10)
            reportUseTime?.setTextColor(Color.parseColor("#216CC6"))
            report_submit_time_tip1?.setTextColor(Color.parseColor("#4D5A6A"))
            maoar_lines_2?.setBackgroundColor(Color.parseColor("#2C2F36"))
            reportRound1Text?.setTextColor(Color.parseColor("#007E04"))
            tv_use_round_tip1?.setTextColor(Color.parseColor("#4D5A6A"))
            maoar_lines_3?.setBackgroundColor(Color.parseColor("#2C2F36"))
            reportRound2Text?.setTextColor(Color.parseColor("#D63F40"))
            tvUseRoundTip2?.setTextColor(Color.parseColor("#4D5A6A"))
            maoar_lines_4?.setBackgroundColor(Color.parseColor("#2C2F36"))
            reportRound3Text?.setTextColor(Color.parseColor("#707D8C"))
            tv_use_round_tip3?.setTextColor(Color.parseColor("#4D5A6A"))
            reportSubmitTime?.setTextColor(Color.parseColor("#4D5A6A"))
            reportSubmitTime?.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.mipmap.icon_time_night, null), null, null, null)
            report_submit_use_time?.setTextColor(Color.parseColor("#4D5A6A"))
            maoar_lines_5?.setBackgroundColor(Color.parseColor("#171A20"))
            aoar_question_card?.setTextColor(Color.parseColor("#7D8998"))
            maoar_tip_1?.setBackgroundResource(R.drawable.bg_007e04_radio_50)
            maoar_tip_2?.setBackgroundResource(R.drawable.bg_d63f40_radio_50)
            maoar_tip_3?.setBackgroundResource(R.drawable.bg_171a20_radio_50)
            maoar_tip_txt_1?.setTextColor(Color.parseColor("#6B7582"))
            maoar_tip_txt_2?.setTextColor(Color.parseColor("#6B7582"))
            maoar_tip_txt_3?.setTextColor(Color.parseColor("#6B7582"))
            maoar_lines_6?.setBackgroundColor(Color.parseColor("#20242D"))
            maoar_btn_parent?.setBackgroundColor(Color.parseColor("#171A20"))
            reportAnalyzeError?.setBackgroundResource(R.drawable.mine_bg_252931_radio_20)
            reportAnalyzeAll?.setBackgroundResource(R.drawable.mine_bg_216cc6_radio_20)
            adapterBg = Color.parseColor("#1B1E26")
            adapterTextColor = Color.parseColor("#6B7582")
        } else if (TextUtils.equals(pageTheme, "3")) {
            StatusBarUtil.setStatusBarColor(this, R.color.mine_color_theme_green_behind)
            @Suppress("DEPRECATION")
            BarUtils.setStatusBarLightMode(this, true)
            mToolbar?.setBackgroundColor(Color.parseColor("#C7E5CC"))
            textViewTitle?.setTextColor(Color.parseColor("#333333"))
            leftBtn.setColorFilter(Color.parseColor("#000000"))
            maoar_lines_1?.setBackgroundColor(Color.parseColor("#C7E5CC"))
            maoar_root?.setBackgroundColor(Color.parseColor("#C7E5CC"))
            report_round_layout?.setBackgroundResource(R.drawable.mine_bg_bad9bf_radio_10)
            reportUseTime?.setTextColor(Color.parseColor("#4095FF"))
            report_submit_time_tip1?.setTextColor(Color.parseColor("#707D8C"))
            maoar_lines_2?.setBackgroundColor(Color.parseColor("#C7E5CC"))
            reportRound1Text?.setTextColor(Color.parseColor("#39C23E"))
            tv_use_round_tip1?.setTextColor(Color.parseColor("#707D8C"))
            maoar_lines_3?.setBackgroundColor(Color.parseColor("#C7E5CC"))
            reportRound2Text?.setTextColor(Color.parseColor("#FF5D5D"))
            tvUseRoundTip2?.setTextColor(Color.parseColor("#707D8C"))
            maoar_lines_4?.setBackgroundColor(Color.parseColor("#C7E5CC"))
            reportRound3Text?.setTextColor(Color.parseColor("#707D8C"))
            tv_use_round_tip3?.setTextColor(Color.parseColor("#707D8C"))
            reportSubmitTime?.setTextColor(Color.parseColor("#97A6B7"))
            reportSubmitTime?.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.mipmap.icon_time_green, null), null, null, null)
            report_submit_use_time?.setTextColor(Color.parseColor("#97A6B7"))
            maoar_lines_5?.setBackgroundColor(Color.parseColor("#BAD9BF"))
            aoar_question_card?.setTextColor(Color.parseColor("#333333"))
            maoar_tip_1?.setBackgroundResource(R.drawable.bg_5fc363_radio_50)
            maoar_tip_2?.setBackgroundResource(R.drawable.bg_red_radio_50)
            maoar_tip_3?.setBackgroundResource(R.drawable.bg_b6bbc2_radio_50)
            maoar_tip_txt_1?.setTextColor(Color.parseColor("#666666"))
            maoar_tip_txt_2?.setTextColor(Color.parseColor("#666666"))
            maoar_tip_txt_3?.setTextColor(Color.parseColor("#666666"))
            maoar_lines_6?.setBackgroundColor(Color.parseColor("#BAD9BF"))
            maoar_btn_parent?.setBackgroundColor(Color.parseColor("#BAD9BF"))
            reportAnalyzeError?.setBackgroundResource(R.drawable.bg_f5f5f5_radio_20)
            reportAnalyzeAll?.setBackgroundResource(R.drawable.mine_bg_217ff3_radio_50)
            adapterBg = Color.parseColor("#C7E5CC")
            adapterTextColor = Color.parseColor("#666666")
        }
        // Runs after pageTheme is updated, so the section redraws pick up the new colors.
        changeAdapterTheme()
    }

    /**
     * Each child of reportQuestionParent is a section built by createParentRv, holding a title and
     * a card_parent grid. notifyDataSetChanged rebinds every card, and
     * CardAdapter.onBindViewHolder reads pageTheme again, so the cards recolor along with the rest
     * of the screen. Before the report loads there are no sections, and the loop does nothing.
     */
    fun changeAdapterTheme() {
        val count = reportQuestionParent?.childCount ?: 0
        for (i in 0 until count) {
            val child = reportQuestionParent!!.getChildAt(i)
            child.setBackgroundColor(adapterBg)
            val tv: TextView? = child.findViewById(R.id.title)
            tv?.setTextColor(adapterTextColor)
            val rv: RecyclerView? = child.findViewById(R.id.card_parent)
            rv?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The view disabled by the last launch of the question screen; onResume makes it clickable
     * again.
     */
    private var clickView: View? = null
    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionMode(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * findView must run before initData and initModel, because the observer writes into those
     * views. initClick must also follow findView, because it dereferences the buttons with !!.
     */
    override fun initViewsAndEvents() {
        // ViewModelProviders keeps the same model instance across configuration changes of this
        // activity.
        model = ViewModelProviders.of(this).get(ObjectAnswerReportViewModel::class.java)
        model.injectLifecycleProvider(this)

        // The right-hand toolbar text starts a fresh practice of the same questions; its clicks
        // are handled in onClick.
        rightText?.text = "再次练习"
        rightText?.setTextColor(Color.parseColor("#217FF3"))
        rightText?.visibility = View.VISIBLE
        findView()
        initData()
        initModel()

        initClick()
    }

    private fun initClick() {
        reportAnalyzeAll!!.setOnClickListener(this)
        reportAnalyzeError!!.setOnClickListener(this)
        rightText!!.setOnClickListener(this)
        // The next-card button stays hidden until checkNextCard finds a card; nextCard is the
        // entity that callback stored.
        tvNextCard?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                //极光统计
                JAnalyticsUtil.report_result_next()
                CardIntentUtil.jumpCardDetail(this@CardsReportDetailActivity, classId, nextCard, "")
            }
        })
    }

    private var isTest = false
    /**
     * Every branch needs the loaded report, so clicks that come before the model publishes it are
     * ignored. Each branch sets json to the question list to hand over and isReset to whether this
     * screen closes afterwards; an empty json means there is nothing to open.
     */
    override fun onClick(v: View) {
        val bean = model.reportBean.value ?: return
        val bundle = Bundle()
        val json: String?
        val isReset: Boolean
    if (v.id == R.id.report_analyze_all) {
        bundle.putSerializable(PAGE_TYPE, QuestionPageType.ANALYSIS)
        json = GsonUtils.getJson(model.getreportList())
        isReset = false
    } else if (v.id == R.id.report_analyze_error) {
    //获取错题列表
    val errorList = model.errorQuestionList
    // A null error list counts as empty, so the toast shows and json stays empty, which ends the
    // click early below.
    if (errorList?.size ?: 0 > 0) {
    bundle.putSerializable(PAGE_TYPE, QuestionPageType.ANALYSIS)
        json = GsonUtils.getJson(model.errorQuestionList)
    } else {
        showToast("您没有答错题")
        json = ""
    }
    isReset = false
    } else if (v.id == R.id.ib_rightTxt) {
    // Practice mode passes countDown through, so a timed set keeps its limit.
    bundle.putSerializable(PAGE_TYPE, QuestionPageType.PRACTICE)
    bundle.putLong("countDown", countDown)
        val reportList = model.getreportList()
    // Round-tripping the list through JSON gives independent copies, so clearing xzAnswer below
    // leaves the model's report list untouched for the analysis views.
    val typeReportList = object : TypeToken<ArrayList<ObjectQuestionSubmitBean.Qt>>() {}.type
    val result = GsonUtils.getResultObject(GsonUtils.getJson(reportList), typeReportList) as ArrayList<ObjectQuestionSubmitBean.Qt>
    result.forEach {
        //重新练习时清空已选答案
        it.xzAnswer = ""
    }
    json = GsonUtils.getJson(result)
    // With isReset set, this report closes once the practice screen has been started.
    isReset = true
    } else {
    json = ""
    isReset = false
    }
    if (json.isNullOrEmpty()) {
    return
    }
    // The intent's courseId wins; otherwise the loaded report's courseId is used, and the early
    // return at the top guarantees that report exists.
    bundle.putString("courseId", if (courseId != null) courseId!! else model.reportBean.value!!.courseId)
    bundle.putString("roleId", classId)
    bundle.putString("reportList", json)
    bundle.putString("volumeId", volumeId)
    bundle.putBoolean(IS_TEST, isTest)
    bundle.putString("card_id", cardId)
    bundle.putBoolean("isCardTest", true)
    // Empty plan fields are filled once from the model's cardReportBean and kept in the fields, so
    // later clicks and card taps reuse them. They stay empty when cardReportBean is null.
    if (TextUtils.isEmpty(planType)) {
        planType = model.cardReportBean?.planType ?: ""
    }
    if (TextUtils.isEmpty(type)) {
        type = model.cardReportBean?.type ?: ""
    }
    if (TextUtils.isEmpty(planId)) {
        planId = model.cardReportBean?.planUserId ?: ""
    }
    bundle.putString("plan_id", planId)
    bundle.putString("type", planType)
    bundle.putString("content_type", type)
    if (!marksId.isNullOrEmpty()) {
        bundle.putString(ID_MARK, marksId)
    }
    if (!TextUtils.isEmpty(isFree)) {
        bundle.putString("is_free", isFree)
    }

    readyGo(MineObjectQuestion2023Activity::class.java, bundle)
    if (isReset) {
        finish()
    }
    // Disabling the tapped view stops a second launch while the new screen opens; onResume
    // re-enables it through clickView.
    clickView = v
        v.isClickable = false
}

/**
 * isFree is only forwarded, and only when non-empty; countDown is forwarded only in practice mode.
 */
private var isFree: String? = null
private var volumeId: String? = null
private var countDown = 0L

private fun initModel() {
    // Fires each time the model publishes a report. checkNextCard runs before the null check, so
    // the next-card lookup starts even when the value is null.
    model.reportBean.observe(this, object : Observer<QuestionAnswerReportBean?> {
        override fun onChanged(it: QuestionAnswerReportBean?) {
            //检测是否有下一个卡片
            checkNextCard()
            if (it == null) return
            // isExercise "1" titles the screen as a test report; any other value titles it as a
            // practice report.
            if (TextUtils.equals(it.isExercise, "1")) {
                title = "测试报告"
            } else {
                title = "练习报告"
            }
            reportRound1Text?.text = it.rightNum.toString()
            reportRound2Text?.text = it.errorNum.toString()
            reportRound3Text?.text = it.noanswerNum.toString()
            reportSubmitTime?.text = " 提交时间：${it.createDate}"
            // answerTime is in seconds and is shown as zero-padded minutes and seconds: 125 gives
            // minute 2 and second 5, so "02:05". Minutes are not capped, so 6000 gives "100:00".
            val time = it.answerTime
            val second = time % 60
            val minute = time / 60

            var formatTime = ""
            formatTime += (if (minute >= 10) minute.toString() else ("0$minute")).toString() + ":" + if (second >= 10) second.toString() else ("0$second")
            // reportSubmitTime must sit in a RelativeLayout, or this cast throws.
            val params: RelativeLayout.LayoutParams = reportSubmitTime?.layoutParams as RelativeLayout.LayoutParams
            // For a test, the large figure is the score and the time moves to the secondary line,
            // with the submit time aligned to the start. For practice, the large figure is the
            // time, the secondary line is hidden and the submit time is centered.
            if (isTest) {
                //用时布局，显示总得分和用时
                reportUseTime?.text = it.score.toString()
                report_submit_time_tip1?.text = "总得分"
                report_submit_use_time?.visibility = View.VISIBLE
                report_submit_use_time?.text = "用时：$formatTime"
                //提交时间布局
                params.addRule(RelativeLayout.ALIGN_PARENT_START)
            } else {
                //用时布局
                reportUseTime?.text = formatTime
                report_submit_time_tip1?.text = "用时（分/秒）"
                report_submit_use_time?.visibility = View.GONE
                //提交时间布局
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            }
            reportSubmitTime?.layoutParams = params
            // The header is filled first, then the answer card, which also fills the model's error
            // list used by the analyze-error button.
            initReportData(it)
        }
    })
}

/**
 * Exactly one source is used: a passed report goes to the model as is; otherwise the model fetches
 * by recordId, which getBundleExtras expects when no report was passed.
 */
private fun initData() {
    if (reportBean == null) {
        model.getCardsReportDetail(recordId!!)
    } else {
        model.getAnswerReportWithJson(reportBean!!)
    }
}

/**
 * Asks ZxxNextCardUtil for the card after cardId in plan planId. The answer arrives in a callback,
 * which is dropped if the activity is finishing or destroyed by then.
 */
fun checkNextCard() {
    ZxxNextCardUtil.getNext(
        this, cardId, planId, onlineId,
        object : ZxxNextCardUtil.NextCardListener {
            override fun getNext(entity: ZxxNextCardEntity?) {
                if (isDestroyed || isFinishing) {
                    return
                }
                nextCard = entity
                // A null result leaves showNextCard and the button as they were, while an entity
                // with an empty cardId hides the button.
                if (entity == null) {
                    return
                }
                showNextCard = !TextUtils.isEmpty(entity.cardId)
                tvNextCard?.visibility =
                    if (showNextCard) View.VISIBLE else View.GONE
                //重新设置背景
                setAnalyzeAllBg()
            }
        })
}

/**
 * Work is needed only while the next-card button is visible: analyze-all then gets the secondary
 * background for the current theme and #666666 text. It is called both after the lookup and after
 * changeTheme in onResume, because changeTheme restores the primary background.
 */
fun setAnalyzeAllBg() {
    if (!showNextCard) {
        //不显示就不管他
        return
    }
    if (TextUtils.equals(pageTheme, "1")) {
        if (showNextCard) {
            reportAnalyzeAll?.setBackgroundResource(R.drawable.bg_f5f5f5_radio_20)
            reportAnalyzeAll?.setTextColor(Color.parseColor("#666666"))

        } else {
            reportAnalyzeAll?.setBackgroundResource(R.drawable.mine_bg_217ff3_radio_50)
            reportAnalyzeAll?.setTextColor(Color.parseColor("#ffffff"))
        }
    } else if (TextUtils.equals(pageTheme, "2")) {
        if (showNextCard) {
            reportAnalyzeAll?.setBackgroundResource(R.drawable.mine_bg_252931_radio_20)
            reportAnalyzeAll?.setTextColor(Color.parseColor("#666666"))
        } else {
            reportAnalyzeAll?.setBackgroundResource(R.drawable.mine_bg_216cc6_radio_20)
            reportAnalyzeAll?.setTextColor(Color.parseColor("#ffffff"))
        }
    } else if (TextUtils.equals(pageTheme, "3")) {
        if (showNextCard) {
            reportAnalyzeAll?.setBackgroundResource(R.drawable.bg_f5f5f5_radio_20)
            reportAnalyzeAll?.setTextColor(Color.parseColor("#666666"))
        } else {
            reportAnalyzeAll?.setBackgroundResource(R.drawable.mine_bg_217ff3_radio_50)
            reportAnalyzeAll?.setTextColor(Color.parseColor("#ffffff"))
        }
    }
}

/**
 * Binds every field read by changeTheme, initModel and initClick; if an id is absent from the
 * layout, its field stays null and the ?. calls skip it.
 */
private fun findView() {
    tvNextCard = findViewById(R.id.tv_next_card)
    reportSubmitTime = findViewById<TextView?>(R.id.report_submit_time)
    reportRound1Text = findViewById(R.id.report_round_1_text)
    reportRound2Text = findViewById(R.id.report_round_2_text)
    tvUseRoundTip2 = findViewById(R.id.tv_use_round_tip2)
    reportRound3Text = findViewById(R.id.report_round_3_text)
    reportQuestionParent = findViewById(R.id.report_question_parent)
    reportUseTime = findViewById(R.id.report_use_time)
    report_submit_use_time = findViewById(R.id.report_submit_use_time)
    report_submit_time_tip1 = findViewById(R.id.report_submit_time_tip1)
    reportAnalyzeAll = findViewById(R.id.report_analyze_all)
    reportAnalyzeError = findViewById(R.id.report_analyze_error)
    maoar_lines_1 = findViewById(R.id.maoar_lines_1)
    maoar_root = findViewById(R.id.maoar_root)
    report_round_layout = findViewById(R.id.report_round_layout)
    maoar_lines_2 = findViewById(R.id.maoar_lines_2)
    tv_use_round_tip1 = findViewById(R.id.tv_use_round_tip1)
    maoar_lines_3 = findViewById(R.id.maoar_lines_3)
    maoar_lines_4 = findViewById(R.id.maoar_lines_4)
    tv_use_round_tip3 = findViewById(R.id.tv_use_round_tip3)
    maoar_lines_5 = findViewById(R.id.maoar_lines_5)
    aoar_question_card = findViewById(R.id.aoar_question_card)
    maoar_lines_6 = findViewById(R.id.maoar_lines_6)
    maoar_btn_parent = findViewById(R.id.maoar_btn_parent)
    maoar_tip_1 = findViewById(R.id.maoar_tip_1)
    maoar_tip_2 = findViewById(R.id.maoar_tip_2)
    maoar_tip_3 = findViewById(R.id.maoar_tip_3)
    maoar_tip_txt_1 = findViewById(R.id.maoar_tip_txt_1)
    maoar_tip_txt_2 = findViewById(R.id.maoar_tip_txt_2)
    maoar_tip_txt_3 = findViewById(R.id.maoar_tip_txt_3)
}

/**
 * Builds the answer card from bean.qtList in list order, where qtList, each entry and its qtType
 * must be non-null. Each question goes to the section for its qtType ("1" single choice, "2"
 * multiple choice, "3" indefinite choice, "4" true/false), and its card number is its position i
 * plus one. Sections are created on first use and inserted at the count of earlier-type sections
 * already created: if true/false questions come first and a single-choice one follows, the
 * true/false section goes to index 0 and the single-choice section is then inserted at 0, ahead of
 * it.
 */
private fun initReportData(bean: QuestionAnswerReportBean) {
    for (i in bean.qtList!!.indices) {
        val qt = bean.qtList[i]!!
        //获取这道题的题型
        val questionType = qt.qtType!!
        //获取recyclerView的适配器
        var cardAdapter: CardAdapter? = null
        when (questionType) {
            "1" -> {
                if (radioAdapter == null) {
                    radioAdapter = CardAdapter()
                    reportQuestionParent!!.addView(
                        createParentRv(
                            radioAdapter!!,
                            "单选题"
                        ), 0
                    )
                }
                cardAdapter = radioAdapter
            }
            "2" -> {
                if (multipleAdapter == null) {
                    multipleAdapter = CardAdapter()
                    reportQuestionParent!!.addView(
                        createParentRv(
                            multipleAdapter!!,
                            "多选题"
                        ), if (radioAdapter == null) 0 else 1
                    )
                }
                cardAdapter = multipleAdapter
            }
            "3" -> {
                if (indefiniteAdapter == null) {
                    indefiniteAdapter = CardAdapter()
                    reportQuestionParent!!.addView(
                        createParentRv(
                            indefiniteAdapter!!,
                            "不定项选择题"
                        ), (if (radioAdapter == null) 0 else 1) + (if (multipleAdapter == null) 0 else 1)
                    )
                }
                cardAdapter = indefiniteAdapter
            }
            "4" -> {
                if (judgeAdapter == null) {
                    judgeAdapter = CardAdapter()
                    reportQuestionParent!!.addView(
                        createParentRv(
                            judgeAdapter!!,
                            "判断题"
                        ), (if (radioAdapter == null) 0 else 1) + (if (multipleAdapter == null) 0 else 1) + if (indefiniteAdapter == null) 0 else 1
                    )
                }
                cardAdapter = judgeAdapter
            }
        }
        // An unknown qtType gets no adapter: the error is shown, and the ?. call below skips the
        // question, so its number appears in no section.
        if (cardAdapter == null) {
            Exception("The question type is error, Please contact customer service.").printStackTrace()
            showToast("The question type is error, Please contact customer service.")
        }
        var result: Boolean? = null

        // isRight "1" marks the card right, and "0" marks it wrong and records the question for
        // the analyze-error button. Any other value, including null, leaves result null, which the
        // card shows as unanswered.
        when (qt.isRight) {
            "1" -> result = true
            "0" -> {
                model.addErrorQuestion(qt)
                result = false
            }
        }
        // A question is marked when its id is in markList; without a markList nothing is marked.
        val isMark = markList?.contains(qt.questionId)?:false
        // i is also the position the card tap later looks up in model.getreportList() to open that
        // single question.
        cardAdapter?.addItem(QuestionCardBean(i, isMark, result))
    }
    // New sections start with their default colors, so the current theme is applied once they
    // exist.
    changeAdapterTheme()
}

/**
 * The section is inflated against reportQuestionParent for its layout params but not attached,
 * because the caller adds it at a chosen index. Cards lay out six per row with nested scrolling
 * off, and each card gets a bottom gap of the ten dimension.
 */
private fun createParentRv(adapter: CardAdapter, title: String): View {
    val parent =
        layoutInflater.inflate(
            R.layout.mine_item_question_card_recycler,
            reportQuestionParent,
            false
        )
    (parent.findViewById<View>(R.id.title) as TextView).text = title
    val cardParent = parent.findViewById<RecyclerView>(R.id.card_parent)
    //禁用嵌套滑动
    cardParent.isNestedScrollingEnabled = false
    cardParent.layoutManager = GridLayoutManager(this, 6)
    cardParent.adapter = adapter
    cardParent.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.bottom = resources.getDimension(R.dimen.ten).toInt()
        }
    })
    return parent
}

/**
 * 卡片item类的RecyclerView的adapter
 */
inner class CardAdapter : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {


    /**
     * The per-theme colors and drawables for a card, reloaded from pageTheme by changeTheme before
     * each bind.
     */
    private var rootColor = Color.parseColor("#FFFFFF")

    /**
     * 答题卡默认颜色配置
     */
    private var yida = R.drawable.bg_5fc363_radio_50
    private var cuowu = R.drawable.bg_red_radio_50
    private var weida = R.drawable.bg_b6bbc2_radio_50
    private var textColor = Color.parseColor("#FFFFFF")

    //存放题号
    val questionIndexList = ArrayList<QuestionCardBean>()
    /**
     * Appends one card and notifies only the new last position, so earlier cards are not rebound.
     */
    fun addItem(index: QuestionCardBean) {
        questionIndexList.add(index)
        notifyItemInserted(questionIndexList.size - 1)
    }

    /**
     * Reads the outer pageTheme; a value other than "1", "2" or "3" keeps the previous colors.
     */
    fun changeTheme() {
        if (TextUtils.equals(pageTheme, "1")) {
            rootColor = Color.parseColor("#FFFFFF")
            yida = R.drawable.bg_5fc363_radio_50
            cuowu = R.drawable.bg_red_radio_50
            weida = R.drawable.bg_b6bbc2_radio_50
            textColor = Color.parseColor("#FFFFFF")
        } else if (TextUtils.equals(pageTheme, "2")) {
            rootColor = Color.parseColor("#1B1E26")
            yida = R.drawable.bg_007e04_radio_50
            cuowu = R.drawable.bg_d63f40_radio_50
            weida = R.drawable.bg_171a20_radio_50
            textColor = Color.parseColor("#7D8998")
        } else if (TextUtils.equals(pageTheme, "3")) {
            rootColor = Color.parseColor("#C7E5CC")
            yida = R.drawable.bg_5fc363_radio_50
            cuowu = R.drawable.bg_red_radio_50
            weida = R.drawable.bg_b6bbc2_radio_50
            textColor = Color.parseColor("#FFFFFF")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val v =
            layoutInflater.inflate(R.layout.mine_item_question_card, parent, false)
        return CardViewHolder(v)
    }

    /**
     * changeTheme runs on every bind, so the notifyDataSetChanged from changeAdapterTheme is
     * enough to recolor the cards. A result of true, false or null picks the yida, cuowu or weida
     * drawable; in each theme these match the legend dots maoar_tip_1, maoar_tip_2 and
     * maoar_tip_3.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        changeTheme()
        holder.itemView.setBackgroundColor(rootColor)
        val bean = questionIndexList[position]
        holder.cardNum?.text = (bean.index + 1).toString()
        when {
            bean.hasUserAnswer == true -> {
                holder.cardNum?.background = ResourcesCompat.getDrawable(resources, yida, null)
            }
            bean.hasUserAnswer == false -> {
                holder.cardNum?.background = ResourcesCompat.getDrawable(resources, cuowu, null)
            }
            else -> {
                holder.cardNum?.background = ResourcesCompat.getDrawable(resources, weida, null)
            }
        }
        holder.cardNum?.setTextColor(textColor)
        // The mark icon shows only for questions whose ids were in markList.
        holder.cardIsMark?.visibility = if (bean.mark) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return questionIndexList.size
    }

    /**
     * Tapping a card opens the analysis of just that question: layoutPosition finds the card, and
     * the report entry at the card's stored index is wrapped in a one-item list.
     */
    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardNum: TextView? = null
        var cardIsMark: ImageView? = null

        init {
            cardNum = itemView.findViewById(R.id.card_num)
            cardIsMark = itemView.findViewById(R.id.card_isMark)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    //点击跳转到对应题目解析
                    val index = questionIndexList[layoutPosition]
                    val bundle = Bundle()
                    bundle.putString(
                        "courseId", if (courseId != null) courseId else model.reportBean.value!!.courseId
                    )
                    bundle.putSerializable(PAGE_TYPE, QuestionPageType.ANALYSIS)
                    bundle.putString("reportList", GsonUtils.getJson(arrayListOf(model.getreportList()[index.index])))
                    bundle.putString("roleId", if (classId != null) classId else model.reportBean.value!!.courseId)
                    bundle.putString("volumeId", volumeId)
                    bundle.putBoolean(IS_TEST, isTest)
                    if (!marksId.isNullOrEmpty()) {
                        bundle.putString(ID_MARK, marksId)
                    }
                    // As with the buttons, the tapped card is disabled until onResume re-enables
                    // it through clickView.
                    clickView = v
                    v.isClickable = false
                    if (!TextUtils.isEmpty(isFree)) {
                        bundle.putString("is_free", isFree)
                    }
                    bundle.putBoolean("isCardTest", true)
                    // The same lazy fill of the plan fields as in onClick; whichever runs first
                    // stores the values for the other.
                    if (TextUtils.isEmpty(planType)) {
                        planType = model.cardReportBean?.planType ?: ""
                    }
                    if (TextUtils.isEmpty(type)) {
                        type = model.cardReportBean?.type ?: ""
                    }
                    if (TextUtils.isEmpty(planId)) {
                        planId = model.cardReportBean?.planUserId ?: ""
                    }
                    bundle.putString("plan_id", planId)
                    bundle.putString("card_id", cardId)
                    bundle.putString("type", planType)
                    bundle.putString("content_type", type)
                    readyGo(MineObjectQuestion2023Activity::class.java, bundle)

                }
            })
        }
    }
}

/**
 * Event-bus and network hooks required by the base class; this screen does nothing in them, and
 * isBindEventBusHere returns false.
 */
override fun onEventComming(eventCenter: EventCenter<*>?) {}

override fun isBindEventBusHere(): Boolean {
    return false
}

override fun onNetworkConnected(type: NetUtils.NetType?) {}

override fun onNetworkDisConnected() {}

/**
 * Intent extra keys read in getBundleExtras; PAGE_TYPE, IS_TEST and ID_MARK are also used in the
 * bundles sent to MineObjectQuestion2023Activity.
 */
companion object {
    const val JSON_REPORT = "reportJson"
    const val PAGE_TYPE = "pageType"
    const val IS_TEST = "isTest"
    const val ID_RECORD = "recordId"
    const val ID_MARK = "marksId"

}
}
