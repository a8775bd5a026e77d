/*
 * Renders an answer report as a list of question-type sections. Each row shows the type label and
 * a grid of question-number cells, each coloured by whether that answer was right. Tapping a cell
 * passes the card's own question position, not the cell's grid index, to AddClickListener.
 * setContext must be called before the rows are bound, because the grid cells are inflated with
 * that context.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.judicial.R;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.answercard.AnswerCardEntity;
import com.pelrolio.library.widgets.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class AnswerReportRvAdapter extends BaseRecycleViewAdapter<AnswerCardEntity> {
    /**
     * Used only to inflate grid cells; it is null until setContext is called.
     */
    private Context context;

    /**
     * Receives the question position of each tapped cell.
     */
    AddClickListener addClickListener;

    public AnswerReportRvAdapter(List<AnswerCardEntity> dataList, AddClickListener listener) {
        super(dataList);
        addClickListener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.answer_card_rv_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, AnswerCardEntity answerCardEntity, int position) {
        TextView tv = (TextView) holder.getView(R.id.answer_card_qtype);
        WrapHeightGridView gv = (WrapHeightGridView) holder.getView(R.id.answer_card_gv);
        tv.setText(answerCardEntity.getQuestionType());

        // Declared final so the inner grid adapter and click listener can capture this row's
        // cards. A new adapter and listener are created on every bind, so a recycled row shows the
        // cards of its new entity.
        final ArrayList<AnswerCardEntity.Card> cards = answerCardEntity.getCards();
        gv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return cards.size();
            }

            @Override
            public Object getItem(int position) {
                return cards.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GvViewHolder viewHolder;
                // Each grid cell caches its TextView in the view tag, so a reused convertView
                // skips the findViewById call.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.answer_card_gv_item, null);
                    viewHolder = new GvViewHolder();
                    viewHolder.textView = (TextView) convertView.findViewById(R.id.answer_card_q_num);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (GvViewHolder) convertView.getTag();
                }
                viewHolder.textView.setText(cards.get(position).getQuestionSort());


                // The background is set in both branches, because a reused cell may still carry
                // the other style.
                if(cards.get(position).isRight()){
                    //正确样式
                    viewHolder.textView.setBackgroundResource(R.drawable.item_answer_report_right_bg);
                }else {
                    //错误的样式
                    viewHolder.textView.setBackgroundResource(R.drawable.item_answer_report_error_bg);
                }


                return convertView;
            }
        });

        //设置点击事件
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid index and the question position can differ: for example, cell 0 in a
                // later section may carry a position such as 12, and only that position is
                // reported.
                int questionPosition = cards.get(position).getPosition();
                addClickListener.addClick(questionPosition);
            }
        });
    }

    /**
     * Implemented by the screen that jumps to a question at the given position.
     */
    public interface AddClickListener{
        void  addClick(int position);
    }

    class GvViewHolder {
        TextView textView;
    }
}
