/*
 * Shows the answer options of a practice question, one item_practice_answer_lv text cell per
 * PracticeAnswerEntity. The option text passes through StringEmptyUtils, and its color depends on
 * pageType together with the entity's isUserAnswer and isAnswer flags. setPageType switches the
 * mode and refreshes, so the same data can be redrawn in another mode. addData replaces the list,
 * and getData returns the adapter's own list rather than a copy.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.PracticeAnswerEntity;
import com.pelrolio.library.utils.StringEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案gradview的适配器
 */
public class PracticeAnswerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Mode string that getView compares with "1", "2" and "3"; any other value, including null,
     * sets no text color.
     */
    private String pageType;

    public void setPageType(String pageType) {
        this.pageType = pageType;
        notifyDataSetChanged();
    }

    List<PracticeAnswerEntity> list;

    public PracticeAnswerAdapter(Context context, String pageType) {
        this.list = new ArrayList();
        this.context = context;
        this.pageType = pageType;
    }

    /**
     * A null list is ignored and the current data stays; otherwise the old entries are cleared
     * before the new ones are copied in.
     */
    public void addData(List<PracticeAnswerEntity> opList) {
        if (opList != null) {
            list.clear();
            list.addAll(opList);
            notifyDataSetChanged();
        }
    }

    public List<PracticeAnswerEntity> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_practice_answer_lv, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.practice_answer_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String answer = StringEmptyUtils.isEmptyResuleString(list.get(position).getAnswer());
        viewHolder.textView.setText(answer);
        // Mode 1 marks the user's selection with "#008bff" and shows every other option in
        // "#333333".
        if (TextUtils.equals(pageType, "1")) {//未做
            boolean userAnswer = list.get(position).isUserAnswer();
            if (userAnswer) {
                viewHolder.textView.setTextColor(Color.parseColor("#008bff"));
            } else {
                viewHolder.textView.setTextColor(Color.parseColor("#333333"));
            }
        } else if (TextUtils.equals(pageType, "2")) {//已做,选中
            // Mode 2 marks the correct option with "#008bff" instead of the user's pick.
            boolean answer1 = list.get(position).isAnswer();
            if (answer1) {
                viewHolder.textView.setTextColor(Color.parseColor("#008bff"));
            } else {
                viewHolder.textView.setTextColor(Color.parseColor("#333333"));
            }
        } else if (TextUtils.equals(pageType, "3")) {// 已做未选中
            // Mode 3 first colors the user's pick "#ff0000". For example, if the user picked a
            // wrong option, that cell ends red and the correct cell ends "#008bff". If the user
            // picked the correct option, both flags are true and the check below turns it
            // "#008bff".
            boolean userAnswer = list.get(position).isUserAnswer();
            if (userAnswer) {
                viewHolder.textView.setTextColor(Color.parseColor("#ff0000"));
            } else {
                viewHolder.textView.setTextColor(Color.parseColor("#333333"));
            }
            // Has to run after the user-answer check so that the correct-answer color wins when
            // both flags are set.
            boolean answer1 = list.get(position).isAnswer();
            if (answer1) {
                viewHolder.textView.setTextColor(Color.parseColor("#008bff"));
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
