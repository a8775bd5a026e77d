/*
 * Plays a video tab in HdPlayerView and reports learning time. initViewsAndEvents configures the
 * player and registers this fragment as its listener. Playback starts the first time the tab is
 * shown. Player callbacks handle back, ask and picture-in-picture events, and time is posted when
 * the video completes, when the floating window closes and when exit runs. exit either switches to
 * the floating window or posts the time, shuts the player down and finishes the activity.
 */
package com.pelrolio.mediacomponent.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.utils.LearnTimeUtils;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.activity.MediaCardFreeModeActivity;
import com.pelrolio.mediacomponent.custom.HdPlayerView;
import com.pelrolio.mediacomponent.entity.FreeModeTabEntity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class MediaFreeModeVideoFragment extends BaseFragment implements HdPlayerView.HdPlayerListener {

    private HdPlayerView playerView;
    private String cardId;
    private String planId;
    private FreeModeTabEntity tabEntity;

    public static MediaFreeModeVideoFragment getInstance(String cardId, String planId, FreeModeTabEntity tabEntity) {
        MediaFreeModeVideoFragment fragment = new MediaFreeModeVideoFragment();
        fragment.setName(tabEntity.getContentTypeName());
        Bundle args = new Bundle();
        args.putString("card_id", cardId);
        args.putString("plan_id", planId);
        args.putSerializable("data", tabEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_free_mode_video;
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
        cardId = getArguments().getString("card_id");
        planId = getArguments().getString("plan_id");
        tabEntity = (FreeModeTabEntity) getArguments().getSerializable("data");
        playerView = view.findViewById(R.id.player_view);
        // The fragment must be registered as listener before playback so that back, ask and
        // completion events reach it.
        playerView.setHdPlayerListener(this);
        playerView.showPip(false);
        playerView.showAsk(true);
        playerView.showAutoRotate(true);
        playerView.showPlayAgain(true, false);
        playerView.setTitle(tabEntity.getZhishiName());
    }

    /**
     * The null check covers a configuration change that arrives before initViewsAndEvents has
     * assigned playerView.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null) {
            playerView.handleConfigChange(newConfig);
        }
    }

    @Override
    public void onBackClick() {
        exit();
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void onAskClick() {
        // Playback is paused before the question screen opens. The current position goes along in
        // whole seconds, e.g. 95500 ms becomes 95.
        playerView.pause();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ifAppend", false);
        bundle.putString("askSource", "2");
        // The ask entity id is the video id with the prefix "z-".
        bundle.putString("askEntityId", "z-" + tabEntity.getVideoId());
        bundle.putString("lawId", tabEntity.getLawId());
        bundle.putInt("videoTime", (int) (playerView.getCurrentPosition() / 1000));
        UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineNewQaActivity", bundle);
    }

    @Override
    public void onTestClick() {
    }

    /**
     * Once the floating window is showing, the host activity is finished.
     */
    @Override
    public void onPipShow() {
        getActivity().finish();
    }

    @Override
    public void onPipClosed() {
        postLearnTime();
    }

    /**
     * Casts the context to MediaCardFreeModeActivity, so this fragment must be hosted by that
     * activity.
     */
    @Override
    public void revertByPip(long finalPosition) {
        ((MediaCardFreeModeActivity) mContext).revert(finalPosition);

    }

    @Override
    public void onVideoCompletion() {
        postLearnTime();
    }

    /**
     * In auto picture-in-picture mode, exit hands off to the floating window and leaves time
     * posting to onPipClosed. Otherwise the time is posted before shutdown, because postLearnTime
     * reads the position and duration from the player.
     */
    public void exit() {
        if (playerView.isAutoPipMode()) {
            playerView.showFloatingWindowView();
        } else {
            postLearnTime();
            shutdownPlayer();
            getActivity().finish();
        }
    }

    public void pausePlayer() {
        playerView.pause();
    }


    public void shutdownPlayer() {
        playerView.shutdown();
    }

    private void postLearnTime() {
        // The int cast applies before the division by 1000, so positions are truncated to int and
        // then converted to seconds, e.g. 125400 ms gives 125.
        LearnTimeUtils.postZxxTime(mContext, cardId, planId, (int) playerView.getCurrentPosition() / 1000, (int) playerView.getDuration() / 1000);
    }

    @Override
    protected void onFirstUserVisible() {
        // The entity's duration is in seconds and is passed to the player in milliseconds, e.g.
        // 300 becomes 300000.
        playerView.play(tabEntity.getContent(), tabEntity.getDuration() * 1000);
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
}
