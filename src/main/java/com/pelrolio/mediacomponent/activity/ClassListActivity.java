/*
 * Builds a four-tab drop-down filter over a refreshable list. The four string arrays are copied
 * into lists, each list backs one GirdDropDownAdapter inside its own ListView, and the four
 * ListViews are handed to the DropDownMenu in the same order as the headers. Picking an item marks
 * it in the adapter, puts either the tab's header or the item text on the tab, and closes the
 * menu.
 */
package com.pelrolio.mediacomponent.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.dropdownmenu.DropDownMenu;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.adapter.GirdDropDownAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 精讲精练列表
 */
public class ClassListActivity extends BaseActivity {

    private DropDownMenu dropDownMenu;
    private SmartRefreshLayout refreshLayout;
    /**
     * Tab titles; indexes 0 to 3 must line up with the order of popupViews and with the header
     * index each item listener uses.
     */
    private String headers[] = {"老师", "科目", "阶段", "日期"};
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter teacherAdapter;
    private GirdDropDownAdapter subjectAdapter;
    private GirdDropDownAdapter stagesAdapter;
    private GirdDropDownAdapter dateAdapter;
    private int constellationPosition = 0;


    private String teachers[] = {"教师01", "教师02", "教师03", "教师04"};
    private String subjects[] = {"民法", "刑法", "刑诉", "三国法"};
    private String stagess[] = {"初级", "强化", "高级", "高高级"};
    private String dates[] = {"2016", "2017", "2018"};

    /**
     * These empty lists are replaced in initViewsAndEvents before any adapter is built, so the
     * adapters only ever see the filled copies.
     */
    private ArrayList<String> teacher = new ArrayList();
    private ArrayList<String> subject = new ArrayList();
    private ArrayList<String> stages = new ArrayList();
    private ArrayList<String> date = new ArrayList();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_classlist;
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
        // Arrays.asList alone returns a fixed-size list backed by the array; wrapping it gives an
        // independent, resizable list.
        teacher = new ArrayList(Arrays.asList(teachers));
        subject = new ArrayList(Arrays.asList(subjects));
        stages = new ArrayList(Arrays.asList(stagess));
        date = new ArrayList(Arrays.asList(dates));
        // findIds must run before initMenu, which hands the views to dropDownMenu and builds
        // adapters over the filled lists.
        findIds();
        initMenu();


    }

    private void findIds() {
        dropDownMenu = findViewById(R.id.dropDownMenu);
    }

    private void initMenu() {
        // Each filter is a plain ListView with dividers removed, backed by a GirdDropDownAdapter
        // over one of the lists.
        final ListView teacherView = new ListView(this);
        teacherAdapter = new GirdDropDownAdapter(this, teacher);
        teacherView.setDividerHeight(0);
        teacherView.setAdapter(teacherAdapter);

        final ListView subjectView = new ListView(this);
        subjectAdapter = new GirdDropDownAdapter(this, subject);
        subjectView.setDividerHeight(0);
        subjectView.setAdapter(subjectAdapter);

        final ListView stagesView = new ListView(this);
        stagesAdapter = new GirdDropDownAdapter(this, stages);
        stagesView.setDividerHeight(0);
        stagesView.setAdapter(stagesAdapter);

        final ListView dateView = new ListView(this);
        dateAdapter = new GirdDropDownAdapter(this, date);
        dateView.setDividerHeight(0);
        dateView.setAdapter(dateAdapter);
        //init popupViews
        popupViews.add(teacherView);
        // The add order, starting with teacherView above, matches headers, so header k and popup
        // view k describe the same filter.
        popupViews.add(subjectView);
        popupViews.add(stagesView);
        popupViews.add(dateView);

        //老师
        teacherView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 puts the header back on the tab instead of the item: choosing
                // position 2 shows teacher.get(2), while position 0 shows headers[0] even though
                // teacher.get(0) is a real entry.
                teacherAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[0] : teacher.get(position));
                dropDownMenu.closeMenu();
            }
        });

        //科目
        subjectView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the teacher list, using headers[1] for position 0.
                subjectAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : subject.get(position));
                dropDownMenu.closeMenu();
            }
        });
        //阶段
        stagesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the teacher list, using headers[2] for position 0.
                stagesAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : stages.get(position));
                dropDownMenu.closeMenu();
            }
        });
        //日期
        dateView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the teacher list, using headers[3] for position 0.
                dateAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[3] : date.get(position));
                dropDownMenu.closeMenu();
            }
        });

        // Inflated with a null parent; dropDownMenu receives it as the content view in
        // setDropDownMenu.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.media_part_classlist, null);

        // Looked up on the inflated view rather than the activity, because the content view is not
        // yet in the activity's hierarchy at this point.
        refreshLayout = contentView.findViewById(R.id.refreshLayout);

        //init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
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
}
