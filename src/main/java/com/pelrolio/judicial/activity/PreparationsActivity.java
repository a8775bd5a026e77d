/*
 * Shows a fixed five-row menu of exam-preparation entries in a vertical list and opens a different
 * screen for each row. initViewsAndEvents builds one PreparationsEntity per index from five
 * parallel arrays, hands the list to PreparationsAdapter and registers this activity as the click
 * listener for each row. onItemClicked maps the clicked position to a web page, a native activity,
 * or the login route when no user id is stored. The other overrides return defaults, so the base
 * activity does nothing extra for bundles, events, network changes and transitions.
 */
package com.pelrolio.judicial.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.PreparationsAdapter;
import com.pelrolio.judicial.entity.PreparationsEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;

public class PreparationsActivity extends BaseActivity implements BaseRecycleViewAdapter.ItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView        recyclerView;
    /**
     * icons, titles, contents, infos and imgs are parallel arrays read by the same index, so row i
     * takes element i from each. All five need at least five entries because the loop reads
     * indices 0 to 4. Reordering one array without the others mismatches the rows. Empty strings
     * in infos are rows with no extra figure.
     */
    private int[]  icons         = new int[]{R.mipmap.prepare_1, R.mipmap.prepare_2, R.mipmap.prepare_3, R.mipmap.prepare_4, R.mipmap.prepare_5};
    private String[] titles      = new String[]{"法考时间轴", "过关经验", "挑选老师", "学习诊断", "法宝爱题库"};
    private String[] contents    = new String[]{"何时报名何时考试", "参考借鉴学习", "经验丰富好老师", "努力+运气=成功", "数千道题"};
    private String[] infos       = new String[]{"", "326篇", "100.0%", "", "2000+"};
    private int[]    imgs        = new int[]{R.mipmap.beikao1, R.mipmap.beikao2, R.mipmap.beikao3, R.mipmap.beikao4, R.mipmap.beikao5};
    /**
     * Relative page name appended to a fixed base address when the first row opens its web view.
     */
    private final String url = "bigEvent.html";
    private ArrayList<PreparationsEntity> preparationsEntities = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_preparations;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("法考备考");
        textViewTitle.setTextColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The second argument 1 is DividerItemDecoration.VERTICAL, so a divider is drawn between
        // rows to match the vertical layout manager.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The bound 5 is tied to the array lengths above. Adding a row means growing every array,
        // this count, and the cases in onItemClicked together.
        for (int i = 0; i < 5; i++) {
            PreparationsEntity preparationsEntity = new PreparationsEntity(icons[i], titles[i], contents[i], infos[i], imgs[i]);
            preparationsEntities.add(preparationsEntity);
        }
        PreparationsAdapter preparationsAdapter = new PreparationsAdapter(preparationsEntities);
        // Clicks are reported only for the view with id root inside each row, with the row's
        // adapter position passed to onItemClicked.
        preparationsAdapter.setOnItemClickListener(R.id.root, this);
        recyclerView.setAdapter(preparationsAdapter);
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
    public void onItemClicked(View view, int position) {
        // Positions follow the array order, so 0 is the first title. A position with no case does
        // nothing. Cases 0 and 4 open BaseWebActivity with the bottom bar hidden, while 1 and 2
        // open native screens directly.
        switch (position) {
            case 0:
                Bundle lawBundle = new Bundle();
                lawBundle.putString("BUNDLE_KEY_TITLE", "法考时间轴");
                lawBundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                // The fixed base address plus url makes the full page address the web activity
                // loads.
                lawBundle.putString("BUNDLE_KEY_URL", "http://cms.lawprep.example/site/fs/resources/app/" + url);
                readyGo(BaseWebActivity.class, lawBundle);
                break;
            case 1:
                readyGo(ExperiencesActivity.class);
                break;
            case 2:
                readyGo(SelectTeacherActivity.class);
                break;
            case 3:
                // Diagnosis needs a logged-in user. A null or empty user id sends the user to the
                // login component's home page through the router instead. This code does not open
                // the diagnosis screen after login.
                if(TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
                    Bundle bundle = new Bundle();
                    UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", bundle);
                } else {
                    readyGo(DiagnoseActivity.class);
                }
                break;
            case 4:
                // Unlike case 0, no title key is put here, so the web activity receives only the
                // bottom-bar flag and the address.
                Bundle aiBundle = new Bundle();
                aiBundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                aiBundle.putString("BUNDLE_KEY_URL", "http://a.app.qq.com/o/simple.jsp?pkgname=com.pelrolio.judicature.exam");
                readyGo(BaseWebActivity.class, aiBundle);
                break;
        }
    }
}
