/*
 * Builds and shows a bottom-anchored dialog that describes one study camp plan, filled from a
 * StudyCampDetailPlanEntity. The static method inflates the layout and writes the entity's fields
 * into its text views. It then shows or hides the countdown and tip rows and picks one of three
 * background images by how many of those rows are visible. Tapping the top area only dismisses the
 * dialog; tapping join dismisses it and passes the plan id to the optional MyListener.
 */
package com.pelrolio.judicial.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.StudyCampDetailPlanEntity;

/**
 * description 学习行程弹窗
 */
public class StudyCampDialog {

    /**
     * The dialog is shown before it is returned, so callers get an already visible Dialog. The
     * entity must be non-null because its getters are called unconditionally.
     */
    static public Dialog showClassDetailDialog(Context context, StudyCampDetailPlanEntity entity, MyListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_study_camp_join, null);
        dialog.setContentView(v);
        LinearLayout linearLayout = v.findViewById(R.id.ll_root);
        TextView tv_stage_name = v.findViewById(R.id.tv_stage_name);
        FontTextView tv_title = v.findViewById(R.id.tv_title);
        FontTextView tv_class_num = v.findViewById(R.id.tv_class_num);
        FontTextView tv_day_num = v.findViewById(R.id.tv_day_num);
        FontTextView tv_time = v.findViewById(R.id.tv_time);
        TextView tv_count_down = v.findViewById(R.id.tv_count_down);
        TextView tv_time_period = v.findViewById(R.id.tv_time_period);
        TextView tv_tip = v.findViewById(R.id.tv_tip);
        TextView tv_join_num = v.findViewById(R.id.tv_join_num);

        //阶段名字
        tv_stage_name.setText(entity.getStageName() + "阶段");
        //标题
        tv_title.setText(entity.getName());
        //课程数量
        tv_class_num.setText(String.valueOf(entity.getCourseNum()));
        //学习天数
        tv_day_num.setText(String.valueOf(entity.getStudyDays()));
        //时间
        tv_time.setText(entity.getMin() + "-" + entity.getMax());
        //开课时间
        tv_time_period.setText(entity.getStartDate() + "-" + entity.getEndDate());

        //加入人数
        tv_join_num.setText("已有" + entity.getOnlineUserCnt() + "人加入");


        //背景颜色：按可见的行数选择背景
        int background = 2;
        // A positive startDays shows the countdown row and raises the background level to 3. Zero
        // or a negative value hides the row and keeps the level at 2.
        if (entity.getStartDays() > 0) {
            //开课天数
            tv_count_down.setVisibility(View.VISIBLE);
            tv_count_down.setText(entity.getStartDays() + "天后开课");

            background = 3;
        } else tv_count_down.setVisibility(View.GONE);

        // Only the exact string "1" shows the tip. Any other value, null included, hides it and
        // lowers the level by one.
        if (TextUtils.equals(entity.getIsPlan(), "1")) {
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
            background--;
        }

        // The level equals the number of visible optional rows plus one. startDays 5 with isPlan
        // "1" gives 3, startDays 5 with isPlan "0" gives 2, and startDays 0 with isPlan "0" gives
        // 1.
        switch (background) {
            case 1:
                linearLayout.setBackgroundResource(R.mipmap.bg_study_camp_dialog1);
                break;
            case 2:
                linearLayout.setBackgroundResource(R.mipmap.bg_study_camp_dialog2);
                break;
            default:
                linearLayout.setBackgroundResource(R.mipmap.bg_study_camp_dialog3);
                break;
        }

        v.findViewById(R.id.top_view).setOnClickListener(view -> {
            dialog.dismiss();
        });

        // 立即加入
        v.findViewById(R.id.tv_join).setOnClickListener(view -> {
            dialog.dismiss();
            // The listener is optional, and the dialog is already dismissed before it is called.
            if (listener != null) {
                listener.click(entity.getId());
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width together with bottom gravity makes the dialog span the bottom edge of
        // the screen.
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }


    public interface MyListener {
        void click(String id);
    }


}
