/*
 * Holds typed references to the views of the mine_activity_zxx_report layout: tabs, a circular
 * progress bar, three bar-like views, three RecyclerViews and many text views. Callers create it
 * through either inflate overload, or through bind on an existing tree. bind looks up every view
 * by ID in one fixed order, stops at the first one it cannot find, and otherwise passes all of
 * them to the private constructor. Once built, every field is final and non-null, and the binding
 * only exposes views; it configures none of them.
 */
package com.pelrolio.minecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.app.widgets.CircleProgressBar;
import com.pelrolio.app.widgets.CustomLinearLayout;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.minecomponent.R;

public final class MineActivityZxxReportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to CustomLinearLayout, so the layout's top element
   * must be that class or a subclass.
   */
  @NonNull
  private final CustomLinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGuoer;

  /**
   * Declared as plain View, and bind looks it up without a cast, so any view class under line_data
   * is accepted. progressCha, progressLiang, progressYou, tabLineLeft, tabLineRight and topTag
   * work the same way.
   */
  @NonNull
  public final View lineData;

  @NonNull
  public final LinearLayout llCha;

  @NonNull
  public final LinearLayout llLiang;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llYou;

  /**
   * Typed as CircleProgressBar, so bind fails with ClassCastException if the layout puts a
   * different class under pb_rate.
   */
  @NonNull
  public final CircleProgressBar pbRate;

  @NonNull
  public final View progressCha;

  @NonNull
  public final View progressLiang;

  @NonNull
  public final View progressYou;

  /**
   * The binding never sets an adapter or layout manager on this or on rvPlanLeft and rvPlanRight;
   * the calling code must do both before these lists can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlPlanRoot;

  @NonNull
  public final RecyclerView rvPlanLeft;

  @NonNull
  public final RecyclerView rvPlanRight;

  @NonNull
  public final View tabLineLeft;

  @NonNull
  public final View tabLineRight;

  @NonNull
  public final View topTag;

  /**
   * Typed as plain TextView, unlike the FontTextView fields, so any TextView subclass under this
   * ID satisfies the cast. tvLiangNum, tvPlanDate, tvPlanName, tvWinRate and tvYouNum are the
   * same.
   */
  @NonNull
  public final TextView tvChaNum;

  @NonNull
  public final FontTextView tvChat;

  @NonNull
  public final FontTextView tvCompleteCardNum;

  @NonNull
  public final TextView tvLiangNum;

  @NonNull
  public final FontTextView tvPlanCardNum;

  @NonNull
  public final TextView tvPlanDate;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final FontTextView tvPlanTip;

  @NonNull
  public final FontTextView tvQNumAlready;

  @NonNull
  public final FontTextView tvQNumShould;

  @NonNull
  public final FontTextView tvRate;

  @NonNull
  public final FontTextView tvTab1;

  @NonNull
  public final FontTextView tvTab2;

  @NonNull
  public final FontTextView tvTab3;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final TextView tvWinRate;

  @NonNull
  public final TextView tvYouNum;

  /**
   * Takes 37 views plus the root, in the same order as the call at the end of bind. Several
   * neighbouring parameters share a type, such as the three progress Views, the three
   * RecyclerViews and the run of FontTextViews. Swapping two of those still compiles but wires a
   * field to the wrong view, so any reordering must change both places together.
   */
  private MineActivityZxxReportBinding(@NonNull CustomLinearLayout rootView,
      @NonNull ImageButton ibBack, @NonNull ImageView ivBg, @NonNull ImageView ivGuoer,
      @NonNull View lineData, @NonNull LinearLayout llCha, @NonNull LinearLayout llLiang,
      @NonNull LinearLayout llRate, @NonNull LinearLayout llRoot, @NonNull LinearLayout llYou,
      @NonNull CircleProgressBar pbRate, @NonNull View progressCha, @NonNull View progressLiang,
      @NonNull View progressYou, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlPlanRoot, @NonNull RecyclerView rvPlanLeft,
      @NonNull RecyclerView rvPlanRight, @NonNull View tabLineLeft, @NonNull View tabLineRight,
      @NonNull View topTag, @NonNull TextView tvChaNum, @NonNull FontTextView tvChat,
      @NonNull FontTextView tvCompleteCardNum, @NonNull TextView tvLiangNum,
      @NonNull FontTextView tvPlanCardNum, @NonNull TextView tvPlanDate,
      @NonNull TextView tvPlanName, @NonNull FontTextView tvPlanTip,
      @NonNull FontTextView tvQNumAlready, @NonNull FontTextView tvQNumShould,
      @NonNull FontTextView tvRate, @NonNull FontTextView tvTab1, @NonNull FontTextView tvTab2,
      @NonNull FontTextView tvTab3, @NonNull FontTextView tvTitle, @NonNull TextView tvWinRate,
      @NonNull TextView tvYouNum) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ivBg = ivBg;
    this.ivGuoer = ivGuoer;
    this.lineData = lineData;
    this.llCha = llCha;
    this.llLiang = llLiang;
    this.llRate = llRate;
    this.llRoot = llRoot;
    this.llYou = llYou;
    this.pbRate = pbRate;
    this.progressCha = progressCha;
    this.progressLiang = progressLiang;
    this.progressYou = progressYou;
    this.recyclerView = recyclerView;
    this.rlPlanRoot = rlPlanRoot;
    this.rvPlanLeft = rvPlanLeft;
    this.rvPlanRight = rvPlanRight;
    this.tabLineLeft = tabLineLeft;
    this.tabLineRight = tabLineRight;
    this.topTag = topTag;
    this.tvChaNum = tvChaNum;
    this.tvChat = tvChat;
    this.tvCompleteCardNum = tvCompleteCardNum;
    this.tvLiangNum = tvLiangNum;
    this.tvPlanCardNum = tvPlanCardNum;
    this.tvPlanDate = tvPlanDate;
    this.tvPlanName = tvPlanName;
    this.tvPlanTip = tvPlanTip;
    this.tvQNumAlready = tvQNumAlready;
    this.tvQNumShould = tvQNumShould;
    this.tvRate = tvRate;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTitle = tvTitle;
    this.tvWinRate = tvWinRate;
    this.tvYouNum = tvYouNum;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    // Returns the narrower CustomLinearLayout type, so callers can use its own members without
    // casting.
    return rootView;
  }

  @NonNull
  public static MineActivityZxxReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityZxxReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is kept out of the inflater so that bind
    // always receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.mine_activity_zxx_report, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityZxxReportBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its ID goes into the exception.
    int id;
    // Acts as one failure exit for all 37 lookups. Each break leaves id holding the ID that was
    // just tried, and only a complete set of views reaches the return.
    missingId: {
      // The lookup order decides which ID is reported when several are missing. If both ib_back
      // and tv_you_num are absent, only ib_back appears in the message.
      id = R.id.ib_back;
      ImageButton ibBack = (ImageButton) rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_guoer;
      ImageView ivGuoer = (ImageView) rootView.findViewById(id);
      if (ivGuoer == null) {
        break missingId;
      }

      id = R.id.line_data;
      // No cast, so this check can fail only when nothing under rootView has this ID.
      View lineData = rootView.findViewById(id);
      if (lineData == null) {
        break missingId;
      }

      id = R.id.ll_cha;
      LinearLayout llCha = (LinearLayout) rootView.findViewById(id);
      if (llCha == null) {
        break missingId;
      }

      id = R.id.ll_liang;
      LinearLayout llLiang = (LinearLayout) rootView.findViewById(id);
      if (llLiang == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = (LinearLayout) rootView.findViewById(id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_you;
      LinearLayout llYou = (LinearLayout) rootView.findViewById(id);
      if (llYou == null) {
        break missingId;
      }

      id = R.id.pb_rate;
      // A wrong class under this ID throws ClassCastException at the cast, not the
      // NullPointerException below.
      CircleProgressBar pbRate = (CircleProgressBar) rootView.findViewById(id);
      if (pbRate == null) {
        break missingId;
      }

      id = R.id.progress_cha;
      View progressCha = rootView.findViewById(id);
      if (progressCha == null) {
        break missingId;
      }

      id = R.id.progress_liang;
      View progressLiang = rootView.findViewById(id);
      if (progressLiang == null) {
        break missingId;
      }

      id = R.id.progress_you;
      View progressYou = rootView.findViewById(id);
      if (progressYou == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_plan_root;
      RelativeLayout rlPlanRoot = (RelativeLayout) rootView.findViewById(id);
      if (rlPlanRoot == null) {
        break missingId;
      }

      id = R.id.rv_plan_left;
      RecyclerView rvPlanLeft = (RecyclerView) rootView.findViewById(id);
      if (rvPlanLeft == null) {
        break missingId;
      }

      id = R.id.rv_plan_right;
      RecyclerView rvPlanRight = (RecyclerView) rootView.findViewById(id);
      if (rvPlanRight == null) {
        break missingId;
      }

      id = R.id.tab_line_left;
      View tabLineLeft = rootView.findViewById(id);
      if (tabLineLeft == null) {
        break missingId;
      }

      id = R.id.tab_line_right;
      View tabLineRight = rootView.findViewById(id);
      if (tabLineRight == null) {
        break missingId;
      }

      id = R.id.top_tag;
      View topTag = rootView.findViewById(id);
      if (topTag == null) {
        break missingId;
      }

      id = R.id.tv_cha_num;
      TextView tvChaNum = (TextView) rootView.findViewById(id);
      if (tvChaNum == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      FontTextView tvChat = (FontTextView) rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_complete_card_num;
      FontTextView tvCompleteCardNum = (FontTextView) rootView.findViewById(id);
      if (tvCompleteCardNum == null) {
        break missingId;
      }

      id = R.id.tv_liang_num;
      TextView tvLiangNum = (TextView) rootView.findViewById(id);
      if (tvLiangNum == null) {
        break missingId;
      }

      id = R.id.tv_plan_card_num;
      FontTextView tvPlanCardNum = (FontTextView) rootView.findViewById(id);
      if (tvPlanCardNum == null) {
        break missingId;
      }

      id = R.id.tv_plan_date;
      TextView tvPlanDate = (TextView) rootView.findViewById(id);
      if (tvPlanDate == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = (TextView) rootView.findViewById(id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_plan_tip;
      FontTextView tvPlanTip = (FontTextView) rootView.findViewById(id);
      if (tvPlanTip == null) {
        break missingId;
      }

      id = R.id.tv_q_num_already;
      FontTextView tvQNumAlready = (FontTextView) rootView.findViewById(id);
      if (tvQNumAlready == null) {
        break missingId;
      }

      id = R.id.tv_q_num_should;
      FontTextView tvQNumShould = (FontTextView) rootView.findViewById(id);
      if (tvQNumShould == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      FontTextView tvRate = (FontTextView) rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_tab_1;
      FontTextView tvTab1 = (FontTextView) rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab_2;
      FontTextView tvTab2 = (FontTextView) rootView.findViewById(id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab_3;
      FontTextView tvTab3 = (FontTextView) rootView.findViewById(id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = (FontTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_win_rate;
      TextView tvWinRate = (TextView) rootView.findViewById(id);
      if (tvWinRate == null) {
        break missingId;
      }

      id = R.id.tv_you_num;
      TextView tvYouNum = (TextView) rootView.findViewById(id);
      if (tvYouNum == null) {
        break missingId;
      }

      // The cast of rootView is checked only here, after every child lookup has succeeded. A root
      // of the wrong class therefore fails after all the searches have run.
      return new MineActivityZxxReportBinding((CustomLinearLayout) rootView, ibBack, ivBg, ivGuoer,
          lineData, llCha, llLiang, llRate, llRoot, llYou, pbRate, progressCha, progressLiang,
          progressYou, recyclerView, rlPlanRoot, rvPlanLeft, rvPlanRight, tabLineLeft, tabLineRight,
          topTag, tvChaNum, tvChat, tvCompleteCardNum, tvLiangNum, tvPlanCardNum, tvPlanDate,
          tvPlanName, tvPlanTip, tvQNumAlready, tvQNumShould, tvRate, tvTab1, tvTab2, tvTab3,
          tvTitle, tvWinRate, tvYouNum);
    }
    // The resource name comes from the same ID that was passed to findViewById, so the message
    // names the exact entry to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
