/*
 * Shows one quiz tab: its title, its question count and a start button. The button's label and
 * target depend on the content type and on whether the test is complete. getInstance packs the ids
 * and the entity into arguments, and initViewsAndEvents reads them back and sets up the views. The
 * completion flag starts from the entity's test status. Each time onUserVisible runs while the
 * test is incomplete, refresh asks the server for the current state. onClick routes to the cloze
 * screen, the report list or the test, based on the content type and the completion flag.
 */
package com.pelrolio.mediacomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.entity.SimpleCardEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.FreeModeTabEntity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class MediaFreeModeQuestionFragment extends BaseFragment implements View.OnClickListener {

    private FontTextView tvTitle;
    private TextView tvNum;
    private FontTextView tvStart;
    private String planId;
    private String cardId;
    private String classId;
    private FreeModeTabEntity tabEntity;
    /**
     * Once true, it never goes back to false. onUserVisible stops calling refresh after
     * completion, and refresh only runs while the flag is false.
     */
    private boolean isComplete = false;
    private String onlineId;

    /**
     * The argument keys written here ("class_id", "card_id", "plan_id", "onlineId", "data") must
     * match those read in initViewsAndEvents.
     */
    public static MediaFreeModeQuestionFragment getInstance(String classId, String cardId, String planId, FreeModeTabEntity tabEntity, String onlineId) {
        MediaFreeModeQuestionFragment fragment = new MediaFreeModeQuestionFragment();
        fragment.setName(tabEntity.getContentTypeName());

        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("card_id", cardId);
        args.putString("plan_id", planId);
        args.putString("onlineId", onlineId);
        args.putSerializable("data", tabEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_free_mode_question;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        onlineId = getArguments().getString("onlineId");
        classId = getArguments().getString("class_id");
        cardId = getArguments().getString("card_id");
        planId = getArguments().getString("plan_id");
        tabEntity = (FreeModeTabEntity) getArguments().getSerializable("data");

        tvTitle = (FontTextView) view.findViewById(R.id.tv_title);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvStart = (FontTextView) view.findViewById(R.id.tv_start);

        tvTitle.setText(tabEntity.getZhishiName());
        tvNum.setText("题量" + tabEntity.getqCount());
        // A test status of "2" means completed; any other value, including null, means not
        // completed.
        isComplete = TextUtils.equals(tabEntity.getTestStatus(), "2");
        tvStart.setOnClickListener(this);
        setTestStatus();
    }

    /**
     * For content type "tkjy" the label is always "开始学习", whatever the completion state. Other
     * types switch to "查看报告" once complete.
     */
    private void setTestStatus() {
        if (TextUtils.equals(tabEntity.getContentType(), "tkjy")) {
            tvStart.setText("开始学习");
        } else {
            tvStart.setText(isComplete ? "查看报告" : "开始学习");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        // The status is queried again on each call until the server reports completion. After that
        // no request is sent.
        if (!isComplete) {
            refresh();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_start) {
            // "tkjy" content goes to the cloze question route with type "2", the card id, the tab
            // content and the plan id.
            if (TextUtils.equals(tabEntity.getContentType(), "tkjy")) {
                Bundle bundle = new Bundle();

                bundle.putString("type", "2");
                bundle.putString("id", cardId);
                bundle.putString("content", tabEntity.getContent());
                bundle.putString("plan_id", planId);
                UIRouter.getInstance().openUri(mContext, "DDComp://tk/clozeQuestion", bundle);
            } else {
                // Other content types are wrapped as a "zy" card. The record id is set so the
                // report screen can locate the attempt.
                SimpleCardEntity simpleCardEntity = new SimpleCardEntity(cardId, "zy", tabEntity.getTestStatus(), tabEntity.getZhishiName(), tabEntity.getContent());
                simpleCardEntity.setRecordId(tabEntity.getRecordId());
                // A complete test opens the report list; an incomplete one opens the test.
                if (isComplete) {
                    CardIntentUtil.jumpCardReportList(getContext(), classId, simpleCardEntity, tabEntity.getContentType(), planId, onlineId);
                } else {
                    CardIntentUtil.jumpCardTestZY(getContext(), classId, tabEntity.getContentType(), simpleCardEntity, planId, onlineId);
                }
            }
        }
    }

    /**
     * The request entity is serialized to JSON and sent as the "data" parameter. The response is
     * parsed as BaseResultEntity<String> through the type token.
     */
    private void refresh() {
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setId(cardId);
        requestEntity.setContentType(tabEntity.getContentType());
        requestEntity.setPlanUserId(planId);

        HttpClient client = new HttpClient.Builder()
                .tag(BaseLazyFragment.TAG_LOG)
                .url("api/self/selfPlanDay/questionZyState")
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType()).build();
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                // A null result or a non-success code leaves the state as it was. Errors and
                // failures are ignored too, so the label does not change.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // For example, data "2" sets the flag and relabels the button to "查看报告" (or
                    // keeps "开始学习" for "tkjy"). Any other value leaves the flag false and the
                    // label untouched.
                    isComplete = TextUtils.equals(result.getData(), "2");
                    if (isComplete) {
                        setTestStatus();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
