/*
 * Connects the activity's annotated fields to the views in its inflated layout. The constructor
 * looks up each view in source by id, as a required view cast to the field's type, and assigns it
 * to the target. unbind sets every one of those fields back to null and drops the target, so the
 * activity no longer holds the views afterwards. Each descriptive string names its field for the
 * error raised when a view is missing or of another type.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;

public class SearchQuestionDetailActivity_ViewBinding<T extends SearchQuestionDetailActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public SearchQuestionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each bound field needs a matching id in the layout; a new bound field needs a lookup here
    // and a reset in unbind.
    target.searchQuestionDetailPlay = Utils.findRequiredViewAsType(source, R.id.search_question_detail_play, "field 'searchQuestionDetailPlay'", ImageView.class);
    target.searchQuestionDetailPause = Utils.findRequiredViewAsType(source, R.id.search_question_detail_pause, "field 'searchQuestionDetailPause'", ImageView.class);
    target.searchQuestionDetailPlayParent = Utils.findRequiredViewAsType(source, R.id.search_question_detail_play_parent, "field 'searchQuestionDetailPlayParent'", FrameLayout.class);
    target.searchQuestionDetailTitle = Utils.findRequiredViewAsType(source, R.id.search_question_detail_title, "field 'searchQuestionDetailTitle'", TextView.class);
    target.searchQuestionDetailTime = Utils.findRequiredViewAsType(source, R.id.search_question_detail_time, "field 'searchQuestionDetailTime'", TextView.class);
    target.searchQuestionDetailSpeed = Utils.findRequiredViewAsType(source, R.id.search_question_detail_speed, "field 'searchQuestionDetailSpeed'", TextView.class);
    target.searchQuestionDetailDownload = Utils.findRequiredViewAsType(source, R.id.search_question_detail_download, "field 'searchQuestionDetailDownload'", ImageView.class);
    target.kProgressBarVoice = Utils.findRequiredViewAsType(source, R.id.k_progress_bar_voice, "field 'kProgressBarVoice'", SeekBar.class);
    target.searchQuestionDetailFramelayout = Utils.findRequiredViewAsType(source, R.id.search_question_detail_framelayout, "field 'searchQuestionDetailFramelayout'", FrameLayout.class);
    target.questionLast = Utils.findRequiredViewAsType(source, R.id.question_last, "field 'questionLast'", TextView.class);
    target.questionNext = Utils.findRequiredViewAsType(source, R.id.question_next, "field 'questionNext'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchQuestionDetailPlay = null;
    target.searchQuestionDetailPause = null;
    target.searchQuestionDetailPlayParent = null;
    target.searchQuestionDetailTitle = null;
    target.searchQuestionDetailTime = null;
    target.searchQuestionDetailSpeed = null;
    target.searchQuestionDetailDownload = null;
    target.kProgressBarVoice = null;
    target.searchQuestionDetailFramelayout = null;
    target.questionLast = null;
    target.questionNext = null;

    this.target = null;
  }
}
