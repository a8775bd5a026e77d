/*
 * Shows the evaluation result after a diagnosis without any network call. A worker thread reads a
 * bundled JSON asset into a list of stage entries, then a main-thread handler fills the screen.
 * The stage label passed in the diagnose_position extra selects one entry by index, and that entry
 * drives the background image, hint text, plan days, time and study-plan list. The retake button
 * reopens DiagnoseActivity with the again flag, and close finishes the page. The destroyed flag
 * and onDestroy stop the handler from touching views after the activity is gone.
 */
package com.pelrolio.judicial.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.EvaluationAdapter;
import com.pelrolio.judicial.entity.EvaluationEntity;
import com.pelrolio.library.widgets.WrapHeightListView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.RoundImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;

public class EvaluationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.icon)
    RoundImageView roundImageView;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    @BindView(R.id.bt_again)
    Button btAgain;
    @BindView(R.id.bt_close)
    Button btClose;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.listview)
    WrapHeightListView listView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Stage label from the diagnosis; only five exact values map to a stage.
     */
    private String reviewString;
    /**
     * Index into entityArrayList and the background images, 0 to 4; it stays 0 when the label is
     * missing or unrecognised.
     */
    private int reviewPosition;
    /**
     * Written by the worker thread before it sends INIT_COMPLETE, and read on the main thread only
     * after that message arrives.
     */
    private ArrayList<EvaluationEntity> entityArrayList;
    private Thread thread;
    /**
     * Set in onDestroy and checked by the handler, so a late message does nothing.
     */
    private boolean destroyed;
    /**
     * Two heading labels that setSpannable underlines.
     */
    private String[] strings = {"目前最大的考验是", "温馨提示："};

    /**
     * Message code the worker sends when parsing is done.
     */
    private final int INIT_COMPLETE = 160;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            reviewString = extras.getString("diagnose_position");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    @Override
    protected void initViewsAndEvents() {
        //简单加载,这里不需要通讯网络
        //添加异步线程加载json文件
        mToolbar.setVisibility(View.GONE);
        setClick();
        initJson();
    }

    private void initJson() {
        // Reading and parsing the asset happen off the main thread; the result comes back through
        // handler.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        });
        thread.start();
    }

    private void initJsonData() {
        String json = getJson("evaluation.json");
        entityArrayList = parseData(json);
        handler.sendEmptyMessage(INIT_COMPLETE);
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * and setInfo run there and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case INIT_COMPLETE:
                    setInfo();
                    break;
            }
        }
    };

    private void setInfo() {
        // setState must run before setBg and before the list lookups below, since both read
        // reviewPosition.
        setSpannable();
        setState();
        setBg();
        //设置头像
        UserInfoEntity infoEntity = SerializeUtils.getInfoEntity(mContext);
        Glide.with(mContext).load(infoEntity.getLoadImage()).into(roundImageView);
        //设置提示
        tvHintContent.setText(entityArrayList.get(reviewPosition).getPrompt());
        //设置固定的学习计划天数
        tvDay.setText(entityArrayList.get(reviewPosition).getLessTime());
        //设置时间
        tvTime.setText(entityArrayList.get(reviewPosition).getEffectiveTime());
        //适配
        EvaluationAdapter adapter = new EvaluationAdapter(mContext, entityArrayList.get(reviewPosition).getStudyPlans());
        listView.setAdapter(adapter);
        //设置scrollview 跳转到最顶部
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * 设置各个阶段 根据状态
     */
    private void setState() {
        // Exact string match; any other value leaves reviewPosition unchanged.
        if (!TextUtils.isEmpty(reviewString)) {
            if (reviewString.equals("11月中旬前")) {
                reviewPosition = 0;
            } else if (reviewString.equals("11月中旬-5月底")) {
                reviewPosition = 1;
            } else if (reviewString.equals("6月-6月底")) {
                reviewPosition = 2;
            } else if (reviewString.equals("7月-8月中旬")) {
                reviewPosition = 3;
            } else if (reviewString.equals("8月中旬后到考试前")) {
                reviewPosition = 4;
            }
        }
    }

    /**
     * 设置背景图片
     */
    private void setBg() {
        // Each stage index has its own mipmap, evaluation0 to evaluation4.
        switch (reviewPosition) {
            case 0:
                ivBg.setImageResource(R.mipmap.evaluation0);
                break;
            case 1:
                ivBg.setImageResource(R.mipmap.evaluation1);
                break;
            case 2:
                ivBg.setImageResource(R.mipmap.evaluation2);
                break;
            case 3:
                ivBg.setImageResource(R.mipmap.evaluation3);
                break;
            case 4:
                ivBg.setImageResource(R.mipmap.evaluation4);
                break;
        }
    }

    private void setSpannable() {
        SpannableString spannableStringTest = new SpannableString(strings[0]);
        // The underline covers each whole label, from 0 to its length.
        spannableStringTest.setSpan(new UnderlineSpan(), 0, strings[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTest.setText(spannableStringTest);
        SpannableString spannableStringHint = new SpannableString(strings[1]);
        spannableStringHint.setSpan(new UnderlineSpan(), 0, strings[1].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvHint.setText(spannableStringHint);
    }

    /**
     * 设置按钮事件
     */
    private void setClick() {
        btAgain.setOnClickListener(this);
        btClose.setOnClickListener(this);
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
        switch (v.getId()) {
            case R.id.bt_again:
                //返回诊断页面
                Bundle bundle = new Bundle();
                // A non-empty diagnose_again makes DiagnoseActivity start over with an empty
                // splash instead of the previous start time.
                bundle.putString("diagnose_again", "1");
                readyGoThenKill(DiagnoseActivity.class, bundle);
                break;
            case R.id.bt_close:
                //关闭当前页面
                finish();
                break;
        }
    }

    /**
     * @param fileName json文件名称
     */
    public String getJson(String fileName) {
        // Lines are joined without separators; the JSON still parses because newlines between
        // tokens are only whitespace.
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bf stays null if opening the asset failed, so close is skipped then.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 解析json文件
     *
     * @param result json文件
     */
    public ArrayList<EvaluationEntity> parseData(String result) {
        //Gson 解析
        ArrayList<EvaluationEntity> detail = new ArrayList<>();
        try {
            // Expects a top-level JSON array; Gson turns each element into an EvaluationEntity.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                EvaluationEntity entity = gson.fromJson(data.optJSONObject(i).toString(), EvaluationEntity.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        // Set before removing messages so that a message the worker sends after this point is
        // still ignored.
        destroyed = true;
        handler.removeMessages(INIT_COMPLETE);
        super.onDestroy();
    }
}
