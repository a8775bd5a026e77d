/*
 * Lets the user pick one volume from a radio group and turns the choice into a ZNZJ practice
 * request through getData. getData returns null until initViewsAndEvents has bound the view. The
 * other BaseFragment hooks do nothing: there is no loading view and no event bus.
 */
package com.pelrolio.communitycomponent.fragment;

import android.view.View;
import android.widget.RadioButton;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.databinding.TkFragmentIntelligenceGroupBinding;
import com.pelrolio.communitycomponent.dbEntity.DBQuestionHistoryEntity;
import com.pelrolio.library.eventbus.EventCenter;

/**
 * 智能组卷: a paper of the chosen volume (卷一 to 卷四).
 */
public class TkIntelligenceGroupFragment extends BaseFragment {

    private TkFragmentIntelligenceGroupBinding binding;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tk_fragment_intelligence_group;
    }

    @Override
    protected void initViewsAndEvents() {
        // Binds to the view the base class has already inflated; getData depends on this binding.
        binding = TkFragmentIntelligenceGroupBinding.bind(view);
    }

    /**
     * The paper the user chose: its volume "1" to "4".
     */
    public DBQuestionHistoryEntity getData() {
        if (binding == null) {
            return null;
        }
        // Looks up the checked button by its id, so getData needs one button in the group to be
        // checked.
        RadioButton volume = view.findViewById(binding.inteGroupVolumesRg.getCheckedRadioButtonId());
        DBQuestionHistoryEntity entity = new DBQuestionHistoryEntity();
        entity.setHistoryType("ZNZJ");
        // The title is the button's label exactly as shown.
        entity.setTitle(volume.getText().toString());
        // The volume is the button's position among the group's children plus one, so the third
        // child gives "3". This relies on the buttons being the group's only children, in volume
        // order.
        entity.setVolume(String.valueOf(binding.inteGroupVolumesRg.indexOfChild(volume) + 1));
        return entity;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
