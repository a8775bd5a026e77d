/*
 * Shows the replies of one comment in a ListView, one row for each entry of the list given at
 * construction. getView fills in avatar, name, content, like count and like state, reusing row
 * views through a ViewHolder kept in the tag. Avatar taps are passed to ReplyDetailClickListener
 * with the row position.
 */
package com.pelrolio.communitycomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.entity.CommunityPostDetailEntity;
import com.pelrolio.library.widgets.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommunityReplyDetailsAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, not copied, so changes to it show up after a
     * refresh. It must be non-null, because getCount reads its size.
     */
    private List<CommunityPostDetailEntity.ReplyListEntity> replyList;
    private Context context;
    private final LayoutInflater inflater;
    private ReplyDetailClickListener listener;

    public CommunityReplyDetailsAdapter(Context context, List<CommunityPostDetailEntity.ReplyListEntity> replyList,ReplyDetailClickListener listener) {
        this.context = context;
        this.replyList = replyList;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return replyList.size();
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
    public View getView(final int position,View convertView, ViewGroup parent) {
        CommunityPostDetailEntity.ReplyListEntity entity = replyList.get(position);
        ViewHolder holder = null;
        // Inflation and view lookups happen only for a new row. A reused row takes its holder from
        // the tag.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.community_item_reply_details,null);
            holder.icon = (RoundImageView) convertView.findViewById(R.id.item_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_name);
            holder.ivZan = (ImageView)convertView.findViewById(R.id.item_iv_zan);
            holder.tvZan = (TextView)convertView.findViewById(R.id.item_tv_zan);
            holder.tvTime = (TextView)convertView.findViewById(R.id.item_time);
            holder.tvContent = (TextView)convertView.findViewById(R.id.item_content);

            holder.line = convertView.findViewById(R.id.item_line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //填充数据
        Picasso.with(context).load(entity.getReplyIcon()).placeholder(R.mipmap.community_default_icon)
                .error(R.mipmap.community_default_icon).into(holder.icon);
        holder.tvName.setText(entity.getReplyName());
        holder.tvTime.setText("1111111111");
        holder.tvContent.setText(entity.getReplyContent());
        // The count is shown as text. The like state below only changes how it looks, since these
        // rows have no like tap handler.
        holder.tvZan.setText(entity.getReplyZan()+"");
        //是否点赞
        if (entity.isReplyFlag()){
            // Icon and count color are set in both branches, so a reused row doesn't keep the
            // previous reply's like look.
            holder.ivZan.setImageResource(R.mipmap.community_iszan);
            holder.tvZan.setTextColor(context.getResources().getColor(R.color.community_home_name));
        } else {
            holder.ivZan.setImageResource(R.mipmap.community_zan);
            holder.tvZan.setTextColor(context.getResources().getColor(R.color.community_home_time));
        }
        // Set again on each bind, so a reused row reports its current position rather than an old
        // one.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.iconFriend(position);
            }
        });

        return convertView;
    }

    private class ViewHolder{
        RoundImageView icon;
        TextView tvName;
        ImageView ivZan;
        TextView tvZan;
        TextView tvTime;
        TextView tvContent;
        View line;
    }

    //回复界面点击监听
    public interface ReplyDetailClickListener{
        //头像点击
        void iconFriend(int position);
    }
}
