/*
 * Shows one objective question, picked by index from a ViewModel that all pages of the hosting
 * activity share, in a split layout with optional material on top and the stem and options below.
 * initViewsAndEvents reads the arguments, binds the views, renders the question, wires the clicks
 * and then observes the model's theme and text-size LiveData, which restyle both the fragment's
 * views and the options adapter. The page type in effect is the local pageType when set, otherwise
 * the model's, and it decides whether option taps record answers or the analysis block shows right
 * and wrong picks. Option taps update the bean's selection flags, write the joined answer into the
 * model's report map and ask the activity to save. In practice mode, startTime and stopTime add
 * the time spent on each question into the activity's shared timeMap.
 */
package com.pelrolio.minecomponent.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrolio.app.base.BaseFragment
import com.pelrolio.app.utils.LearnNoteUtil
import com.pelrolio.app.utils.ScreenUtil
import com.pelrolio.app.widgets.FontTextView
import com.pelrolio.library.eventbus.EventCenter
import com.pelrolio.library.utils.DensityUtils
import com.pelrolio.library.utils.GlideUtils
import com.pelrolio.library.widgets.Split2023View
import com.pelrolio.minecomponent.R
import com.pelrolio.minecomponent.activity.MineNewQaActivity
import com.pelrolio.minecomponent.activity.MineObjectQuestion2023Activity
import com.pelrolio.minecomponent.entity.ObjectQuestionBean
import com.pelrolio.minecomponent.enum_.QuestionPageType
import com.pelrolio.minecomponent.viewmodel.MineObjectQuestionViewModel

class MineObjectQuestion2023Fragment : BaseFragment() {

    /**
     * Position of this question in the model's list. It stays -1 only when the fragment has no
     * arguments bundle, because Bundle.getInt returns 0 for a missing key.
     */
    private var index: Int = -1
    private var isRealQuestion: Boolean = false // 是否真题
    /**
     * The nullable Boolean flags below are read with Bundle.getBoolean, so each is false when its
     * key is missing and null only when there is no arguments bundle. Code checks them with ==
     * true.
     */
    private var isFromSmallTest: Boolean? = null // 是否小测
    private var isFromStageTest: Boolean? = null // 是否阶段测试
    private var isSparta: Boolean? = null // 是否斯巴达
    /**
     * When true, the ask-a-question entry is shown in analysis mode. Later checks in showAnalysis
     * can still hide it.
     */
    private var hasPer: Boolean? = null

    private var questionParentlayout: Split2023View? = null

    private var questionMaterialParent: NestedScrollView? = null
    private var questionMaterial: TextView? = null

    private var questionOptionsParent: NestedScrollView? = null
    private var optionParent: LinearLayout? = null
    private var questionOptions: RecyclerView? = null

    private var questionContent: TextView? = null

    private var question_qa_parent: LinearLayout? = null
    private var question_qa_icon: ImageView? = null
    private var question_qa_tv: TextView? = null

    private var questionUserAnswer: LinearLayout? = null
    private var question_user_answer_pre: TextView? = null
    private var question_user_answer_text: TextView? = null
    private var question_real_answer_pre: TextView? = null
    private var question_real_answer_text: TextView? = null

    private var questionAnalyzeGroup: ConstraintLayout? = null
    private var questionAnalyzeText: TextView? = null
    private var questionAnalyze: TextView? = null

    private var llNote: LinearLayout? = null
    private var tvNoteTip: FontTextView? = null
    private var tvAddNote: TextView? = null
    private var tvNote: TextView? = null

    private var question_lines_1: View? = null

    private var questionAnalyzeVideoGroup: ConstraintLayout? = null
    private var questionAnalyzeVideoText: TextView? = null
    private var questionAnalyzeVideo: ImageView? = null
    private var question_analyze_video_start: ImageView? = null

    private var question_lines_2: View? = null

    private var questionAnalyzeAudioGroup: ConstraintLayout? = null
    private var questionAnalyzeAudioText: TextView? = null
    private var kCtrlLayerPartBottomVoice: ConstraintLayout? = null
    private var k_play_voice_start: ImageView? = null
    private var k_play_voice_pause: ImageView? = null
    private var k_position_tv_voice: TextView? = null

    private var animation: ObjectAnimator? = null

    private var question_lines_3: View? = null

    private var question_analyze_img_group: ConstraintLayout? = null
    private var question_analyze_img: ImageView? = null

    /**
     * Scoped to the hosting activity in initViewsAndEvents, so every question fragment reads and
     * writes the same question list, report map and theme values.
     */
    private var model: MineObjectQuestionViewModel? = null

    // 判断当前题目的作答状态
    var pageType: QuestionPageType? = null
        /**
         * Local override of the model's page type. Null means follow model.pageType, and it is
         * only ever set to ANALYSIS, so one page can show its analysis while the others keep the
         * shared mode.
         */
        private set

    /**
     * Guards stopTime so that one start is counted only once, even if stopTime runs several times.
     */
    private var isTimeStart = false
    /**
     * Last note text shown. The note dialog uses it as its starting text.
     */
    private var noteStr: String? = ""
    private var startTime: Long = 0

    /**
     * RADIO, MULTIPLE and INDEFINITE serve two uses: they are compared with a question's qtType,
     * and they are also the theme keys matched in changeTheme and setThemeResource.
     */
    companion object {
        const val INDEX = "index"
        const val RADIO = "1" // 单选
        const val MULTIPLE = "2" // 多选
        const val INDEFINITE = "3" // 不定项
        const val JUDGE = "4" // 判断题
    }

    /**
     * Reads the bean at index from the shared model on every call, so edits made to it elsewhere
     * are seen right away. It may only be called once initViewsAndEvents has set model, or the !!
     * throws.
     */
    fun getQuestionData(): ObjectQuestionBean {
        return model?.getQuestionData(index)!!
    }

    override fun getContentViewLayoutID(): Int = R.layout.mine_fragment_object_question_2023

    override fun getLoadingTargetView(): View? = null

    override fun isBindEventBusHere(): Boolean = false

    override fun onEventComming(eventCenter: EventCenter<*>?) = Unit

    override fun onUserVisible() = Unit

    override fun onFirstUserVisible() = Unit

    /**
     * Leaving the page ends the current timing span, so time spent on other pages is not counted
     * for this question.
     */
    override fun onUserInvisible() {
        stopTime()
    }

    override fun initViewsAndEvents() {
        // Reads the launch arguments. The keys must match the ones the creating code puts into the
        // bundle.
        index = arguments?.getInt(INDEX) ?: -1
        isRealQuestion = arguments?.getBoolean("isRealQuestion") ?: false
        isFromSmallTest = arguments?.getBoolean("isSmallTest")
        isFromStageTest = arguments?.getBoolean("isStageTest")
        hasPer = arguments?.getBoolean("hasPer")
        isSparta = arguments?.getBoolean("isSparta")
        // Without a valid index there is no question to render, so setup stops here and model
        // stays null.
        if (index == -1) {
            Exception("the question index is null, please check and try again.").printStackTrace()
            return
        }
        // The ViewModel is taken from the activity's store rather than the fragment's, which is
        // why all pages see the same data.
        model = ViewModelProviders.of(context as AppCompatActivity, null)[MineObjectQuestionViewModel::class.java]
        // Order matters: views must be bound before initView fills them, initView must attach the
        // adapter before initModel, because observe delivers any existing theme value at once and
        // changeTheme then casts the adapter.
        findViews()
        initView()
        initClick()
        initModel()
    }


    private fun initModel() {
        // Each emission restyles the page. Null values are ignored, so the layout's default colors
        // stay until a theme is set.
        model!!.themePageStyle.observe(this, Observer {
            if (it != null) {
                changeTheme(it)
            }
        })
        model!!.themeTextSize.observe(this, Observer {
            if (it != null) {
                changeTextSize(it)
            }
        })
    }


    /**
     * Counts time only in PRACTICE mode, whether that mode comes from the local override or from
     * the model. A later call restarts the span from now.
     */
    fun startTime() {
        if ((pageType
                ?: model!!.pageType) != QuestionPageType.PRACTICE
        ) {
            return
        }
        isTimeStart = true
        startTime = System.currentTimeMillis()
        println("ssssssssss::startTime::$startTime")
    }

    /**
     * Adds the elapsed span to any time already stored for this question. For example, started at
     * 10000 ms and stopped at 13000 ms gives 3000, and with 2000 cached the map then holds 5000.
     */
    fun stopTime() {
        if ((pageType
                ?: model!!.pageType) != QuestionPageType.PRACTICE
        ) {
            return
        }
        // Only counts when a span is open, then closes it, so a second stopTime call adds nothing.
        if (isTimeStart) {
            var endTime = System.currentTimeMillis()
            endTime -= startTime
            println("ssssssssss::stopTime::$endTime")
            val cacheTime = MineObjectQuestion2023Activity.timeMap[getQuestionData().questionId]
            println("ssssssssss::cacheTime::$cacheTime")
            if (cacheTime != null) {
                endTime += cacheTime
            }

            MineObjectQuestion2023Activity.timeMap[getQuestionData().questionId] = endTime


            isTimeStart = false
        }


    }

    private fun findViews() {
        // Fills every view field once per view creation. Later code uses ?. or !! on these, so a
        // missing id in the layout only breaks the uses that call !!.
        questionParentlayout = requireView().findViewById(R.id.question_parentLayout)

        questionContent = requireView().findViewById(R.id.question_content)

        question_qa_parent = requireView().findViewById(R.id.question_qa_parent)

        question_qa_icon = requireView().findViewById(R.id.question_qa_icon)
        question_qa_tv = requireView().findViewById(R.id.question_qa_tv)

        questionMaterialParent = requireView().findViewById(R.id.question_material_parent)
        questionMaterial = requireView().findViewById(R.id.question_material)

        questionUserAnswer = requireView().findViewById(R.id.question_user_answer)
        question_user_answer_pre = requireView().findViewById(R.id.question_user_answer_pre)
        question_user_answer_text = requireView().findViewById(R.id.question_user_answer_text)
        question_real_answer_pre = requireView().findViewById(R.id.question_real_answer_pre)
        question_real_answer_text = requireView().findViewById(R.id.question_real_answer_text)

        questionAnalyzeVideoGroup = requireView().findViewById(R.id.question_analyze_video_group)
        questionAnalyzeVideoText = requireView().findViewById(R.id.question_analyze_video_text)
        questionAnalyzeVideo = requireView().findViewById(R.id.question_analyze_video)
        question_analyze_video_start = requireView().findViewById(R.id.question_analyze_video_start)

        questionAnalyzeAudioGroup = requireView().findViewById(R.id.question_analyze_audio_group)
        questionAnalyzeAudioText = requireView().findViewById(R.id.question_analyze_audio_text)
        kCtrlLayerPartBottomVoice = view!!.findViewById(R.id.k_ctrl_layer_part_bottom_voice)
        k_play_voice_start = view!!.findViewById(R.id.k_play_voice_start)
        k_play_voice_pause = view!!.findViewById(R.id.k_play_voice_pause)
        k_position_tv_voice = view!!.findViewById(R.id.position_tv_voice)

        question_analyze_img_group = view!!.findViewById(R.id.question_analyze_img_group)
        question_analyze_img = view!!.findViewById(R.id.question_analyze_img)

        questionOptionsParent = requireView().findViewById(R.id.question_options_parent)
        optionParent = requireView().findViewById(R.id.option_parent)
        questionOptions = requireView().findViewById(R.id.question_options)

        questionAnalyzeGroup = requireView().findViewById(R.id.question_analyze_group)
        questionAnalyzeText = requireView().findViewById(R.id.question_analyze_text)
        questionAnalyze = requireView().findViewById(R.id.question_analyze)

        question_lines_1 = requireView().findViewById(R.id.question_lines_1)
        question_lines_2 = requireView().findViewById(R.id.question_lines_2)
        question_lines_3 = requireView().findViewById(R.id.question_lines_3)

        llNote = requireView().findViewById(R.id.ll_note)
        tvNoteTip = requireView().findViewById(R.id.tv_note_tip)
        tvAddNote = requireView().findViewById(R.id.tv_add_note)
        tvNote = requireView().findViewById(R.id.tv_note)
    }

    private fun initView() {
        // An empty or missing material collapses the top pane of the split view, so the stem and
        // options take the full height.
        if (TextUtils.isEmpty(getQuestionData().material)) {
            questionParentlayout?.showOrHideTopView(false)
        } else {
            questionParentlayout?.showOrHideTopView(true)
            questionMaterial?.text = String.format("　　%s\n", getQuestionData().material.replace("\n", "\n　　"))
        }

        questionContent?.text = String.format("%s", getQuestionData().content)
        // A bean that was already switched to analysis (see setPageTypeIsAnalysis) comes back in
        // analysis mode when the fragment is rebuilt.
        if (getQuestionData().isShowAnalysis) {
            pageType = QuestionPageType.ANALYSIS
        }
        // Runs before the adapter is attached, so its final notifyDataSetChanged does nothing
        // here. The adapter binds with the current page type when it is first attached.
        showAnalysis()

        questionOptions?.layoutManager = LinearLayoutManager(context)
        questionOptions?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // indexOfChild gives the position among the currently attached children, so every
            // attached row except the first gets a 14dp top gap.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.indexOfChild(view) != 0) {
                    outRect.top = ScreenUtil.dip2px(context, 14f)
                }
            }
        })
        questionOptions?.adapter = OptionsAdapter()
        // Past-exam questions hide the user's-answer label and value and keep only the correct
        // answer.
        if (isRealQuestion) {
            question_user_answer_pre?.visibility = View.GONE
            question_user_answer_text?.visibility = View.GONE
        }
    }

    /**
     * Blocking metadata read, so showAnalysis calls it on a worker thread. It returns the length
     * as mm:ss, or "" if the source cannot be read or has no duration.
     */
    fun getAudioDuration(url: String?): String? {
        val retr = MediaMetadataRetriever()
        try {
            retr.setDataSource(url)
            val duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) // 播放时长单位为毫秒
            // Whole seconds, then split into minutes (second) and leftover seconds (last). For
            // example, 125000 ms gives 125 s, so 2 and 5, which formats as "02:05", and 650000 ms
            // gives "10:50".
            val s = duration!!.toLong() / 1000
            val second = s / 60
            val last = s % 60
            val lastText = if (last < 10) "0$last" else "$last"
            return if(second>=10){
                "$second:$lastText"
            }else{
                "0$second:$lastText"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Released on every path, including after the early return inside try.
            retr.release()
        }
        return ""
    }


    private fun initAlpha() {
    }

    private fun initClick() {

        // Opens the question-asking screen with this question's lawId, the model's classId and
        // questionId, plus fixed values the target screen expects.
        question_qa_parent!!.setOnClickListener {
            readyGo(
                MineNewQaActivity::class.java,
                MineNewQaActivity.getAskBundle(
                    getQuestionData().lawId,
                    model?.classId,
                    "",
                    "3",
                    getQuestionData().questionId
                )
            )
        }

        question_analyze_video_start!!.setOnClickListener {
            // Video playback is handed to the hosting activity, which this cast assumes is
            // MineObjectQuestion2023Activity.
            val activity = requireActivity() as MineObjectQuestion2023Activity
            activity.playVideo(getQuestionData().spjx)
        }

        // The start and pause buttons both call the activity's playAudio with the same arguments.
        // The fragment only swaps which button is visible and starts or cancels the animation.
        k_play_voice_start!!.setOnClickListener {
            val activity = (requireActivity() as MineObjectQuestion2023Activity)
            activity.playAudio(index, getQuestionData().ypjx)
            k_play_voice_start?.visibility = View.GONE
            k_play_voice_pause?.visibility = View.VISIBLE
            animation?.start()
        }
        k_play_voice_pause!!.setOnClickListener {
            animation?.cancel()
            (requireActivity() as MineObjectQuestion2023Activity).playAudio(index, getQuestionData().ypjx)
            k_play_voice_pause?.visibility = View.GONE
            k_play_voice_start?.visibility = View.VISIBLE
        }

        // 编辑笔记，确认后保存
        tvAddNote!!.setOnClickListener {
            // The dialog starts with the last shown note. Only OK saves the text, and cancel drops
            // the edits.
            val editText = EditText(requireContext())
            editText.setText(noteStr)
            AlertDialog.Builder(requireContext())
                .setView(editText)
                .setPositiveButton(android.R.string.ok) { _, _ -> saveNote(editText.text.toString()) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

    }

    /**
     * Public so that the activity can put the buttons back to the start state, for example when
     * playback stops from outside. It does not touch the player.
     */
    fun pauseAudio() {

        k_play_voice_start?.visibility = View.VISIBLE
        k_play_voice_pause?.visibility = View.GONE
    }

    /**
     * Shows the image-analysis group only when the image path (tpjx) is non-empty, and loads the
     * image into it through Glide.
     */
    private fun initImage(imageParsing: String?) {
        if (imageParsing.isNullOrEmpty()) {
            question_analyze_img_group!!.visibility = View.GONE
        } else {
            question_analyze_img_group!!.visibility = View.VISIBLE
            GlideUtils.imageLoader(requireContext(), imageParsing, question_analyze_img)
        }
    }


    // 更换主题
    private fun changeTheme(type: String) {
        // The theme key picks one of three color sets. Any other value leaves the colors as they
        // are but still refreshes the split view and the option rows below.
        when (type) {
            RADIO -> {
                view?.setBackgroundColor(Color.parseColor("#ffffff"))
                questionMaterial?.setTextColor(Color.parseColor("#464E59"))
                question_qa_icon?.setImageResource(R.mipmap.icon_question_ask)
                question_qa_tv?.setTextColor(Color.parseColor("#378BF4"))
                questionContent?.setTextColor(Color.parseColor("#464E59"))

                questionAnalyzeText?.setTextColor(Color.parseColor("#333333"))
                questionAnalyze?.setTextColor(Color.parseColor("#333333"))
                questionAnalyzeVideoText?.setTextColor(Color.parseColor("#333333"))
                questionAnalyzeAudioText?.setTextColor(Color.parseColor("#333333"))
                question_lines_1?.setBackgroundColor(Color.parseColor("#F5F5F5"))
                question_lines_2?.setBackgroundColor(Color.parseColor("#F5F5F5"))
                question_lines_3?.setBackgroundColor(Color.parseColor("#F5F5F5"))

                tvNoteTip?.setTextColor(Color.parseColor("#333333"))
                tvAddNote?.setTextColor(Color.parseColor("#ff8a19"))
                tvNote?.setTextColor(Color.parseColor("#333333"))
                tvAddNote?.setBackgroundResource(R.drawable.bg_fff8f0_radio_6)
                tvNote?.setBackgroundResource(R.drawable.bg_f5f5f5_radio_10)
            }
            MULTIPLE -> {
                view?.setBackgroundColor(Color.parseColor("#171A20"))
                questionMaterial?.setTextColor(Color.parseColor("#4D5A6A"))
                question_qa_icon?.setImageResource(R.mipmap.icon_question_ask_night)
                question_qa_tv?.setTextColor(Color.parseColor("#216CC6"))
                questionContent?.setTextColor(Color.parseColor("#4D5A6A"))
                questionAnalyzeText?.setTextColor(Color.parseColor("#7D8998"))
                questionAnalyze?.setTextColor(Color.parseColor("#4D5A6A"))
                questionAnalyzeVideoText?.setTextColor(Color.parseColor("#4D5A6A"))
                questionAnalyzeAudioText?.setTextColor(Color.parseColor("#4D5A6A"))
                question_lines_1?.setBackgroundColor(Color.parseColor("#13151B"))
                question_lines_2?.setBackgroundColor(Color.parseColor("#13151B"))
                question_lines_3?.setBackgroundColor(Color.parseColor("#13151B"))

                tvNoteTip?.setTextColor(Color.parseColor("#7D8998"))
                tvAddNote?.setTextColor(Color.parseColor("#b25903"))
                tvNote?.setTextColor(Color.parseColor("#4d5a6a"))
                tvAddNote?.setBackgroundResource(R.drawable.bg_262930_radio_6)
                tvNote?.setBackgroundResource(R.drawable.bg_20232c_radio_10)
            }
            INDEFINITE -> {
                view?.setBackgroundColor(Color.parseColor("#C7E5CC"))
                questionMaterial?.setTextColor(Color.parseColor("#464E59"))
                question_qa_icon?.setImageResource(R.mipmap.icon_question_ask)
                question_qa_tv?.setTextColor(Color.parseColor("#378BF4"))
                questionContent?.setTextColor(Color.parseColor("#464E59"))
                questionAnalyzeText?.setTextColor(Color.parseColor("#333333"))
                questionAnalyze?.setTextColor(Color.parseColor("#333333"))
                questionAnalyzeVideoText?.setTextColor(Color.parseColor("#333333"))
                questionAnalyzeAudioText?.setTextColor(Color.parseColor("#333333"))
                question_lines_1?.setBackgroundColor(Color.parseColor("#BAD9BF"))
                question_lines_2?.setBackgroundColor(Color.parseColor("#BAD9BF"))
                question_lines_3?.setBackgroundColor(Color.parseColor("#BAD9BF"))

                tvNoteTip?.setTextColor(Color.parseColor("#333333"))
                tvAddNote?.setTextColor(Color.parseColor("#ff8a19"))
                tvNote?.setTextColor(Color.parseColor("#333333"))
                tvAddNote?.setBackgroundResource(R.drawable.bg_fff8f0_radio_6)
                tvNote?.setBackgroundResource(R.drawable.mine_bg_bad9bf_radio_10)
            }
            else -> {
            }
        }
        // The split view and the adapter keep their own theme state, so each is told to reload it
        // after the page colors change.
        questionParentlayout?.setThemeStyle()
        (questionOptions?.adapter as OptionsAdapter).setThemeResource()
    }

    // 更改字体大小
    private fun changeTextSize(type: Int) {
        // Level 0 shrinks the texts by 2dip, level 2 grows them by 4, and any other level uses the
        // base sizes. For example, level 2 sets the material to 20dip and the answer letters to
        // 26dip.
        val addSize: Float = when (type) {
            0 -> -2f
            2 -> 4f
            else -> 0f
        }
        questionMaterial?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f + addSize)
        questionContent?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f + addSize)
        question_user_answer_pre?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f + addSize)
        question_user_answer_text?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f + addSize)
        question_real_answer_pre?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f + addSize)
        question_real_answer_text?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f + addSize)
        question_qa_tv?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f + addSize)
        questionAnalyze?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f + addSize)
        // Option rows size their text from the model's themeTextSize in the adapter's setTextSize,
        // so they need a rebind rather than the offset used here.
        questionOptions?.adapter?.notifyDataSetChanged()
    }

    private fun showAnalysis() {
        // Listing modes hide all analysis parts. ANALYSIS fills and shows them. Any other type,
        // such as PRACTICE, leaves visibility as set by the layout or by earlier calls.
        when (pageType ?: model?.pageType) {
            QuestionPageType.COLLECT,
            QuestionPageType.ORDER,
            QuestionPageType.CHAPTER,
            QuestionPageType.WRONG,
            QuestionPageType.POINT -> {
                question_qa_parent?.visibility = View.GONE
                questionUserAnswer?.visibility = View.GONE
                question_lines_1?.visibility = View.GONE
                questionAnalyzeGroup?.visibility = View.GONE
                question_lines_2?.visibility = View.GONE
                questionAnalyzeAudioGroup?.visibility = View.GONE
                question_lines_3?.visibility = View.GONE
                questionAnalyzeVideoGroup?.visibility = View.GONE
                llNote?.visibility = View.GONE
            }
            QuestionPageType.ANALYSIS -> {
                questionUserAnswer?.visibility = View.VISIBLE
                question_lines_1?.visibility = View.VISIBLE
                questionAnalyzeGroup?.visibility = View.VISIBLE
                if (hasPer == true) {
                    question_qa_parent?.visibility = View.VISIBLE
                } else {
                    question_qa_parent?.visibility = View.GONE
                }

                val builder = StringBuilder()
                // Appending a null xzAnswer to a StringBuilder writes the text "null", so that
                // case is cleared and treated as no recorded answer.
                val xzAnswer = model?.reportList?.value?.get(getQuestionData().questionId)?.xzAnswer
                builder.append(xzAnswer)
                if (TextUtils.equals(builder, "null")) {
                    builder.clear()
                }
                // With no recorded answer, the bean's selected options are joined in list order.
                // For example, with A and C selected it shows "A,C".
                if (builder.isEmpty()) {
                    for (option in getQuestionData().optionList) {
                        if (option.isSelect) {
                            if (builder.isNotEmpty()) {
                                builder.append(",")
                            }
                            builder.append(option.xh)
                        }
                    }
                }
                question_user_answer_text?.text = builder
                builder.setLength(0)
                // The correct answer is built the same way from options whose isAnswer is "1".
                for (option in getQuestionData().optionList) {
                    if (TextUtils.equals(option.isAnswer, "1")) {
                        if (builder.isNotEmpty()) {
                            builder.append(",")
                        }
                        builder.append(option.xh)
                    }
                }
                question_real_answer_text?.text = builder
                questionAnalyze?.text = String.format("　　%s", getQuestionData().wzjx.replace("\n", "\n　　"))

                // In redo mode the option rows are rebound now, so they switch to showing right
                // and wrong picks.
                if (model?.pageType == QuestionPageType.DO_AGAIN) {
                    questionOptions?.adapter?.notifyDataSetChanged()
                }
                if (getQuestionData().spjx.isNullOrEmpty()) {
                    question_lines_2?.visibility = View.GONE
                    questionAnalyzeVideoGroup!!.visibility = View.GONE
                } else {
                    question_lines_2?.visibility = View.VISIBLE
                    questionAnalyzeVideoGroup!!.visibility = View.VISIBLE
                }

                if (getQuestionData().ypjx.isNullOrEmpty()) {
                    question_lines_3?.visibility = View.GONE
                    questionAnalyzeAudioGroup!!.visibility = View.GONE
                } else {
                    initAlpha()
                    question_lines_3?.visibility = View.VISIBLE
                    questionAnalyzeAudioGroup!!.visibility = View.VISIBLE
                    val audioUrl = getQuestionData().ypjx
                    // The URL and view are captured before the thread starts. post puts the text
                    // update back on the UI thread.
                    val voiceTv = k_position_tv_voice
                    Thread {
                        val duration = getAudioDuration(audioUrl)
                        voiceTv?.post { voiceTv.text = duration }
                    }.start()
                }

                initImage(getQuestionData().tpjx)

                if (isSparta == true) {
                    llNote?.visibility = View.VISIBLE
                    setNoteStatus(getQuestionData().note)
                } else {
                    llNote?.visibility = View.GONE
                }
            }
            else -> {
            }
        }

        // These checks run after the switch and can hide the ask entry in any mode: when the
        // model's hideTw flag is "1", or for small tests and stage tests.
        if (TextUtils.equals(model?.hideTw, "1")) {
            question_qa_parent?.visibility = View.GONE
        }
        if (isFromSmallTest == true) {
            question_qa_parent?.visibility = View.GONE
        }
        if (isFromStageTest == true) {
            question_qa_parent?.visibility = View.GONE
        }
        // Rebinds the options so their highlight follows the page type now in effect.
        questionOptions?.adapter?.notifyDataSetChanged()
    }

    /**
     * Inner class so that it can read the fragment's model, pageType, index and resources. It has
     * no data list of its own: each bind reads optionList from getQuestionData().
     */
    inner class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {

        /**
         * Each style has a plain, a "right" and an "error" variant for text color, row background
         * (drawable id) and letter badge (drawable). The defaults here apply until
         * setThemeResource finds a known theme key.
         */
        private var textColor = Color.parseColor("#707D8C")
        private var rightTextColor = Color.parseColor("#707D8C")
        private var errorTextColor = Color.parseColor("#F15555")
        private var bgColor = R.drawable.mine_bg_f2f8ff_radio_10
        private var rightBgColor = bgColor
        private var errorBgColor = R.drawable.mine_bg_fef4f4_radio_10
        private var xhColor = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_f5f5f5_radio_10, null)
        private var rightXhColor = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_f5f5f5_radio_10, null)
        private var errorXhColor = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_f5f5f5_radio_10, null)

        init {
            setThemeResource()
        }

        /**
         * Picks the color set from the model's current theme value and rebinds every row. An
         * unknown or null value keeps the previous set.
         */
        fun setThemeResource() {
            when (model?.themePageStyle?.value) {
                RADIO -> {
                    textColor = Color.parseColor("#707D8C")
                    rightTextColor = Color.parseColor("#707D8C")
                    errorTextColor = Color.parseColor("#F15555")
                    bgColor = R.drawable.mine_bg_f5f5f5_radio_10
                    rightBgColor = R.drawable.mine_bg_f2f8ff_radio_10
                    errorBgColor = R.drawable.mine_bg_fef4f4_radio_10
                    xhColor = ResourcesCompat.getDrawable(resources, bgColor, null)
                    rightXhColor = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_378bf4_radio_4, null)
                    errorXhColor = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_f15555_radio_4, null)
                }
                MULTIPLE -> {
                    textColor = Color.parseColor("#4D5A6A")
                    rightTextColor = Color.parseColor("#216CC6")
                    errorTextColor = Color.parseColor("#D63F40")
                    bgColor = R.drawable.mine_bg_171a20_radio_10_stroke_1
                    errorBgColor = R.drawable.mine_bg_252830_radio_10
                    // In this theme right and error picks share one row background, and only the
                    // badge and text colors tell them apart.
                    rightBgColor = errorBgColor
                    xhColor = ResourcesCompat.getDrawable(resources, R.color.transparent, null)
                    rightXhColor = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_216cc6_radio_4, null)
                    errorXhColor = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_d63f40_radio_4, null)
                }
                INDEFINITE -> {
                    textColor = Color.parseColor("#707D8C")
                    rightTextColor = Color.parseColor("#707D8C")
                    errorTextColor = Color.parseColor("#F15555")
                    bgColor = R.drawable.mine_bg_c7e5cc_radio_10_stroke_1
                    errorBgColor = R.drawable.mine_bg_bad9bf_radio_10
                    rightBgColor = errorBgColor
                    xhColor = ResourcesCompat.getDrawable(resources, R.color.transparent, null)
                    rightXhColor = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_378bf4_radio_4, null)
                    errorXhColor = ResourcesCompat.getDrawable(resources, R.drawable.mine_bg_f15555_radio_4, null)
                }
                else -> {
                }
            }
            notifyDataSetChanged()
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var itemQuestionXh: TextView? = itemView.findViewById(R.id.item_question_xh)
            var itemQuestionContent: TextView? = itemView.findViewById(R.id.item_question_content)

            init {
                initClick()
            }

            // 点击选项：更新选中状态并保存答案
            private fun initClick() {
                // Taps are ignored in analysis mode, so a reviewed answer cannot change.
                itemView.setOnClickListener {
                    val type = pageType ?: model!!.pageType
                    if (type == QuestionPageType.ANALYSIS) {
                        return@setOnClickListener
                    }
                    val optionList = getQuestionData().optionList
                    val option = optionList[layoutPosition]
                    // Single-choice and true/false questions keep exactly one option selected. The
                    // other types toggle the tapped option.
                    if (getQuestionData().qtType == RADIO || getQuestionData().qtType == JUDGE) {
                        for (item in optionList) {
                            item.isSelect = false
                        }
                        option.isSelect = true
                    } else {
                        option.isSelect = !option.isSelect
                    }
                    notifyDataSetChanged()
                    setUserAnswer(layoutPosition)
                }
            }

            // 判断用户作答的情况，设置用户答案
            fun setUserAnswer(layoutPosition: Int) {
                // An empty report map means there is nothing to record into. A null map passes
                // this check, and the write below is then skipped by the safe calls.
                if ((model?.reportList?.value?.isEmpty() == true)) {
                    return
                }
                val option = getQuestionData().optionList[layoutPosition]
                val builder = StringBuilder()
                // For single-answer types the answer is the tapped option's letter. Otherwise
                // every selected option is joined in list order, so selecting B and then A still
                // gives "A,B".
                if (getQuestionData().qtType == RADIO || getQuestionData().qtType == JUDGE) {
                    builder.append(option.xh)
                } else {
                    for (mOption in getQuestionData().optionList) {
                        if (mOption.isSelect) {
                            if (builder.isNotEmpty()) {
                                builder.append(",")
                            }
                            builder.append(mOption.xh)
                        }
                    }
                }
                model?.reportList?.value?.get(getQuestionData().questionId)?.xzAnswer = builder.toString()
                // Saving is delegated to the activity. A wrong host type or a failing save is only
                // logged, and the selection stays changed.
                try {
                    val activity = requireActivity() as MineObjectQuestion2023Activity
                    activity.toSaveAnswer()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            /**
             * Outside analysis mode a selected row uses the "right" style simply as the highlight.
             * In analysis mode a selected row is marked right or error by the option's isAnswer
             * flag.
             */
            fun setSelect(isSelect: Boolean) {
                val pageType = pageType ?: model!!.pageType
                if (isSelect) {
                    // 选择
                    if (pageType != QuestionPageType.ANALYSIS) {
                        itemView.setBackgroundResource(rightBgColor)
                        itemQuestionXh?.background = rightXhColor
                        itemQuestionXh?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                        itemQuestionContent?.setTextColor(rightTextColor)
                    } else {
                        if (TextUtils.equals(getQuestionData().optionList[layoutPosition].isAnswer, "1")) {
                            itemView.setBackgroundResource(rightBgColor)
                            itemQuestionXh?.background = rightXhColor
                            itemQuestionXh?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                            itemQuestionContent?.setTextColor(rightTextColor)
                        } else {
                            itemView.setBackgroundResource(errorBgColor)
                            itemQuestionXh?.background = errorXhColor
                            itemQuestionXh?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                            itemQuestionContent?.setTextColor(errorTextColor)
                        }
                    }
                } else {
                    // 未选择
                    itemView.setBackgroundResource(bgColor)
                    itemQuestionXh?.background = xhColor
                    itemQuestionXh?.setTextColor(Color.parseColor("#4B545E"))
                    itemQuestionContent?.setTextColor(textColor)
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.mine_item_question_option_2023,
                    parent,
                    false
                )
            )
        }

        /**
         * Size and theme are reapplied on each bind, because rows are recycled and changes arrive
         * through notifyDataSetChanged.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val itemData = getQuestionData().optionList[position]
            setTextSize(holder)
            val pageType = pageType ?: model!!.pageType
            holder.itemQuestionXh?.text = itemData.xh
            holder.itemQuestionContent?.text = itemData.content
            when (pageType) {
                QuestionPageType.ANALYSIS -> {
                    val qt = model?.reportList?.value?.get(getQuestionData().questionId)
                    // In analysis mode a row counts as chosen when the recorded answer contains
                    // its letter, ignoring case. Otherwise it is highlighted if it is correct or
                    // selected. For example, with answer "A,C" and correct answer B: rows A and C
                    // get the error style unless they are correct, and row B gets the right style.
                    if (qt!=null && qt.xzAnswer?.contains(itemData.xh, true) == true) {
                        holder.setSelect(true)
                    } else {
                        holder.setSelect(TextUtils.equals(itemData.isAnswer, "1") || itemData.isSelect)
                    }

                }
                else -> {
                    holder.setSelect(itemData.isSelect)
                }
            }
        }

        private fun setTextSize(holder: ViewHolder) {
            // Level 0, 1 or 2 sets the letter size, the badge box size and the content size
            // together. For example, level 2 gives 22dip letters in a 30dp box and 20dip content.
            // Other values leave the row unchanged.
            when (model?.themeTextSize?.value) {
                0 -> {
                    holder.itemQuestionXh!!.apply {
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16f
                        )
                        layoutParams.width = DensityUtils.dip2px(this@MineObjectQuestion2023Fragment.context, 22f)
                        layoutParams.height = DensityUtils.dip2px(this@MineObjectQuestion2023Fragment.context, 22f)
                    }
                    holder.itemQuestionContent!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
                1 -> {
                    holder.itemQuestionXh!!.apply {
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            18f
                        )
                        layoutParams.width = DensityUtils.dip2px(this@MineObjectQuestion2023Fragment.context, 24f)
                        layoutParams.height = DensityUtils.dip2px(this@MineObjectQuestion2023Fragment.context, 24f)
                    }
                    holder.itemQuestionContent!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }
                2 -> {
                    holder.itemQuestionXh!!.apply {
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            22f
                        )
                        layoutParams.width = DensityUtils.dip2px(this@MineObjectQuestion2023Fragment.context, 30f)
                        layoutParams.height = DensityUtils.dip2px(this@MineObjectQuestion2023Fragment.context, 30f)
                    }
                    holder.itemQuestionContent!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                }
                else -> {
                }
            }
        }

        override fun getItemCount() = getQuestionData().optionList.size

    }

    /**
     * Returns false when this call has just switched a listing-mode page into analysis, true when
     * the page was already in analysis or is in WRONG mode, and null for every other model page
     * type.
     */
    fun setPageTypeIsAnalysis(): Boolean? {
        return when (model?.pageType) {
            QuestionPageType.COLLECT,
            QuestionPageType.ORDER,
            QuestionPageType.CHAPTER,
            QuestionPageType.POINT -> {
                if (pageType != QuestionPageType.ANALYSIS) {
                    // The flag is set on the shared bean so that initView restores analysis mode
                    // if this fragment is rebuilt.
                    getQuestionData().isShowAnalysis = true
                    pageType = QuestionPageType.ANALYSIS
                    showAnalysis()
                    false
                } else {
                    true
                }
            }
            QuestionPageType.WRONG -> {
                true
            }
            else -> {
                null
            }
        }
    }

    //保存笔记
    fun saveNote(content: String) {
        // Saves the note for this question through LearnNoteUtil. Only on success are the bean's
        // note and the note views updated, so a failed save leaves the old text shown.
        LearnNoteUtil.saveNote(requireContext(), getQuestionData().questionId, "2", content, object : LearnNoteUtil.NoteListener {
            override fun onSuccess(result: String?) {
                getQuestionData().note = content

                setNoteStatus(content)
                showToast("保存成功")
            }

            override fun onError() {
                showToast("保存失败")
            }
        })
    }

    private fun requestNote() {
        LearnNoteUtil.getNote(requireContext(), getQuestionData().questionId, "2", object : LearnNoteUtil.NoteListener {
            override fun onSuccess(result: String?) {
                setNoteStatus(result)
            }

            override fun onError() {

            }
        })
    }

    /**
     * Keeps noteStr in step with the shown text. An empty or null note switches the button to its
     * add label and icon, and any text switches it to the edit ones.
     */
    private fun setNoteStatus(content: String?) {
        noteStr = content
        if (TextUtils.isEmpty(content)) {
            tvAddNote?.text = "添加笔记"
            tvAddNote?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.tk_icon_add_note_day), null, null, null)
        } else {
            tvAddNote?.text = "编辑笔记"
            tvAddNote?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.tk_icon_question_note), null, null, null)
        }

        tvNote?.text = noteStr
    }
}
