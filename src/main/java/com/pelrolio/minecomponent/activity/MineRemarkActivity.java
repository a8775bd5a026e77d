/*
 * Collects a teacher review from five radio groups and five text fields, checks the required
 * answers and posts the review as JSON to the server. Each radio group's listener keeps the
 * checked button's trimmed label in a field. The subject group goes through updateLaws to become a
 * short code. onClick reads the text fields at tap time and validates the required answers in a
 * fixed order. Only when all are present does it show loading and call submit. submit's callbacks
 * hide the loading view and then either finish the screen or show a toast, and onDestroy cancels
 * the request by TAG_LOG.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.ClearEditText;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRequestRemarkEntity;

/**
 * 用户点评
 */
public class MineRemarkActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Holds the last request built by submit so onDestroy can cancel it; it stays null if the user
     * never submits.
     */
    private HttpClient httpClient;

    private RadioGroup groupLaw,groupCommon,groupPoint,groupStudy,groupHelp;

    private ClearEditText etName, etHelp, etComplain, etStyle, etContent;

    private String name, helps, complainTeacher, teacherStyle;
    // 法
    private String lawId;
    // 是否理解
    private String ifUnderstand;
    // 课程是否合理
    private String ifReasonable;
    // 积极性
    private String ifActivity;
    // 帮助
    private String ifHelp;
    // loading
    private LinearLayout linearLayout;
    /**
     * The screen reads nothing from its launch extras.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_remark;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Returns the layout found in initUi, so it is null until initViewsAndEvents has run; the
     * showLoading call in onClick depends on it.
     */
    @Override
    protected View getLoadingTargetView() {
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar.setVisibility(View.GONE);
        initUi();
    }

    /**
     * Views must be bound before setCheck runs, because setCheck attaches listeners to the group
     * fields assigned here.
     */
    private void initUi() {
        groupLaw=(RadioGroup)findViewById(R.id.rg_law);
        groupCommon=(RadioGroup)findViewById(R.id.rg_common);
        groupPoint=(RadioGroup)findViewById(R.id.rg_point);
        groupStudy=(RadioGroup)findViewById(R.id.rg_study);
        groupHelp=(RadioGroup)findViewById(R.id.rg_help);
        etName=(ClearEditText)findViewById(R.id.et_name);
        etHelp=(ClearEditText)findViewById(R.id.et_help);
        etComplain=(ClearEditText)findViewById(R.id.et_complainTeacher);
        etStyle=(ClearEditText)findViewById(R.id.et_style);
        etContent=(ClearEditText)findViewById(R.id.et_content);
        Button bt = (Button) findViewById(R.id.mine_bt);
        linearLayout=(LinearLayout)findViewById(R.id.linearLayout);
        bt.setOnClickListener(this);
        // 设置选中监听
        setCheck();
    }

    /**
     * 选中状态
     */
    private void setCheck() {
        // 法律项目选择
        groupLaw.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is resolved against the whole activity layout, and the button's
                // visible label becomes the stored answer.
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                String laws = radioButton.getText().toString().trim();
                // Unlike the other groups, the subject label is not stored as is but converted to
                // a code.
                updateLaws(laws);
            }
        });
        // 是否理解
        groupCommon.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                String laws = radioButton.getText().toString().trim();
                // The label text itself is what gets sent for this answer.
                ifUnderstand=laws;
            }
        });
        // 课程是否合理
        groupPoint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                String laws = radioButton.getText().toString().trim();
                ifReasonable=laws;
            }
        });
        // 是否有积极性
        groupStudy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                String laws = radioButton.getText().toString().trim();
                ifActivity=laws;
            }
        });
        // 是否有帮助
        groupHelp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                String laws = radioButton.getText().toString().trim();
                ifHelp=laws;
            }
        });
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
        // 提交
        if (id == R.id.mine_bt) {
            // These locals are read fresh on every tap. Only the teacher name is required, so the
            // help, complaint, style and content texts may go out as empty strings.
            String name = etName.getText().toString().trim();
            String helps = etHelp.getText().toString().trim();
            String complainTeacher = etComplain.getText().toString().trim();
            String teacherStyle = etStyle.getText().toString().trim();
            String content = etContent.getText().toString().trim();
            // Checks run in this order: subject, name, understood, reasonable, active, helpful,
            // and only the first missing one is toasted. Each selection field stays null until its
            // group reports a change, and TextUtils.isEmpty counts null as empty.
            if (TextUtils.isEmpty(lawId)){
                showToast("你还没有选择部门法呢");
            }else if (TextUtils.isEmpty(name)) {
                showToast("你还没有填写老师呢");
            } else if (TextUtils.isEmpty(ifUnderstand)) {
                showToast("他讲课好懂吗");
            } else if (TextUtils.isEmpty(ifReasonable)) {
                showToast("他讲课合理吗");
            } else if (TextUtils.isEmpty(ifActivity)) {
                showToast("他讲课有积极性吗");
            } else if (TextUtils.isEmpty(ifHelp)) {
                showToast("对你做题有帮助吗");
            } else {
                // Every callback in submit calls hideLoading, so the indicator shown here is
                // always cleared.
                showLoading("", false);
                submit(name,helps,complainTeacher,teacherStyle,content);
            }
        }
    }

    /**
     * 请求接口
     */
    private void submit(String name, String helps, String complainTeacher, String teacherStyle, String content) {
        MineRequestRemarkEntity requestRemarkEntity = new MineRequestRemarkEntity();
        // The user id comes from the application object at submit time, not from this screen.
        requestRemarkEntity.setUserId(AppApplication.getInstance().getUserId_2());
        requestRemarkEntity.setLawId(lawId);
        requestRemarkEntity.setName(name);
        requestRemarkEntity.setIfUnderstand(ifUnderstand);
        requestRemarkEntity.setIfReasonable(ifReasonable);
        requestRemarkEntity.setIfActivity(ifActivity);
        requestRemarkEntity.setIfHelp(ifHelp);
        requestRemarkEntity.setHelps(helps);
        requestRemarkEntity.setComplainTeacher(complainTeacher);
        requestRemarkEntity.setTeacherStyle(teacherStyle);
        requestRemarkEntity.setContent(content);
        //请求点评意见
        httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/center/myTeacherAnswer/anon/MY_13")
                .params("data", GsonUtils.getJson(requestRemarkEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<String> >() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> responseEntity) {
                hideLoading();
                if (responseEntity != null) {
                    // Success needs both code "1" and non-null data; any other answer shows the
                    // server's own message and keeps the form open.
                    if ("1".equals(responseEntity.getCode()) && responseEntity.getData() != null) {
                        // The keyboard is hidden before finish, and the success toast uses
                        // mContext after finish has been called.
                        hideInputMethod();
                        finish();
                        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                    } else {
                        showToast(responseEntity.getMessage());
                    }
                } else {
                    // A null response body gets the same generic message as onError and onFailure.
                    showToast(getResources().getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                hideLoading();
                showToast(getResources().getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                showToast(getResources().getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * 设置当前选中法律
     */
    private void updateLaws(String laws) {
        // Maps each of eight fixed labels to a code; for example "民诉" gives "MS". A label outside
        // this list leaves lawId at its previous value, which is null before any match.
        if (laws.equals("民法")) {
            lawId = "MF";
        } else if (laws.equals("刑法")) {
            lawId = "XF";
        } else if (laws.equals("行政")) {
            lawId = "XZF";
        }else if (laws.equals("三国")) {
            lawId = "SGF";
        }else if (laws.equals("商经")) {
            lawId = "SJF";
        }else if (laws.equals("刑诉")) {
            lawId = "XS";
        }else if (laws.equals("理论")) {
            lawId = "LLF";
        }else if (laws.equals("民诉")) {
            lawId = "MS";
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any request tagged TAG_LOG before the base class tears down. When submit never
        // ran there is nothing to cancel.
        if (httpClient != null)
            httpClient.cancel(TAG_LOG);
        super.onDestroy();
    }

}
