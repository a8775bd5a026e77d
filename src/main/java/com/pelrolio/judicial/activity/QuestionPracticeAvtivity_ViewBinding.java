/*
 * Binds the four views of the question practice screen into the fields of a given activity and
 * releases them again. The constructor looks each view up by id under the given root view and
 * stores it in the target's field; unbind clears those same fields and then drops the target, so
 * each binding can be unbound once.
 */
package com.pelrolio.judicial.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.XViewPager;

 public class QuestionPracticeAvtivity_ViewBinding<T extends QuestionPracticeAvtivity> implements Unbinder {
   protected T target;

   @UiThread
   public QuestionPracticeAvtivity_ViewBinding(T target, View source) {
     this.target = target;

     // Each lookup throws at once when its id is missing from the layout, so the layout must hold
     // all four views.
     target.practiceBack = Utils.findRequiredViewAsType(source, R.id.practice_back, "field 'practiceBack'", ImageView.class);
     target.practiceErrorQuestionCard = Utils.findRequiredViewAsType(source, R.id.practice_error_question_card, "field 'practiceErrorQuestionCard'", ImageView.class);
     target.practiceCollection = Utils.findRequiredViewAsType(source, R.id.practice_collection, "field 'practiceCollection'", ImageView.class);
     target.practiceViewpager = Utils.findRequiredViewAsType(source, R.id.practice_viewpager, "field 'practiceViewpager'", XViewPager.class);
   }

   @Override
   @CallSuper public void unbind() {
     T target = this.target;
     if (target == null) throw new IllegalStateException("Bindings already cleared.");

     target.practiceBack = null;
     target.practiceErrorQuestionCard = null;
     target.practiceCollection = null;
     target.practiceViewpager = null;

     this.target = null;
   }
 }
