/*
 * Connects the fragment's @BindView fields to the views of its inflated layout and clears them
 * again. The constructor looks up each of the nineteen ids in source and casts it to the field's
 * type; the message string names the field if the lookup fails. unbind nulls the same fields and
 * then the stored target, so the fragment no longer holds views from a destroyed layout. Binding
 * happens once per construction, and unbind may be called once.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.SplitView;
import com.pelrolio.library.widgets.WrapHeightListView;

/**
 * The type parameter lets the binding serve PracticeMaterialFragment or a subclass of it.
 */
public class PracticeMaterialFragment_ViewBinding<T extends PracticeMaterialFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public PracticeMaterialFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.practiceCategory = Utils.findRequiredViewAsType(source, R.id.practice_category, "field 'practiceCategory'", TextView.class);
        target.practicePage = Utils.findRequiredViewAsType(source, R.id.practice_page, "field 'practicePage'", TextView.class);
        target.practiceMaterial = Utils.findRequiredViewAsType(source, R.id.practice_material, "field 'practiceMaterial'", TextView.class);
        target.ivTitleLine = Utils.findRequiredViewAsType(source, R.id.iv_title_line, "field 'ivTitleLine'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'ivPull'", ImageView.class);
        target.rlSbpTitle = Utils.findRequiredViewAsType(source, R.id.rl_sbp_title, "field 'rlSbpTitle'", RelativeLayout.class);
        target.practiceStem = Utils.findRequiredViewAsType(source, R.id.practice_stem, "field 'practiceStem'", TextView.class);
        // The answer list is bound as the custom WrapHeightListView that the fragment fills
        // through its adapter.
        target.practiceAnswerList = Utils.findRequiredViewAsType(source, R.id.practice_answer_list, "field 'practiceAnswerList'", WrapHeightListView.class);
        target.practiceRealAnswer = Utils.findRequiredViewAsType(source, R.id.practice_real_answer, "field 'practiceRealAnswer'", TextView.class);
        target.practicePlay = Utils.findRequiredViewAsType(source, R.id.practice_play, "field 'practicePlay'", ImageView.class);
        target.practicePause = Utils.findRequiredViewAsType(source, R.id.practice_pause, "field 'practicePause'", ImageView.class);
        target.practicePlayParent = Utils.findRequiredViewAsType(source, R.id.practice_play_parent, "field 'practicePlayParent'", FrameLayout.class);
        target.practiceVoiceName = Utils.findRequiredViewAsType(source, R.id.practice_voice_name, "field 'practiceVoiceName'", TextView.class);
        target.practiceVoiceTime = Utils.findRequiredViewAsType(source, R.id.practice_voice_time, "field 'practiceVoiceTime'", TextView.class);
        target.kProgressBarVoice = Utils.findRequiredViewAsType(source, R.id.k_progress_bar_voice, "field 'kProgressBarVoice'", SeekBar.class);
        target.practiceAnalysis = Utils.findRequiredViewAsType(source, R.id.practice_analysis, "field 'practiceAnalysis'", TextView.class);
        target.practiceAnalysisParent = Utils.findRequiredViewAsType(source, R.id.practice_analysis_parent, "field 'practiceAnalysisParent'", LinearLayout.class);
        // The last lookup binds the SplitView; the field list here must match the fragment's
        // annotated fields one for one.
        target.splitView = Utils.findRequiredViewAsType(source, R.id.split_view, "field 'splitView'", SplitView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target into a local before the check, so the null test and the clearing below
        // use one reference.
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each view field is set to null in the same order it was bound, so the fragment drops
        // every reference into the old layout.
        target.practiceCategory = null;
        target.practicePage = null;
        target.practiceMaterial = null;
        target.ivTitleLine = null;
        target.ivTitle = null;
        target.ivPull = null;
        target.rlSbpTitle = null;
        target.practiceStem = null;
        target.practiceAnswerList = null;
        target.practiceRealAnswer = null;
        target.practicePlay = null;
        target.practicePause = null;
        target.practicePlayParent = null;
        target.practiceVoiceName = null;
        target.practiceVoiceTime = null;
        target.kProgressBarVoice = null;
        target.practiceAnalysis = null;
        target.practiceAnalysisParent = null;
        target.splitView = null;

        // Clearing the target last both releases the fragment and arms the guard against a repeat
        // unbind.
        this.target = null;
    }
}
