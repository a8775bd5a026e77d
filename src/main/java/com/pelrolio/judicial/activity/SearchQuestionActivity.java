/*
 * Lets the user pick an exam year, a subject and, for most subjects, a major, type a question
 * number, and look the question up on the server. Years start as a local list counted down from
 * the current year to 2009, and the server's list replaces it when that request succeeds with
 * data; subjects and majors are fixed lists. Each row opens a newly built wheel picker, and the
 * picker's title decides which row the chosen value lands in. The search button checks the rows'
 * displayed text, maps subject and major to short codes and posts them as JSON, then either opens
 * the detail screen or shows one shared no-result dialog.
 */
package com.pelrolio.judicial.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RequestSearchQuestionDetail;
import com.pelrolio.judicial.entity.SearchQuestionDetailEntity;
import com.pelrolio.judicial.entity.SearchQuestionYearEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.widgets.Dialog;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 搜题
 */
@RouteNode(path = "/SearchQuestion", desc = "搜题首页")
public class SearchQuestionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.question_year)
    TextView questionYear;
    @BindView(R.id.question_year_parent)
    RelativeLayout questionYearParent;
    @BindView(R.id.question_subject)
    TextView questionSubject;
    @BindView(R.id.question_subject_parent)
    RelativeLayout questionSubjectParent;
    @BindView(R.id.question_major)
    TextView questionMajor;
    @BindView(R.id.question_major_parent)
    RelativeLayout questionMajorParent;
    @BindView(R.id.question_num)
    EditText questionNum;
    @BindView(R.id.question_search)
    TextView questionSearch;
    @BindView(R.id.question_parent)
    LinearLayout questionParent;
    @BindView(R.id.question_major_tips)
    TextView questionMajorTips;

    /**
     * These picker titles double as keys: onOptionsSelect compares the picker's title with these
     * fields to choose which row to update, so the three values must stay distinct.
     */
    private String year = "选择年份";
    private String subject = "选择学科";
    private String major = "选择专业";

    /**
     * Subjects that need no major; choosing either one disables the major row, and the search then
     * sends no major.
     */
    private String english = "英语";
    private String politics = "政治";

    /**
     * Placeholder that the search checks treat the same as empty text, and that the major row is
     * reset to when a subject needing a major is chosen.
     */
    private String nothingSelect = "未选择";

    /**
     * Each list holds display text and is indexed by the picker's wheel position.
     */
    private List<String> yearData;
    private List<String> subjectData;
    private List<String> majorData;

    private OptionsPickerView pvCustomOptions;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_question;
    }

    /**
     * All four clickable rows route to onClick in this class; the option lists are built last.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitle("搜题");
        questionYearParent.setOnClickListener(this);
        questionSubjectParent.setOnClickListener(this);
        questionMajorParent.setOnClickListener(this);
        questionSearch.setOnClickListener(this);
        initData();
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.question_parent);
    }

    private void initData() {
        initYearData();

        // Subject text here must match the strings searchQuestion maps to codes; a subject added
        // without a mapping is sent with an empty code.
        subjectData = new ArrayList<>();
        subjectData.add("英语");
        subjectData.add("政治");
        subjectData.add("民法");
        subjectData.add("刑法");
        subjectData.add("法制史");
        subjectData.add("宪法");
        subjectData.add("法理学");

        // searchQuestion maps "法学" to "1" and "非法学" to "2".
        majorData = new ArrayList<>();
        majorData.add("法学");
        majorData.add("非法学");
    }

    private void initYearData() {
        yearData = new ArrayList<>();
        // Fallback list, newest first: for a current year Y it holds Y − 2009 + 1 entries, from Y
        // down to 2009 inclusive.
        int startYear = 2009;
        int nowYear = getYear();
        for (int i = nowYear; i >= startYear; i--) {
            yearData.add(i + "");
        }

        // Years from the server replace the locally generated list when available
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/other/questions/qtYear/anon/tab/list")
                .bodyType(3, new TypeToken<BaseResultEntity<List<SearchQuestionYearEntity>>>() {
                }.getType())
                .build();
        // The request is asynchronous, so a picker opened before it returns shows the local years;
        // on success with a non-empty list the same list object is cleared and refilled in server
        // order, while a failed, unsuccessful or empty response leaves the local years in place.
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<List<SearchQuestionYearEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<List<SearchQuestionYearEntity>> result) {
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    List<SearchQuestionYearEntity> data = result.getData();
                    if (data != null && data.size() > 0) {
                        yearData.clear();
                        for (int i = 0; i < data.size(); i++) {
                            yearData.add(data.get(i).getYear());
                        }
                    }
                }
            }

            // Errors go only to the base listener; the local year list stays.
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question_year_parent:
                // Each row opens its picker only when its list has entries; with an empty list the
                // tap does nothing.
                if (yearData != null && yearData.size() > 0) {
                    initCustomOptionPicker(year, yearData);
                }
                break;
            case R.id.question_subject_parent:
                if (subjectData != null && subjectData.size() > 0) {
                    initCustomOptionPicker(subject, subjectData);
                }
                break;
            case R.id.question_major_parent:
                if (majorData != null && majorData.size() > 0) {
                    initCustomOptionPicker(major, majorData);
                }
                break;
            case R.id.question_search:
                // The checks read the rows' displayed text, not separate selection fields, so
                // whatever a row shows, including the greyed major label, is what gets checked and
                // sent.
                String selectYear = questionYear.getText().toString();
                String selectSubject = questionSubject.getText().toString();
                String selectMajor = questionMajor.getText().toString();
                String num = questionNum.getText().toString();

                // Checks run in a fixed order (year, subject, question number, then major) and
                // stop at the first failure with one dialog whose confirm callback does nothing.
                if (TextUtils.isEmpty(selectYear) || TextUtils.equals(selectYear, nothingSelect)) {
                    Dialog.showSingleConfirm(this, "请选择年份", new Dialog.DialogConfirmClickListener() {
                        @Override
                        public void confirm(String result) {

                        }
                    });
                    return;
                }
                if (TextUtils.isEmpty(selectSubject) || TextUtils.equals(selectSubject, nothingSelect)) {
                    Dialog.showSingleConfirm(this, "请选择学科", new Dialog.DialogConfirmClickListener() {
                        @Override
                        public void confirm(String result) {

                        }
                    });
                    return;
                }
                // Empty input, or input equal to the prompt text, counts as missing.
                if (TextUtils.isEmpty(num) || TextUtils.equals(num, "请输入题号")) {
                    Dialog.showSingleConfirm(this, "请输入题号", new Dialog.DialogConfirmClickListener() {
                        @Override
                        public void confirm(String result) {

                        }
                    });
                    return;
                }
                // English and politics skip the major check and pass null, which searchQuestion
                // turns into an empty major code.
                if (TextUtils.equals(selectSubject, english) || TextUtils.equals(selectSubject, politics)) {
                    searchQuestion(selectYear, selectSubject, null, num);
                    return;
                }
                if (TextUtils.isEmpty(selectMajor) || TextUtils.equals(selectMajor, nothingSelect)) {
                    Dialog.showSingleConfirm(this, "请选择专业", new Dialog.DialogConfirmClickListener() {
                        @Override
                        public void confirm(String result) {

                        }
                    });
                    return;
                }
                searchQuestion(selectYear, selectSubject, selectMajor, num);
                break;
        }
    }

    /**
     * Builds a new picker on each tap and stores it in pvCustomOptions, replacing the previous
     * one; the confirm image in the custom layout reads that field, which build() sets before the
     * picker is shown.
     */
    private void initCustomOptionPicker(final String title, final List<String> data) {//条件选择器初始化，自定义布局
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected index on the single wheel, so data must be the same
                // list that was given to setPicker.
                String text = data.get(options1);
                if (TextUtils.equals(title, year)) {
                    questionYear.setText(text);

                } else if (TextUtils.equals(title, subject)) {
                    questionSubject.setText(text);

                    // For English or politics the major row is made unclickable, greyed and
                    // relabelled; any other subject re-enables it and resets it to the
                    // placeholder, so switching subjects always forces a new major choice.
                    // Example: choosing politics and then 民法 leaves major showing the placeholder,
                    // and the search stops at the major check.
                    if (TextUtils.equals(text, english) || TextUtils.equals(text, politics)) {
                        questionMajorParent.setClickable(false);
                        questionMajor.setTextColor(Color.parseColor("#bbbbbb"));
                        questionMajor.setText("不区分专业");
                    } else {
                        questionMajorParent.setClickable(true);
                        questionMajor.setTextColor(getResources().getColor(R.color.title_text_bg));
                        questionMajor.setText(nothingSelect);
                    }
                } else if (TextUtils.equals(title, major)) {
                    questionMajor.setText(text);
                }
            }
        })

                .setLayoutRes(R.layout.question_selector, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tv_title = (TextView) v.findViewById(R.id.question_selector_title);
                        tv_title.setText(title);
                        final ImageView ivOk = (ImageView) v.findViewById(R.id.question_selector_ok);
                        ivOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the current wheel position to onOptionsSelect
                                // above before the picker is closed.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();

                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(Color.parseColor("#ececec"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#b8b8b8"))
                .build();
        pvCustomOptions.setPicker(data);//条件选择器
        pvCustomOptions.show();
    }

    /**
     * Turns display text into server codes; an unmatched subject, or a null or unknown major,
     * becomes an empty string instead of failing. Example: 民法 with 非法学 is sent as "MF" and "2",
     * and English with a null major as "YY" and "".
     */
    private void searchQuestion(String year, String subject, String major, String questionNum) {
        String subjectTip = "";
        if (TextUtils.equals(subject, "英语")) {
            subjectTip = "YY";
        } else if (TextUtils.equals(subject, "政治")) {
            subjectTip = "ZZ";
        } else if (TextUtils.equals(subject, "民法")) {
            subjectTip = "MF";
        } else if (TextUtils.equals(subject, "刑法")) {
            subjectTip = "XF";
        } else if (TextUtils.equals(subject, "法制史")) {
            subjectTip = "FZS";
        } else if (TextUtils.equals(subject, "宪法")) {
            subjectTip = "XFF";
        } else if (TextUtils.equals(subject, "法理学")) {
            subjectTip = "FLX";
        }

        String majorTip = "";
        if (TextUtils.equals(major, "法学")) {
            majorTip = "1";
        } else if (TextUtils.equals(major, "非法学")) {
            majorTip = "2";
        }

        RequestSearchQuestionDetail requestSearchQuestionDetail = new RequestSearchQuestionDetail(year, subjectTip, majorTip, questionNum);

        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/other/questions/qt/anon/list")
                .params("data", GsonUtils.getJson(requestSearchQuestionDetail))
                .bodyType(3, new TypeToken<BaseResultEntity<SearchQuestionDetailEntity>>() {
                }.getType())
                .build();
        // The detail screen opens only for a success code with a non-null result holding at least
        // one question, and it receives the whole result as a Serializable extra; a null result, a
        // failing code, an empty list, an error or a network failure all end in the same no-result
        // dialog.
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<SearchQuestionDetailEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<SearchQuestionDetailEntity> result) {
                if (result == null) {
                    showNothingDialog();
                    return;
                }

                if (CommonUtils.isSuccess(result.getCode())) {
                    if (result.getData() != null && result.getData().getQtList() != null && result.getData().getQtList().size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(SearchQuestionDetailActivity.TYPE, result.getData());
                        readyGo(SearchQuestionDetailActivity.class, bundle);
                    } else {
                        showNothingDialog();
                    }
                } else {
                    showNothingDialog();
                }

            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                showNothingDialog();
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                showNothingDialog();
            }
        });
    }

    /**
     * The dialog only informs; its confirm callback is empty.
     */
    private void showNothingDialog() {
        Dialog.showSingleConfirm(this, "未搜索到结果，请检查搜索条件是否正确", new Dialog.DialogConfirmClickListener() {
            @Override
            public void confirm(String result) {

            }
        });
    }

    /**
     * Uses the device clock and default time zone, so the fallback year list follows the device
     * date.
     */
    private int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The screen reads no extras and takes no action on network changes or events.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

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
}
