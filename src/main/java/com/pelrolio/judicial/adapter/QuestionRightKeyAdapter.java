/*
 * Lists a question's options from a list the adapter owns: addData swaps in new options and
 * redraws, and getView builds each row's text from the option's letter and content and picks its
 * colour from isAnswer.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.SearchQuestionDetailEntity;
import com.pelrolio.library.utils.StringEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a searched question, each as "letter.text"; the right answers (isAnswer "1")
 * are shown in the accent colour.
 */
public class QuestionRightKeyAdapter extends BaseAdapter {

    private Context context;
    private List<SearchQuestionDetailEntity.QtListBean.OpListBean> list = new ArrayList<>();

    public QuestionRightKeyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the options; a null list is ignored.
     */
    public void addData(List<SearchQuestionDetailEntity.QtListBean.OpListBean> opList) {
        // Null leaves the current options shown instead of clearing them; an empty list does clear
        // them.
        if (opList != null) {
            list.clear();
            list.addAll(opList);
            notifyDataSetChanged();
        }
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.question_right_key_item, null);
        }
        SearchQuestionDetailEntity.QtListBean.OpListBean option = list.get(position);
        TextView text = (TextView) convertView.findViewById(R.id.question_right_key_option);
        // For an option with xh "A" and content "Yes" the row reads "A.Yes"; the dot is placed
        // between the two parts whatever they hold.
        text.setText(StringEmptyUtils.isEmptyResuleString(option.getXh()) + "."
                + StringEmptyUtils.isEmptyResuleString(option.getContent()));
        // Only the exact string "1" marks a right answer; null, "0" or any other value gets the
        // dark colour, since TextUtils.equals treats null and "1" as different.
        int color = TextUtils.equals(option.getIsAnswer(), "1") ? R.color.school_accent : R.color.school_text_dark;
        // Set on every bind, so a reused row that showed a right answer does not keep its accent
        // colour.
        text.setTextColor(context.getResources().getColor(color));
        return convertView;
    }
}
