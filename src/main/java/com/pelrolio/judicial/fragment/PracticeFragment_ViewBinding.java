/*
 * Binds the thirteen annotated view fields of PracticeFragment to views found by id in the
 * inflated layout, and clears them again on unbind. The constructor runs on the UI thread once the
 * layout exists. Unbind can run only once, because a second call finds target null and throws.
 */
package com.pelrolio.judicial.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.WrapHeightListView;

public class PracticeFragment_ViewBinding<T extends PracticeFragment> implements Unbinder {
  /**
   * Held between binding and unbind; it is set to null there so a repeated unbind can be detected.
   */
  protected T target;

  @UiThread
  public PracticeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.practiceCategory = Utils.findRequiredViewAsType(source, R.id.practice_category, "field 'practiceCategory'", TextView.class);
    target.practicePage = Utils.findRequiredViewAsType(source, R.id.practice_page, "field 'practicePage'", TextView.class);
    target.practiceStem = Utils.findRequiredViewAsType(source, R.id.practice_stem, "field 'practiceStem'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's view references once the view is gone; any code that
    // uses them afterwards gets null.
    target.practiceCategory = null;
    target.practicePage = null;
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

    this.target = null;
  }
}
