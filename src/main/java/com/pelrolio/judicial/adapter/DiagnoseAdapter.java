/*
 * Backs a ListView with two parallel arrays: icon resource ids and label strings, one entry per
 * row. One row at a time can be drawn highlighted, with a white label on the selected background.
 * When a non-empty age string is set, it replaces the label text on the rows.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.judicial.R;

/**
 * 诊断adapter
 */

public class DiagnoseAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Indexed by row position. When non-null and non-empty, it must be at least as long as infos;
     * when null or empty, rows show no icon.
     */
    private int[] nowIcons;
    private String[] infos;
    /**
     * A value of -1 means no row is highlighted.
     */
    private int clickPosition = -1;
    private String age;

    public DiagnoseAdapter(Context context, int[] nowIcon, String[] info) {
        this.nowIcons = nowIcon;
        this.infos = info;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setClickPosition(int clickPosition) {
        // This setter does not notify the list, so the highlight moves only on the next rebind.
        this.clickPosition = clickPosition;
    }

    public void setAge(String age) {
        this.age = age;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count comes from infos alone.
        return infos.length;
    }

    @Override
    public Object getItem(int i) {
        return infos[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.diagnoes_item, null, false);
        }
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        TextView textView = (TextView) view.findViewById(R.id.info);
        if (nowIcons != null && nowIcons.length > 0) {
            imageView.setImageResource(nowIcons[i]);
        }
        textView.setText(infos[i]);
        // Both branches set the background and text colour, because a reused view may still carry
        // the other state.
        if (i == clickPosition) {
            relativeLayout.setBackgroundResource(R.drawable.diagnose_btn_bg);
            textView.setTextColor(Color.WHITE);
        } else {
            relativeLayout.setBackgroundResource(R.drawable.diagnose_btn_bg_normal);
            textView.setTextColor(Color.BLACK);
        }
        // Applied after the label is set. For example, with age "30", every row shows "30" instead
        // of its own info string.
        if (!TextUtils.isEmpty(age)) {
            textView.setText(age);
        }
        return view;
    }
}
