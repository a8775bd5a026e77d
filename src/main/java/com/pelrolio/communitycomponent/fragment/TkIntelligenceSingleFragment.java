/*
 * Turns a one-subject form (a subject, one or more sources and a question count) into a
 * practice-set entity. initViewsAndEvents binds the layout and pairs each subject and source
 * button with its server code. It also hides the ZX source unless the arguments allow it. getData
 * later reads the checked buttons back through those maps into a DBQuestionHistoryEntity typed
 * "ZNDK", so it only gives a result once the view has been bound.
 */
package com.pelrolio.communitycomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.activity.TkIntelligenceSetQuestionsActivity;
import com.pelrolio.communitycomponent.databinding.TkFragmentIntelligenceSingleBinding;
import com.pelrolio.communitycomponent.dbEntity.DBQuestionHistoryEntity;
import com.pelrolio.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 单科出题: one subject, the sources of the questions (the special ones only where the argument
 * SHOW_ZX allows them) and how many questions.
 */
public class TkIntelligenceSingleFragment extends BaseFragment {

    private TkFragmentIntelligenceSingleBinding binding;
    /** Each subject's or source's button and the code the server knows it by. */
    private final Map<CompoundButton, String> subjects = new LinkedHashMap<>();
    /**
     * Insertion order is kept, so chosen sources are always joined as ZT, then MN, then ZX.
     */
    private final Map<CompoundButton, String> sources = new LinkedHashMap<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tk_fragment_intelligence_single;
    }

    @Override
    protected void initViewsAndEvents() {
        binding = TkFragmentIntelligenceSingleBinding.bind(view);
        subjects.put(binding.inteQuestionSubjectsMf, "MF");
        subjects.put(binding.inteQuestionSubjectsXf, "XF");
        subjects.put(binding.inteQuestionSubjectsXfx, "XFX");
        subjects.put(binding.inteQuestionSubjectsFlx, "FLX");
        subjects.put(binding.inteQuestionSubjectsFzs, "FZS");
        sources.put(binding.inteQuestionSourceZt, "ZT");
        sources.put(binding.inteQuestionSourceMn, "MN");
        sources.put(binding.inteQuestionSourceZx, "ZX");
        Bundle args = getArguments();
        // No arguments or no SHOW_ZX key both count as false, which hides the ZX button.
        boolean showZx = args != null && args.getBoolean(TkIntelligenceSetQuestionsActivity.SHOW_ZX);
        binding.inteQuestionSourceZx.setVisibility(showZx ? View.VISIBLE : View.GONE);
    }

    /**
     * The set the user chose, or null (with a toast) when no source is chosen.
     */
    public DBQuestionHistoryEntity getData() {
        // Before initViewsAndEvents has run there is nothing to read; this null comes without the
        // toast.
        if (binding == null) {
            return null;
        }
        List<String> chosen = new ArrayList<>();
        for (Map.Entry<CompoundButton, String> source : sources.entrySet()) {
            // A ZX button that is checked but hidden is skipped, so a hidden source never reaches
            // the request.
            if (source.getKey().getVisibility() == View.VISIBLE && source.getKey().isChecked()) {
                chosen.add(source.getValue());
            }
        }
        if (chosen.isEmpty()) {
            showToast("请选择题目来源");
            return null;
        }
        // The checked subject and count are found by id, which returns the bound button views
        // themselves.
        RadioButton subject = view.findViewById(binding.inteQuestionSubjectsRg.getCheckedRadioButtonId());
        RadioButton num = view.findViewById(binding.inteQuestionNumRg.getCheckedRadioButtonId());
        DBQuestionHistoryEntity entity = new DBQuestionHistoryEntity();
        entity.setHistoryType("ZNDK");
        entity.setTitle(subject.getText().toString());
        // Works because the map is keyed by those same button objects; the subject's label becomes
        // the title and its code the law.
        entity.setLaw(subjects.get(subject));
        // For example, ZT and ZX checked gives "ZT,ZX".
        entity.setSource(TextUtils.join(",", chosen));
        // The count is taken as the button's visible text.
        entity.setQuestionNum(num.getText().toString());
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
