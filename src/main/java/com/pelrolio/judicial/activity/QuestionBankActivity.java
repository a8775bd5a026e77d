/*
 * Lists question-bank categories in a two-column grid, loaded from the server for one of two major
 * tabs, "1" or "2" as the getData comment describes, with "1" shown first. The tab buttons toggle
 * isLaw, restyle both buttons and reload. The header buttons open the error, collection and search
 * screens, each behind a login check on the stored user id. Tapping a category's start button
 * opens QuestionPracticeAvtivity with that entry's fields. getData, its callback, the adapter and
 * onItemClicked all share datas, so the adapter must be told whenever the list changes.
 */
package com.pelrolio.judicial.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.StatusBarUtil;
import com.pelrolio.app.widgets.CommItemDecoration;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.QuestionBandRvAdapter;
import com.pelrolio.judicial.entity.QuestionBankEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankActivity extends BaseActivity implements View.OnClickListener, BaseRecycleViewAdapter.ItemClickListener {
    @BindView(R.id.question_back)
    TextView           questionBack;
    @BindView(R.id.question_error)
    TextView           questionError;
    @BindView(R.id.question_collection)
    TextView           questionCollection;
    @BindView(R.id.question_search)
    TextView           questionSearch;
    @BindView(R.id.question_law)
    TextView           questionLaw;
    @BindView(R.id.question_not_law)
    TextView           questionNotLaw;
    @BindView(R.id.question_recyclerview)
    RecyclerView       questionRecyclerview;
    @BindView(R.id.question_loading)
    LinearLayout       questionLoading;
    /**
     * Created in initViewsAndEvents. getData calls notifyDataSetChanged on it, so getData must not
     * run before the adapter exists.
     */
    private   QuestionBandRvAdapter    rvAdapter;
    /**
     * true means the tab for major "1" is selected. onSuccess compares this flag with its request
     * type to drop responses for the other tab.
     */
    private   boolean                  isLaw = true;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place. A
     * new list assigned here would not reach the adapter.
     */
    private   List<QuestionBankEntity> datas = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_question_bank;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // The base activity uses this container as the target for its loading-state views.
        return findViewById(R.id.question_loading);
    }

    @Override
    protected void initViewsAndEvents() {
        setSystemBarTintDrawable(getResources().getDrawable(R.color.write));
        StatusBarUtil.StatusBarLightMode(this);
        mToolbar.setVisibility(View.GONE);
        setClick();
        // Two columns. The two decorations below add transparent spacing of 14 and 12, in
        // CommItemDecoration's units, in the two directions.
        questionRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        questionRecyclerview.setItemAnimator(new DefaultItemAnimator());
        rvAdapter = new QuestionBandRvAdapter(datas);
        rvAdapter.setContext(mContext);
        questionRecyclerview.setAdapter(rvAdapter);
        //设置间隔
        questionRecyclerview.addItemDecoration(CommItemDecoration.createVertical(mContext, Color.parseColor("#00000000"), 14));
        questionRecyclerview.addItemDecoration(CommItemDecoration.createHorizontal(mContext, Color.parseColor("#00000000"), 12));
        // Only taps on the start button inside a card are reported, with that card's adapter
        // position.
        rvAdapter.setOnItemClickListener(R.id.tv_question_start, this);
        // The initial load matches isLaw = true.
        getData("1");
    }

    private void setClick() {
        questionBack.setOnClickListener(this);
        questionError.setOnClickListener(this);
        questionCollection.setOnClickListener(this);
        questionSearch.setOnClickListener(this);
        questionLaw.setOnClickListener(this);
        questionNotLaw.setOnClickListener(this);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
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
        // A bundle is created for every click, but only the error and collection cases fill it.
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.question_back:
                finish();
                break;
            case R.id.question_error:
                if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    // Each of the three header buttons sends a user with no stored id to the login
                    // page and does not open its target screen.
                    UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
                } else {
                    // One collection screen serves both lists: TYPE "2" is used for errors and "1"
                    // below for collections.
                    bundle.putString(QuestionCollectionActivity.TYPE, "2");
                    readyGo(QuestionCollectionActivity.class, bundle);
                }
                break;
            case R.id.question_collection:
                if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
                } else {
                    bundle.putString(QuestionCollectionActivity.TYPE, "1");
                    readyGo(QuestionCollectionActivity.class, bundle);
                }
                break;
            case R.id.question_search:
                if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
                } else {
                    readyGo(SearchQuestionActivity.class);
                }
                break;
            case R.id.question_law:
                // Tapping the tab that is already selected does nothing, so no duplicate request
                // is sent. Otherwise the styles swap and the flag flips before getData, so the
                // callback's tab check sees the new tab.
                if (!isLaw) {
                    questionLaw.setBackgroundResource(R.drawable.question_law_bg_select);
                    questionLaw.setTextColor(getResources().getColor(R.color.white));
                    questionNotLaw.setBackgroundResource(R.drawable.question_law_bg_unselect);
                    questionNotLaw.setTextColor(getResources().getColor(R.color.title_text_bg));
                    isLaw = true;
                    getData("1");
                }
                break;
            case R.id.question_not_law:
                if (isLaw) {
                    questionLaw.setBackgroundResource(R.drawable.question_law_bg_unselect);
                    questionLaw.setTextColor(getResources().getColor(R.color.title_text_bg));
                    questionNotLaw.setBackgroundResource(R.drawable.question_law_bg_select);
                    questionNotLaw.setTextColor(getResources().getColor(R.color.white));
                    isLaw = false;
                    getData("2");
                }
                break;
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        // datas.get(position) relies on the position coming from the adapter that is backed by
        // this same list.
        if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
            UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(QuestionPracticeAvtivity.PAGE_TYPE, "1");
            bundle.putString(QuestionPracticeAvtivity.FROM, "1");
            // The chosen entry's major, type, type name and year are passed so the practice screen
            // loads that category.
            bundle.putString(QuestionPracticeAvtivity.LAW_TYPE, datas.get(position).getMajor());
            bundle.putString(QuestionPracticeAvtivity.TYPE, datas.get(position).getType());
            bundle.putString(QuestionPracticeAvtivity.TYPE_NAME, datas.get(position).getTypeName());
            bundle.putString(QuestionPracticeAvtivity.YEAR, datas.get(position).getYear());
            readyGo(QuestionPracticeAvtivity.class, bundle);
        }
    }

    /**
     * 获取题库目录
     *
     * @param type 1法学 2非法学
     */
    private void getData(final String type) {
        // Clearing first empties the grid at once, so old entries never show under the new tab
        // while the request runs. A failed or empty response leaves the grid empty.
        datas.clear();
        rvAdapter.notifyDataSetChanged();
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("web/report/reportInfo/anon/selectForJsonResult/06d3f90f980b488dbe252088bb5d546a.hd")
                .params("major", type)
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<QuestionBankEntity>>>() {
                }.getType())
                .build();

        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<QuestionBankEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<QuestionBankEntity>> result) {
                // A response for a tab that is no longer selected is ignored. A null, failed or
                // empty response leaves the list empty, as it was cleared when the request started.
                if (!type.equals(isLaw ? "1" : "2")) {
                    return;
                }
                if (result != null && CommonUtils.isSuccess(result.getCode()) && result.getData() != null && result.getData().size() > 0) {
                    // Clearing again prevents doubled entries when two responses for the same tab
                    // both arrive. For example, switching 1 → 2 → 1 leaves two requests for "1" in
                    // flight, and both pass the tab check.
                    datas.clear();
                    datas.addAll(result.getData());
                    rvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors and failures get only the listener's default handling, so the list stays
                // as cleared.
                super.onError(code, message);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
            }
        });
    }
}
