/*
 * Holds a pager with one MediaListItemFragment per non-empty section list and keeps a single
 * selection across all pages. When the fragment first becomes visible, it reads the class id, the
 * days and the last selection (page and row) from its arguments. It then asks
 * MediaSelectPresenterImpl for the lists, or shows a network error whose retry re-requests them
 * once connected. The getMediaLIstInfo callback builds the pages, restores the last selection and
 * installs the pager adapter. Code 396 events from the pages arrive in onEventComming, which
 * clears the previously selected page. Page changes are reported to the hosting MediaHomeActivity.
 */
package com.pelrolio.mediacomponent.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.mediacomponent.MediaHomeActivity;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;
import com.pelrolio.mediacomponent.presenter.MediaSelectPresenter;
import com.pelrolio.mediacomponent.presenter.impl.MediaSelectPresenterImpl;
import com.pelrolio.mediacomponent.view.MediaSelectView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MediaSelectSectionFragment extends BaseFragment implements MediaSelectView, ViewPager.OnPageChangeListener {

    public static final String MEDIA_CLASS_ID = "media_class_id";
    public static final String MEDIA_DAYS = "media_days";

    private XViewPager viewPager;

    private MediaSelectPresenter mediaSelectPresenter;

    private String classId;
    private String mediaDays;

    /**
     * Pager pages in order; an index in this list is the page position used in events and in
     * mLastCheckedFragmentPosition.
     */
    private ArrayList<BaseLazyFragment> fragments = new ArrayList<>();

    /**
     * Raw lists as received, empty ones included, so their indexes can differ from page positions.
     */
    private ArrayList<ArrayList<MediaSectionItemEntity>> mediaSelectListEntities;

    /**
     * mLastCheckedPosition is the page restored from the arguments and shown first.
     * mLastCheckedFragmentPosition tracks the page whose selection is kept, starting at page 0.
     */
    private int mLastCheckedPosition;
    private int mLastCheckedFragmentPosition = 0;

    /**
     * Row within the restored page to preselect; it is 0 when the argument is missing.
     */
    private int positionInFragmentList;

    @Override
    protected void onFirstUserVisible() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            classId = bundle.getString(MEDIA_CLASS_ID);
            mediaDays = bundle.getString(MEDIA_DAYS);
            positionInFragmentList = bundle.getInt("media_position_in_fragment_list");
            mLastCheckedPosition = bundle.getInt("media_last_checked_position");
        }

        viewPager = (XViewPager) view.findViewById(R.id.media_list_container);
        viewPager.setEnableScroll(true);

        viewPager.addOnPageChangeListener(this);

        mediaSelectPresenter = new MediaSelectPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (viewPager != null) {
                // Posting with zero delay defers the request to the view's message queue, so it
                // runs after the current setup finishes.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaSelectPresenter.getMediaListInfo(TAG_LOG, classId, mediaDays);
                    }
                }, 0);
            }
        } else {
            // The retry handler re-requests only when the network is back; otherwise a tap does
            // nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        mediaSelectPresenter.getMediaListInfo(TAG_LOG, classId, mediaDays);
                    }
                }
            });
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaSelectPresenter.getMediaListInfo(TAG_LOG, classId, mediaDays);
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.media_list_container);
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_select_section;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter != null) {
            switch (eventCenter.getEventCode()) {
                case 396:
                    MediaSectionItemEntity entity = (MediaSectionItemEntity) eventCenter.getData();
                    if (entity != null) {
                        int checkedFragmentPosition = entity.getPositionInViewpager();
                        // clear the selection on the previously checked page
                        if (mLastCheckedFragmentPosition != checkedFragmentPosition) {
                            MediaListItemFragment mediaListItemFragment = (MediaListItemFragment) fragments.get(mLastCheckedFragmentPosition);
                            mediaListItemFragment.removeCheckedItem();
                            mLastCheckedFragmentPosition = checkedFragmentPosition;
                        }
                    }
                    break;

            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void getMediaLIstInfo(final ArrayList<ArrayList<MediaSectionItemEntity>> mediaSelectListEntity) {
        // With null or empty input no pages are built, but the adapter is still set below with
        // whatever the fragments list holds.
        if (mediaSelectListEntity != null && mediaSelectListEntity.size() > 0) {
            mediaSelectListEntities = mediaSelectListEntity;
            final ArrayList<ArrayList<MediaSectionItemEntity>> pageLists = new ArrayList<>();

            for (ArrayList<MediaSectionItemEntity> mediaSectionItemEntities : mediaSelectListEntity) {
                if (mediaSectionItemEntities != null && mediaSectionItemEntities.size() > 0) {
                    // The index is the page position, counting only non-empty lists. For example,
                    // with [A, empty, B], B gets index 1 as the second page.
                    int index = fragments.size();
                    MediaListItemFragment mediaListItemFragment = new MediaListItemFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(MediaListItemFragment.MEDIA_LIST, mediaSectionItemEntities);
                    bundle.putInt(MediaListItemFragment.MEDIA_POSITION, index);
                    // Only the page whose index matches the restored page gets the preselected
                    // row.
                    if (mLastCheckedPosition == index) {
                        bundle.putInt("media_position_in_fragment_list", positionInFragmentList);
                    }
                    mediaListItemFragment.setArguments(bundle);
                    fragments.add(mediaListItemFragment);
                    pageLists.add(mediaSectionItemEntities);
                }
            }

            // Deferred so the event is posted after the pager is set below. It stamps the restored
            // entity with its page and row and posts it under code 386.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the restore when the saved page lies beyond the pages built, for
                    // example page 3 when only two non-empty lists arrived.
                    if (mLastCheckedPosition >= pageLists.size()) {
                        return;
                    }
                        pageLists.get(mLastCheckedPosition).get(positionInFragmentList).setPositionInFragmentList(positionInFragmentList);
                        pageLists.get(mLastCheckedPosition).get(positionInFragmentList).setPositionInViewpager(mLastCheckedPosition);

                    EventBus.getDefault().post(new EventCenter<MediaSectionItemEntity>(
                        386, pageLists.get(mLastCheckedPosition).get(positionInFragmentList)));
                }
            }, 0);
        }

        VPFragmentAdapter adapter = new VPFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Jumps straight to the restored page without animation.
        viewPager.setCurrentItem(mLastCheckedPosition, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Casts the context to MediaHomeActivity; each page change updates its checked item.
        MediaHomeActivity activity = (MediaHomeActivity) mContext;
        activity.setItemChecked(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Switches page without animation, for callers outside the pager.
     */
    public void changeViewpager(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Returns the raw lists from the last non-empty result, or null before one arrives.
     */
    public ArrayList<ArrayList<MediaSectionItemEntity>> getMediaSelectListEntities() {
        return mediaSelectListEntities;
    }
}
