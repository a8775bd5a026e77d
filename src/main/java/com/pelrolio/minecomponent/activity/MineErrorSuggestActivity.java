/*
 * Collects an erratum report and posts it as JSON to the error-submit endpoint. The report holds a
 * subject picked from a fixed list, a book name, a page number and details. Tapping the subject
 * row fills lawLists in addLaw and opens an OptionsPickerView; the chosen label goes into tvLaw
 * and is mapped to a code in lawId by updateLaws. The submit button checks the four inputs in
 * order and shows a toast for the first missing one; only when all are present does it call
 * submit, which sends lawId with the typed values. The last HttpClient is kept so onDestroy can
 * cancel it by tag.
 */
package com.pelrolio.minecomponent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.widgets.ClearEditText;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRequestLawIdEntity;

import java.util.Arrays;
import java.util.List;

/**
 * 描述：纠错提问
 */

public class MineErrorSuggestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows either the picked subject label or a prompt, so onClick treats the prompt text "请选择学科"
     * the same as empty.
     */
    private TextView tvLaw;
    private ClearEditText etName;//书名
    private ClearEditText etNum;//页码
    private ClearEditText etContent;//内容
    private HttpClient client;
    private ScrollView scrollView;
    /**
     * Code sent as subId. Only updateLaws sets it, so it stays null until a picker choice is made;
     * onClick calls submit only when tvLaw shows a real label.
     */
    private String lawId;
    /**
     * Rebuilt each time the picker opens; its index order is the picker's first-level position
     * order used in onOptionsSelect.
     */
    private List<String> lawLists;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_suggest;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Assigned in initUi, so the loading overlay has a target only after initViewsAndEvents
        // has run.
        return scrollView;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText("勘误反馈");
        textViewTitle.setTextColor(Color.WHITE);
        initUi();
    }

    private void initUi() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        LinearLayout llLaw = (LinearLayout) findViewById(R.id.mine_ll_suggest);
        tvLaw = (TextView) findViewById(R.id.mine_tv_law);
        etName = (ClearEditText) findViewById(R.id.mine_et_name);
        etNum = (ClearEditText) findViewById(R.id.mine_et_num);
        etContent = (ClearEditText) findViewById(R.id.mine_et_content);
        Button bt = (Button) findViewById(R.id.mine_bt);
        llLaw.setOnClickListener(this);
        bt.setOnClickListener(this);
        // Clears the page field when it starts with zero, so page numbers like "012" cannot be
        // entered. The check reads the whole text, so typing "0" first or pasting "05" empties the
        // field. The setText("") call fires onTextChanged again, but empty text does not start
        // with "0", so the recursion stops.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**如果输入的页码第一位为0，则清空*/
                if (etNum.getText().toString().startsWith("0")) {
                    etNum.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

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
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mine_ll_suggest) {
            showPickerView();
        } else if (id == R.id.mine_bt) {
            String trim = tvLaw.getText().toString().trim();
            String name = etName.getText().toString().trim();
            String num = etNum.getText().toString().trim();
            String content = etContent.getText().toString().trim();
            // The checks run in this order and only the first failure is reported: with both book
            // name and page empty, only the book-name toast appears.
            if (TextUtils.isEmpty(trim) || TextUtils.equals(trim, "请选择学科")) {
                showToast("请选择学科");
            } else if (TextUtils.isEmpty(name)) {
                showToast("请输入勘误书籍");
            } else if (TextUtils.isEmpty(num)) {
                showToast("请输入书籍页码");
            } else if (TextUtils.isEmpty(content)) {
                showToast("请输入详细内容");
            } else {
                submit(name, num, content);
            }
        }
    }

    private void submit(String name, String num, String content) {
        MineRequestLawIdEntity entity = new MineRequestLawIdEntity();
        entity.setSubId(lawId);
        entity.setBookName(name);
        entity.setPageNum(num);
        entity.setContent(content);
        // The request is tagged TAG_LOG so onDestroy can cancel it. The entity travels as one JSON
        // string in the "data" parameter, and the reply is parsed into BaseResultEntity<String>.
        client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/center/myErrorSubmit/anon/MY_12")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> data) {
                hideLoading();
                if (data != null) {
                    // Success needs both a success code and non-null data. Anything else shows the
                    // server's message and leaves the form open with its input kept, so the user
                    // can resubmit.
                    if (CommonUtils.isSuccess(data.getCode()) && data.getData() != null) {
                        hideInputMethod();
                        finish();
                        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                    } else {
                        showToast(data.getMessage());
                    }
                } else {
                    showToast(getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                showToast(getString(R.string.common_error_friendly_msg));
            }
        });
    }

    private void showPickerView() {
        addLaw();
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only options1 matters because setPicker is given a single level; it indexes
                // lawLists, so index 3 gives "刑法".
                String text = lawLists.get(options1);
                tvLaw.setText(text);
                updateLaws(text);
            }
        }).build();

        pvOptions.setPicker(lawLists);//一级选择器
        pvOptions.show();
    }

    public void addLaw() {
        lawLists = Arrays.asList("英语", "政治", "民法", "刑法", "法制史", "宪法", "法理学", "择校指南", "其他");
    }

    /**
     * Maps each of the nine labels in addLaw to its code, for example "刑法" to "XF" and "宪法" to
     * "XFF". A label not matched here leaves lawId unchanged, so renaming an entry in addLaw also
     * needs a change here.
     */
    private void updateLaws(String laws) {
        if (laws.equals("民法")) {
            lawId = "MF";
        } else if (laws.equals("刑法")) {
            lawId = "XF";
        } else if (laws.equals("英语")) {
            lawId = "YY";
        } else if (laws.equals("政治")) {
            lawId = "ZZ";
        } else if (laws.equals("法制史")) {
            lawId = "FZS";
        } else if (laws.equals("宪法")) {
            lawId = "XFF";
        } else if (laws.equals("法理学")) {
            lawId = "FLX";
        } else if (laws.equals("其他")) {
            lawId = "QT";
        } else if (laws.equals("择校指南")) {
            lawId = "ZXZN";
        }
    }

    @Override
    protected void onDestroy() {
        // client is null when no submit happened; otherwise any request still tagged TAG_LOG is
        // cancelled before the base class tears down.
        if (client != null) {
            client.cancel(TAG_LOG);
        }
        super.onDestroy();
    }
}
