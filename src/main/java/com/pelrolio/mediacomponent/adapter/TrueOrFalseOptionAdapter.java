/*
 * Lists the options of a true-or-false question, labeling options "A" and "B" with 对 and 错 and
 * styling each row from the question type and the option's flags. When questionType is "1" every
 * option gets the neutral style; otherwise an option the user picked is blue if it is the correct
 * answer and red if not, and an unpicked option stays neutral. addData replaces the contents in
 * one step and triggers a redraw.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.mediacomponent.R;
import com.pelrolio.minecomponent.entity.TrueOrFalsePracticeEntity;

import java.util.ArrayList;
import java.util.List;

public class TrueOrFalseOptionAdapter extends BaseAdapter {
    private Context context;
    List<TrueOrFalsePracticeEntity.QtListBean.OpListBean> list = new ArrayList<>();
    private String questionType;

    public TrueOrFalseOptionAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<TrueOrFalsePracticeEntity.QtListBean.OpListBean> opList) {
        // A null argument is ignored and the current options are kept; an empty list clears them.
        if (opList != null) {
            list.clear();
            list.addAll(opList);
            notifyDataSetChanged();
        }
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    /**
     * Returns the backing list itself, so changes made through it show after the next
     * notifyDataSetChanged.
     */
    public List<TrueOrFalsePracticeEntity.QtListBean.OpListBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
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
        ViewHolder holder;
        // The TextView is looked up once per inflated row and kept in the view's tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_true_or_false_option, null);
            holder.option = (TextView) convertView.findViewById(R.id.tv_option);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (TextUtils.equals(list.get(position).getXh(),"A")){
            holder.option.setText("对");
        }else if (TextUtils.equals(list.get(position).getXh(),"B")){
            holder.option.setText("错");
        }
        // Compared as a string; null or any value other than "1" takes the answer-colored branch.
        if (TextUtils.equals(questionType,"1")){
            holder.option.setBackground(context.getResources().getDrawable(R.drawable.bg_f5f5f5_radio_7));
            holder.option.setTextColor(context.getResources().getColor(R.color.tv_default_color));
        }else {
            if (list.get(position).isUserAnswer()){//用户选择了相应答案
                if (TextUtils.equals(list.get(position).getIsAnswer(),"1")){//正确答案1
                    holder.option.setBackground(context.getResources().getDrawable(R.drawable.media_bg_e8f2fd_radio_7));
                    holder.option.setTextColor(context.getResources().getColor(R.color.tv_default_blue));
                }else {//不是正确答案0
                    holder.option.setBackground(context.getResources().getDrawable(R.drawable.media_bg_fdecec_radio_7));
                    holder.option.setTextColor(context.getResources().getColor(R.color.color_red));
                }
            }else {//用户没有选择相应答案
                holder.option.setBackground(context.getResources().getDrawable(R.drawable.bg_f5f5f5_radio_7));
                holder.option.setTextColor(context.getResources().getColor(R.color.tv_default_color));
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView option;
    }
}
