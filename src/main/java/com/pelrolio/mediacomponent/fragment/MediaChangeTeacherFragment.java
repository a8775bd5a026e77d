/*
 * Shows an HTML string, passed in the fragment arguments under the INFO key, as formatted text in
 * a single TextView. initViewsAndEvents reads the argument, looks up the view and then renders the
 * text, in that order, because rendering needs both. Event bus binding is off and the visibility
 * callbacks do nothing.
 */
package com.pelrolio.mediacomponent.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.mediacomponent.R;

public class MediaChangeTeacherFragment extends BaseFragment {

    /**
     * Arguments key under which callers put the HTML text to show.
     */
    public static final String INFO = "change_info";

    private TextView infoNews;

    private String iframe;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            iframe = bundle.getString(INFO);
        }
        findIds();
        initView();

    }

    private void initView() {
        // A missing argument or an empty string leaves the TextView showing whatever text the
        // layout gives it.
        if (!TextUtils.isEmpty(iframe)) {
            infoNews.setText(Html.fromHtml(iframe));
        }
    }

    private void findIds() {
        // Uses the base class's inflated root view, so this must run after that view exists.
        infoNews = view.findViewById(R.id.tv_info);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_teacher;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
}
