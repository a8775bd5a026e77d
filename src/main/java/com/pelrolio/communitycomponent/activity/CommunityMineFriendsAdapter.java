/*
 * Backs a ListView with its own copy of the entries. Each row shows an avatar, a name, an action
 * and a fan count. In fans mode (type 2) a row also shows a focus icon, and tapping it reports the
 * row position to the listener. addList swaps in a full new copy and refreshes. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.pelrolio.communitycomponent.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.entity.CommunityFansEntity;
import com.pelrolio.library.widgets.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Description:我的好友界面，适配器
 */

public class CommunityMineFriendsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Internal copy; later changes to the caller's list are only seen after the next addList.
     */
    private ArrayList<CommunityFansEntity> arrayList = new ArrayList<>();
    private LayoutInflater inflater;
    private int type;
    /**
     * Must match the activity's FANS code; any other type shows the arrow instead of the focus
     * icon.
     */
    private final int FANS = 2;
    private FocusClikListener listener;

    public CommunityMineFriendsAdapter(Context context, int type, FocusClikListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void addList(ArrayList<CommunityFansEntity> list) {
        // Clearing first means each call leaves exactly the given entries, not an accumulation.
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // position must be below getCount, i.e. within the current copy.
        final CommunityFansEntity fansEntity = arrayList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the row layout's own root layout parameters are not applied.
            convertView = inflater.inflate(R.layout.community_item_mine_friend, null);
            holder.icon = (RoundImageView) convertView.findViewById(R.id.item_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_name);
            holder.tvActions = (TextView) convertView.findViewById(R.id.item_action);
            holder.tvFans = (TextView) convertView.findViewById(R.id.item_fans);
            holder.ivArrows = (ImageView) convertView.findViewById(R.id.item_arrows);
            holder.ivFocus = (ImageView) convertView.findViewById(R.id.item_focus);
            // The holder rides on the view's tag so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The launcher icon shows while the avatar loads and stays if loading fails.
        Picasso.with(context).load(fansEntity.getUserIcon())
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round)
                .into(holder.icon);
        holder.tvName.setText(fansEntity.getUserName());
        holder.tvActions.setText(fansEntity.getAction());
        holder.tvFans.setText(fansEntity.getFansNum());

        // Both branches set visibility explicitly because a recycled row may carry the other
        // mode's state.
        if (type == FANS) {
            holder.ivFocus.setVisibility(View.VISIBLE);
            holder.ivArrows.setVisibility(View.GONE);
            // A focused entry gets community_mine_focus; an unfocused one gets
            // community_mine_isfocus.
            if (fansEntity.isFocus()) {
                holder.ivFocus.setImageResource(R.mipmap.community_mine_focus);
            } else {
                holder.ivFocus.setImageResource(R.mipmap.community_mine_isfocus);
            }

            // A fresh listener is bound on every call, capturing the current position, so a
            // recycled row reports its new index.
            holder.ivFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.goFocus(position);
                }
            });
        } else {
            holder.ivFocus.setVisibility(View.GONE);
            holder.ivArrows.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        RoundImageView icon;
        TextView tvName, tvActions, tvFans;
        ImageView ivArrows;
        ImageView ivFocus;
    }

    /**
     * Implemented by the hosting activity, which maps the position back into its own list.
     */
    public interface FocusClikListener {
        void goFocus(int position);
    }
}
