/*
 * First screen of the diagnosis flow; its title, text and two buttons depend on the "content"
 * argument. An empty or missing value shows an invitation to start the diagnosis, and the main
 * button moves the host DiagnoseActivity to its next page. A non-empty value shows a notice that
 * the last evaluation was under 30 days ago, and the main button opens EvaluationActivity with
 * that value. The second button closes the host activity in both cases.
 */
package com.pelrolio.judicial.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.DiagnoseActivity;
import com.pelrolio.judicial.activity.EvaluationActivity;
import com.pelrolio.library.eventbus.EventCenter;

public class DiagnoseSplashFragment extends BaseFragment implements View.OnClickListener {


    private String content;
    @BindView(R.id.tv_btn)
    TextView btn;
    @BindView(R.id.tv_finish)
    TextView btnFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onFirstUserVisible() {

    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        btn.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        // Kept in a field so that onClick takes the same branch that chose the texts here.
        content = getArguments().getString("content");
        if (TextUtils.isEmpty(content)) {
            btn.setText("立即诊断");
            btnFinish.setText("暂不诊断，谢谢");
            tvTitle.setText("学习诊断");
            tvContent.setText("我们准备了一份学习诊断，对您的学习可能有帮助，您要诊断吗？");
        } else {
            btn.setText("查看结果");
            btnFinish.setText("返回");
            tvTitle.setText("温馨提示");
            tvContent.setText("距离您最近的一次测评没有超过30天,请稍后再测");
        }


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_diagnose_splash;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                if (TextUtils.isEmpty(content)) {
                    ((DiagnoseActivity) mContext).goNextPage();
                } else {
                    Intent intent = new Intent(mContext, EvaluationActivity.class);
                    Bundle bundle = new Bundle();
                    // The argument is forwarded unchanged under the key diagnose_position.
                    bundle.putString("diagnose_position", content);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Runs the host activity's back handling right after launching the result
                    // screen.
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_finish:
                ((Activity) mContext).finish();
                break;
        }
    }

}
