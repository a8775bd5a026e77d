/*
 * Fills a list with the rows of a question-and-answer detail, using two row layouts. The layout is
 * chosen from the last character of each entry's position string: "2" gives the answer layout and
 * anything else the question layout. A question row at index 0 also shows the title, the collect
 * icon and a divider line. The collect state is set through addCollect, picks the icon, and is
 * handed to the listener when the icon is tapped. Row times show a relative form for today and a
 * shortened form otherwise.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.widgets.RoundImageView;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineQuestionDetailEntity;
import com.pelrolio.minecomponent.utils.MineFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的问答的问答详情的adapter
 */
public class MineAnswerDetailAdapter extends BaseAdapter {
    private Context context;
    private final LayoutInflater inflater;
    private CollectClickListener listener;
    /**
     * Owned by the adapter; addList replaces its contents instead of keeping the caller's list.
     */
    private List<MineQuestionDetailEntity.QuestAnsListEntity> arrayList = new ArrayList<>();
    /**
     * Null until addCollect is called; a value ending in "1" shows the collected icon.
     */
    private String ifCollect;
    /**
     * The view type values must stay within 0 to getViewTypeCount() - 1, as the list view
     * requires.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;

    public MineAnswerDetailAdapter(Context context, CollectClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Refreshes every row so the icon on the index 0 question row picks up the new state.
     */
    public void addCollect(String ifCollect) {
        this.ifCollect = ifCollect;
        notifyDataSetChanged();
    }

    /**
     * Clears, then copies, so each call replaces the rows rather than appending.
     */
    public void addList(List<MineQuestionDetailEntity.QuestAnsListEntity> arrayList) {
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, "11" and "13" give TYPE1, "12" gives TYPE2, and "5" falls through to TYPE1.
        String type = arrayList.get(position).getPosition();
        if (type.endsWith("1")||type.endsWith("3")) {
            return TYPE1;
        } else if (type.endsWith("2")) {
            return TYPE2;
        } else {
            return TYPE1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, which is two.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        final MineQuestionDetailEntity.QuestAnsListEntity entity = arrayList.get(position);
        int type = getItemViewType(position);
        // A new row is inflated and its holder stored in the tag; a recycled row has its holder
        // read back, and the list only passes in a row of the same view type.
        if (null == convertView) {
            switch (type) {
                case TYPE1:
                    holder1 = new ViewHolder1();
                    convertView = inflater.inflate(R.layout.mine_item_detail_question, null);
                    holder1.icon = (RoundImageView) convertView.findViewById(R.id.item_icon);
                    holder1.tvName = (TextView) convertView.findViewById(R.id.item_tv_name);
                    holder1.tvTitle = (TextView) convertView.findViewById(R.id.item_tv_title);
                    holder1.isCollect = (ImageView) convertView.findViewById(R.id.item_iv_collect);
                    holder1.tvContent = (TextView) convertView.findViewById(R.id.item_tv_content);
                    holder1.tvTime = (TextView) convertView.findViewById(R.id.item_tv_time);
                    holder1.line=convertView.findViewById(R.id.item_line);
                    convertView.setTag(holder1);
                    break;

                case TYPE2:
                    holder2 = new ViewHolder2();
                    convertView = inflater.inflate(R.layout.mine_item_detail_answer, null);
                    holder2.icon = (RoundImageView) convertView.findViewById(R.id.item_icon);
                    holder2.tvName = (TextView) convertView.findViewById(R.id.item_tv_name);
                    holder2.tvContent = (TextView) convertView.findViewById(R.id.item_tv_content);
                    holder2.tvTime = (TextView) convertView.findViewById(R.id.item_tv_time);
                    convertView.setTag(holder2);
                    break;
            }

        } else {
            switch (type) {
                case TYPE1:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;

                case TYPE2:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        // Every visibility is set in both directions, so a recycled row does not keep index 0's
        // header parts.
        switch (type) {
            case TYPE1:
                if (position == 0) {
                    holder1.isCollect.setVisibility(View.VISIBLE);
                    holder1.tvTitle.setVisibility(View.VISIBLE);
                    holder1.line.setVisibility(View.VISIBLE);
                } else {
                    holder1.isCollect.setVisibility(View.GONE);
                    holder1.tvTitle.setVisibility(View.GONE);
                    holder1.line.setVisibility(View.GONE);
                }
                // For example, "1" shows the collected icon, while "0", an empty string or null
                // shows the uncollected one.
                if (!(TextUtils.isEmpty(ifCollect))) {
                    if (ifCollect.endsWith("1")) {
                        holder1.isCollect.setImageResource(R.mipmap.mine_iscollect);
                    } else {
                        holder1.isCollect.setImageResource(R.mipmap.mine_nocollect);
                    }
                } else {
                    holder1.isCollect.setImageResource(R.mipmap.mine_nocollect);
                }
                // The title text is set only when non-empty.
                if (!(TextUtils.isEmpty(entity.getTitle()))) {
                    holder1.tvTitle.setText(entity.getTitle());
                }
                GlideUtils.imageLoader(context, entity.getLoadImage(), holder1.icon);
                holder1.tvName.setText(entity.getUserName());
                holder1.tvContent.setText(entity.getContent());
                // Both branches make the same call; only the flag passed to getDate changes the
                // format.
                boolean today = TimeUtils.isToday(entity.getQuestionTime());
                if (today) {
                    holder1.tvTime.setText(getDate(today, entity.getQuestionTime()));
                } else {
                    holder1.tvTime.setText(getDate(today, entity.getQuestionTime()));
                }
                // The click handler reads ifCollect when tapped, so the listener gets the current
                // state, not the state from when the row was bound.
                holder1.isCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.goCollect(ifCollect);
                    }
                });
                break;

            case TYPE2:
                GlideUtils.imageLoader(context, entity.getLoadImage(), holder2.icon);
                holder2.tvName.setText(entity.getUserName());
                holder2.tvContent.setText(entity.getAnswer());
                // Answer rows also take their time from getQuestionTime.
                boolean today2 = TimeUtils.isToday(entity.getQuestionTime());
                if (today2) {
                    holder2.tvTime.setText(getDate(today2, entity.getQuestionTime()));
                } else {
                    holder2.tvTime.setText(getDate(today2, entity.getQuestionTime()));
                }
                break;
        }

        return convertView;
    }

    /**
     * Today's times go through MineFileUtils.getTimeCompareSize; any other time loses its last
     * three characters, so a 19-character string becomes its first 16.
     */
    public String getDate(boolean flag, String date) {
        String time;
        if (flag) {
            time = MineFileUtils.getTimeCompareSize(date);
        } else {
            time = date.substring(0, date.length() - 3);
        }
        return time;
    }

    /**
     * Holds the views of a question row, including the title, collect icon and line that only
     * index 0 shows.
     */
    private class ViewHolder1 {
        RoundImageView icon;
        TextView tvName;
        TextView tvTitle;
        ImageView isCollect;
        TextView tvContent;
        TextView tvTime;
        View line;
    }

    /**
     * Holds the views of an answer row, which has no title, collect icon or line.
     */
    private class ViewHolder2 {
        RoundImageView icon;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
    }

    /**
     * Implemented by the screen to handle a tap on the collect icon; it receives the adapter's
     * collect string, which may be null.
     */
    public interface CollectClickListener {
        void goCollect(String isCollect);
    }
}
