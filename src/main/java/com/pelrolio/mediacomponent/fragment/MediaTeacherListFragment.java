/*
 * Shows a vertical list of teachers whose data is supplied from outside through setData.
 * getInstance stores the course type as the fragment name. A click on a row logs an analytics
 * event built from the first character of that name and the teacher name. It then opens
 * MediaListActivity with the row's course type and teacher id.
 */
package com.pelrolio.mediacomponent.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.activity.MediaListActivity;
import com.pelrolio.mediacomponent.adapter.MediaTeacherListAdapter;
import com.pelrolio.mediacomponent.entity.MediaTeacherListEntity;

import java.util.ArrayList;
import java.util.List;

public class MediaTeacherListFragment extends BaseFragment {
    /**
     * The adapter receives this same list instance, so setData updates it in place and then
     * notifies the adapter.
     */
    private List<MediaTeacherListEntity.ListBean> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private MediaTeacherListAdapter adapter;

    public static MediaTeacherListFragment getInstance(String courseType) {
        MediaTeacherListFragment fragment = new MediaTeacherListFragment();
        fragment.setName(courseType);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_teacher_list;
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
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Every row, including the first, gets a 12 dp gap above it.
        int topOffset = DensityUtils.dip2px(mContext, 12);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = topOffset;
            }
        });

        adapter = new MediaTeacherListAdapter(dataList, mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(R.id.rl_root, new BaseRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The event label is the first character of the fragment name, then "-", then the
                // teacher name: name "AB" and teacher "X" give "A-X". An empty name throws, and
                // catching it keeps navigation working.
                try {
                    JAnalyticsUtil.free_list_content(getName().charAt(0) + "-" + dataList.get(position).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle bundle = new Bundle();
                bundle.putString("courseType", dataList.get(position).getCourseType());
                bundle.putString("teacherId", dataList.get(position).getTeacherId());
                readyGo(MediaListActivity.class, bundle);
            }
        });
    }

    /**
     * The adapter is created in initViewsAndEvents, so this method must not be called before the
     * views are set up. A null or empty list shows the empty view but keeps the previous rows in
     * dataList.
     */
    public void setData(List<MediaTeacherListEntity.ListBean> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            toggleShowEmpty(true, "暂无数据", null);
        } else {
            toggleShowEmpty(false, null, null);
            this.dataList.clear();
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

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
        // The loading and empty overlays are placed over the RecyclerView.
        return view.findViewById(R.id.recyclerview);
    }


}
