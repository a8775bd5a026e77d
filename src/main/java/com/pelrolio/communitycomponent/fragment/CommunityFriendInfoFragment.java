/*
 * Shows one friend's profile details. A factory packs a CommunityFriendInfoEntity into the
 * fragment arguments, and onCreate unpacks it. When the base class calls initViewsAndEvents, the
 * sex, age and info values are copied into the views of community_fragment_friend_info. The
 * visibility and event-bus hooks do nothing.
 */
package com.pelrolio.communitycomponent.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.entity.CommunityFriendInfoEntity;
import com.pelrolio.library.eventbus.EventCenter;

public class CommunityFriendInfoFragment extends BaseFragment {
    private CommunityFriendInfoEntity infoEntity;

    /**
     * Create the fragment only through this method. onCreate reads the same
     * "CommunityFriendInfoEntity" key back from the arguments, so the two keys must stay equal.
     */
    public static CommunityFriendInfoFragment getInstence(CommunityFriendInfoEntity entity) {
        CommunityFriendInfoFragment fragment = new CommunityFriendInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CommunityFriendInfoEntity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without arguments fails here, because getArguments() then returns null.
        infoEntity = getArguments().getParcelable("CommunityFriendInfoEntity");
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
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initUi();
    }

    private void initUi() {
        TextView tvSex = (TextView) view.findViewById(R.id.tv_sex);
        TextView tvLaw = (TextView) view.findViewById(R.id.tv_law);
        TextView tvPass = (TextView) view.findViewById(R.id.tv_pass);
        TextView tvState = (TextView) view.findViewById(R.id.tv_state);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvAge = (TextView) view.findViewById(R.id.tv_age);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        tvSex.setText(infoEntity.getSex());
        // Appending "" turns the int into a String, so 25 becomes "25". Passing the int itself
        // would call TextView.setText(int), which treats it as a string resource id.
        tvAge.setText(infoEntity.getAge() + "");
        tvInfo.setText(infoEntity.getInfo());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_fragment_friend_info;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
