/*
 * Lists the section items of one pager page and lets the user pick one. Its arguments carry the
 * page's items, the page's index in the pager and, optionally, the row that starts selected. A tap
 * marks only that row as selected and stamps it with its page index and row. It then refreshes the
 * adapter and posts the item on the default EventBus under code 396. The parent section fragment
 * calls removeCheckedItem to clear this page when a row on another page is chosen.
 */
package com.pelrolio.mediacomponent.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.adapter.MediaSelectAdapter;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MediaListItemFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String MEDIA_LIST = "media_list";
    public static final String MEDIA_POSITION = "media_position";

    private MediaSelectAdapter adapter;

    private ArrayList<MediaSectionItemEntity> mediaSectionItemEntities;
    private int positionInViewpager;
    /**
     * -1 means no preselected row. The section fragment supplies this argument only for the page
     * that held the last selection.
     */
    private int positionInFragmentList = -1;

    @Override
    protected void onFirstUserVisible() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mediaSectionItemEntities = bundle.getParcelableArrayList(MEDIA_LIST);
            positionInViewpager = bundle.getInt(MEDIA_POSITION);
            // The explicit -1 default keeps positionInFragmentList at "none" when the key is
            // missing.
            positionInFragmentList = bundle.getInt("media_position_in_fragment_list", -1);
        }

        ListView listView = (ListView) view.findViewById(R.id.select_listview);

        if (positionInFragmentList != -1) {
            mediaSectionItemEntities.get(positionInFragmentList).setSelected(true);
        }
        // The adapter is created only for a non-empty list, so with no items the list stays empty
        // while the click listener is still attached.
        if (mediaSectionItemEntities != null && mediaSectionItemEntities.size() > 0) {
            adapter = new MediaSelectAdapter(mContext, mediaSectionItemEntities);
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(this);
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

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_list_item;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        MediaSectionItemEntity entity = mediaSectionItemEntities.get(position);
        entity.setPositionInViewpager(positionInViewpager);
        entity.setPositionInFragmentList(position);

        // Clears every other row, so exactly one item on this page stays selected.
        for (int i = 0; i < mediaSectionItemEntities.size(); i++) {
            if (i == position) {
                mediaSectionItemEntities.get(i).setSelected(true);
            } else {
                mediaSectionItemEntities.get(i).setSelected(false);
            }
        }
        TLog.e(TAG_LOG, mContext.toString());
        adapter.notifyDataSetChanged();

        // The posted entity carries its page index, which the section fragment compares with its
        // last checked page to decide which page to clear.
        EventBus.getDefault().post(new EventCenter<MediaSectionItemEntity>(396, entity));
    }

    /**
     * Deselects all rows on this page and refreshes it, without posting any event.
     */
    public void removeCheckedItem() {
        for (int i = 0; i < mediaSectionItemEntities.size(); i++) {
                mediaSectionItemEntities.get(i).setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

}
