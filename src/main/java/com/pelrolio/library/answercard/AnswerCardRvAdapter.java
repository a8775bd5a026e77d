/*
 * Renders an answer card: each list row shows a question-type label above a grid of numbered
 * cells, one per card in that row's entity. Every call to convert installs a fresh grid adapter
 * and click listener over that row's card list. Checked cards get the selected background and
 * white text, and the rest get the unselected background and dark text. Tapping a cell passes the
 * card's own stored position, not the grid index, to the AddClickListener given at construction.
 */
package com.pelrolio.library.answercard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.library.R;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.widgets.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardRvAdapter extends BaseRecycleViewAdapter<AnswerCardEntity> {
    /**
     * Grid cells are inflated with this context, so setContext must be called before any row is
     * bound.
     */
    private Context context;
    AddClickListener addClickListener;
    public AnswerCardRvAdapter(List<AnswerCardEntity> dataList,AddClickListener addClickListener) {
        super(dataList);
       this.addClickListener=addClickListener;
    }
    public void setContext(Context context){
        this.context=context;
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.answer_card_rv_item;
    }
    /**
     * Keeps the cell's number TextView on the cell through setTag, so findViewById runs only once
     * per inflated cell.
     */
    class GvViewHolder {
        TextView textView;
    }
    /**
     * Receives the position stored in the tapped card, not the cell's grid index.
     */
    public interface AddClickListener{
        public void addClick(int position);
    }
    @Override
    public void convert(final BaseRVViewHolder holder, final AnswerCardEntity answerCardEntity, final int position) {
        final TextView questionType = (TextView) holder.getView(R.id.answer_card_qtype);
        final WrapHeightGridView gridView = (WrapHeightGridView) holder.getView(R.id.answer_card_gv);
        questionType.setText(answerCardEntity.getQuestionType());

        final ArrayList<AnswerCardEntity.Card> cards = answerCardEntity.getCards();

        // A new adapter is made on each bind so the grid reads this row's card list; a recycled
        // row never shows the previous row's cards.
        gridView.setAdapter(new BaseAdapter() {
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
                // A new cell is inflated and tagged only when the grid offers no view to reuse;
                // otherwise the tagged holder is read back.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.answer_card_gv_item, null);
                    viewHolder = new GvViewHolder();
                    viewHolder.textView = (TextView) convertView.findViewById(R.id.answer_card_q_num);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (GvViewHolder) convertView.getTag();
                }
                viewHolder.textView.setText(cards.get(position).getQuestionSort());
                // Both branches set the background and the text colour, so a reused cell never
                // keeps the look of its previous state.
                if(cards.get(position).isChecked()){
                    viewHolder.textView.setBackgroundResource(R.drawable.item_answer_card_bg);
                    viewHolder.textView.setTextColor(Color.parseColor("#ffffff"));

                }else{
                    viewHolder.textView.setBackgroundResource(R.drawable.item_answer_card_bg_unselect);
                    viewHolder.textView.setTextColor(Color.parseColor("#333333"));

                }
                return convertView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid index is translated through the card; for example, tapping index 2
                // reports cards.get(2).getPosition(), whatever value that card holds.
                int questionPosition = cards.get(position).getPosition();
                addClickListener.addClick(questionPosition);

            }
        });
    }
}
