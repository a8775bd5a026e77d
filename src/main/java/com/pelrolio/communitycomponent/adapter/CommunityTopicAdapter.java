/*
 * Lists topic suggestions for a keyword, wrapping each as #topic# and colouring the keyword's
 * first occurrence in it. When the result list is empty, getCount and getItem both fall back to a
 * single row holding the keyword itself.
 */
package com.pelrolio.communitycomponent.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.communitycomponent.R;

import java.util.List;

/**
 * Topics found for a keyword, the keyword coloured in each; with none found, the keyword itself
 * is the one row.
 */
public class CommunityTopicAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    private final String keyword;

    public CommunityTopicAdapter(Context context, List<String> list, String keyword) {
        this.context = context;
        this.list = list;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // Never zero rows: an empty list still gives the keyword row.
        return list.isEmpty() ? 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.isEmpty() ? keyword : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.community_item_topic, parent, false);
        }
        // getItem supplies either the found topic or, on an empty list, the keyword.
        String topic = "#" + getItem(position) + "#";
        SpannableString text = new SpannableString(topic);
        // The search runs on the wrapped text and finds only the first match; a null or empty
        // keyword skips colouring. Example: keyword "law" and topic "civil law" give "#civil
        // law#", a match at 7, so characters 7 to 10 are coloured.
        int at = TextUtils.isEmpty(keyword) ? -1 : topic.indexOf(keyword);
        if (at >= 0) {
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.community_topic_)),
                    at, at + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView.findViewById(R.id.item_name)).setText(text);
        return convertView;
    }
}
