/*
 * Shows one year's media list in an expandable list. When the fragment first becomes visible, it
 * reads the year from its arguments, finds the list view and asks a MediaListPresenterImpl for the
 * list. The presenter reports back through getMediaList, the MediaListView callback, which wraps a
 * MediaExpandableAdapter built with the same year and installs it. The year field is thus shared
 * between the request and the adapter, and the list view has to be looked up before that callback
 * arrives.
 */
package com.pelrolio.mediacomponent.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.widgets.expandable.WrapperExpandableListAdapter;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.adapter.MediaExpandableAdapter;
import com.pelrolio.mediacomponent.entity.MediaLawInfoEntity;
import com.pelrolio.mediacomponent.presenter.MediaListPresenter;
import com.pelrolio.mediacomponent.presenter.impl.MediaListPresenterImpl;
import com.pelrolio.mediacomponent.view.MediaListView;

import java.util.ArrayList;

public class MediaListFragment extends BaseFragment implements MediaListView {

    /**
     * Argument key for the year. If there are no arguments or the key is absent, year stays null,
     * and null goes on to both the request and the adapter.
     */
    public static final String TYPE_YEAR = "type_year";
    private String year;

    private ExpandableListView expandableListView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_medialist;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.paper_list);
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            year = bundle.getString(TYPE_YEAR);
        }

        findIds();

        // The child divider is set right after findIds, because expandableListView is still null
        // until that lookup runs.
        expandableListView.setChildDivider(new ColorDrawable(getResources().getColor(R.color.alpha_15_black)));

        MediaListPresenter mediaListPresenter = new MediaListPresenterImpl(mContext, this);
        // Only the year is sent; the three trailing filters are left null.
        mediaListPresenter.getMediaList(TAG_LOG, year, null, null, null);
    }

    private void findIds() {
        expandableListView = (ExpandableListView) view.findViewById(R.id.paper_list);
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void getMediaList(ArrayList<MediaLawInfoEntity> mediaLawItemEntities) {
        // The adapter gets the same year that was used for the request.
        MediaExpandableAdapter adapter = new MediaExpandableAdapter(mContext, mediaLawItemEntities, year);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);

        expandableListView.setAdapter(wrapperAdapter);
    }
}
