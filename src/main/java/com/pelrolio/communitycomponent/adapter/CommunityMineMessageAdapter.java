/*
 * Lists a page of messages in a ListView. addList copies the entries into the adapter's own list,
 * so the caller's later changes show only on the next addList. Each row loads the writer's icon,
 * with one default image for both loading and failure, and formats the time through
 * CommunityTimeUtils. Taps on the icon and on the reply button reach the MessageClickListener as
 * the row's position.
 */
package com.pelrolio.communitycomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.entity.CommunityMessageEntity;
import com.pelrolio.communitycomponent.utils.CommunityTimeUtils;
import com.pelrolio.library.widgets.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of a message page: the writer's head (opens their home page), name, time and text, and
 * a reply button.
 */
public class CommunityMineMessageAdapter extends BaseAdapter {

    private final Context context;
    /** The page's kind, as CommunityMessageFragment was made with. */
    private final int type;
    private final MessageClickListener listener;
    /**
     * Owned by the adapter; addList replaces its whole contents.
     */
    private final ArrayList<CommunityMessageEntity> list = new ArrayList<>();

    /** Taps on a row's head and reply button. */
    public interface MessageClickListener {
        void iconFriend(int position);

        void toReply(int position);
    }

    public CommunityMineMessageAdapter(Context context, int type, MessageClickListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    /** Shows a copy of the given messages. */
    public void addList(ArrayList<CommunityMessageEntity> messages) {
        // Clearing first means each call shows exactly the given messages rather than adding them
        // to the ones before.
        list.clear();
        list.addAll(messages);
        notifyDataSetChanged();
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
        // The id is just the position, so ids change whenever addList reorders or replaces the
        // rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused when one is offered. That is why every view below, listeners included,
        // is set again, so a recycled row shows nothing of its previous message.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.community_item_message, parent, false);
        }
        CommunityMessageEntity entity = list.get(position);
        RoundImageView icon = (RoundImageView) convertView.findViewById(R.id.item_icon);
        // The time is in seconds and goes to CommunityTimeUtils.timedate as a decimal string.
        Picasso.with(context).load(entity.getUserIcon()).placeholder(R.mipmap.community_default_icon)
                .error(R.mipmap.community_default_icon).into(icon);
        ((TextView) convertView.findViewById(R.id.item_name)).setText(entity.getUserName());
        ((TextView) convertView.findViewById(R.id.item_time)).setText(CommunityTimeUtils.timedate(String.valueOf(entity.getTime())));
        ((TextView) convertView.findViewById(R.id.item_comment_content)).setText(entity.getContent());
        // Listeners are replaced on each bind and capture this call's position, so a recycled row
        // reports the message it now shows.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.iconFriend(position);
            }
        });
        convertView.findViewById(R.id.item_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toReply(position);
            }
        });
        return convertView;
    }
}
