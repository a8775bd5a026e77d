/*
 * Binds a list of post-detail comments to ListView rows. addList replaces the held data and
 * refreshes the list, and getView fills each row with avatar, name, text, time, like state and up
 * to two reply previews. A tap on the like area plays an animation and calls goZan, which marks
 * the entry liked, raises its count in memory and refreshes so getView redraws the row. Taps on
 * the reply block and on the avatar go to the ReplyDetailsListener with the row position, and the
 * caller decides what happens next. Row views are reused through a ViewHolder kept in each row's
 * tag.
 */
package com.pelrolio.communitycomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.entity.CommunityPostDetailEntity;
import com.pelrolio.communitycomponent.utils.CommunityTimeUtils;
import com.pelrolio.communitycomponent.widgets.content.CommunityFillContent;
import com.pelrolio.library.widgets.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    //存所有帖子的集合
    private ArrayList<CommunityPostDetailEntity> postDetailEntities = new ArrayList<>();
    /**
     * Receives taps on the reply block and the avatar. It is called without a null check, so it
     * must be non-null whenever rows can be tapped.
     */
    private ReplyDetailsListener listener;

    public CommunityPostDetailAdapter(Context context, ReplyDetailsListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows rather than appending to them. The adapter keeps its own list, so later
     * changes to the passed list don't show until addList is called again. The entity objects
     * themselves are shared, and goZan changes them. A null argument makes addAll throw after the
     * old rows are already cleared.
     */
    public void addList(ArrayList<CommunityPostDetailEntity> postDetailEntities) {
        this.postDetailEntities.clear();
        this.postDetailEntities.addAll(postDetailEntities);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return postDetailEntities.size();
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
    public View getView(final int position,View mView, ViewGroup parent) {
        // The position must be below getCount, which is the size of this same list.
        CommunityPostDetailEntity detailEntity = postDetailEntities.get(position);
        ViewHolder holder = null;
        // Only a fresh row pays for inflation and the findViewById lookups. A recycled row gets
        // its holder back from the tag set below.
        if (mView == null){
            holder = new ViewHolder();
            mView = inflater.inflate(R.layout.community_item_postdetails,null);
            holder.icon = (RoundImageView) mView.findViewById(R.id.item_icon);
            holder.tvName = (TextView) mView.findViewById(R.id.item_name);
            holder.tvComment = (TextView) mView.findViewById(R.id.item_comment_content);
            holder.llReply = (LinearLayout) mView.findViewById(R.id.item_reply_linearLayout);
            holder.tvReply1 = (TextView) mView.findViewById(R.id.item_reply_content1);
            holder.tvReply2 = (TextView) mView.findViewById(R.id.item_reply_content2);
            holder.rlReplyRl = (RelativeLayout) mView.findViewById(R.id.item_reply_content_ll);
            holder.tvReplyNum = (TextView) mView.findViewById(R.id.item_reply_num);
            holder.tvTime = (TextView) mView.findViewById(R.id.item_time);
            //我要回复
            holder.ivReply = (ImageView)mView.findViewById(R.id.item_reply);
            holder.llZan = (LinearLayout) mView.findViewById(R.id.item_ll_zan);
            holder.ivZan = (ImageView) mView.findViewById(R.id.item_iv_zan);
            holder.tvZan = (TextView) mView.findViewById(R.id.item_tv_zan);

            holder.line = mView.findViewById(R.id.item_line);

            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }
        //给item界面填充数据
        Picasso.with(context).load(detailEntity.getUserIcon()).placeholder(R.mipmap.community_default_icon)
                .error(R.mipmap.community_default_icon).into(holder.icon);
        holder.tvName.setText(detailEntity.getUserName());
        holder.tvComment.setText(detailEntity.getContent());
        // The stored time is a long and is passed on as its decimal string, e.g. 1500000000
        // becomes "1500000000".
        holder.tvTime.setText(CommunityTimeUtils.timedate(String.valueOf(detailEntity.getTime())));
        // Appending "" turns the int count into text. A bare int would be taken as a resource id
        // instead.
        holder.tvZan.setText(detailEntity.getZanNum()+"");
        //回复
        List<CommunityPostDetailEntity.ReplyListEntity> replyList = detailEntity.getReplyList();
        // Rows are recycled, so each branch sets every reply view's visibility explicitly.
        // Otherwise a row that showed three replies would keep stale previews when reused for a
        // post with one.
        if (replyList != null){
            if (replyList.size() == 0){
                //没有回复
                holder.llReply.setVisibility(View.GONE);
            } else if (replyList.size() > 0 && replyList.size() <2){
                //有一条回复
                holder.llReply.setVisibility(View.VISIBLE);
                // The size tests work out to exactly 1, exactly 2, and 3 or more. A row with one
                // reply hides the second line and the count bar.
                holder.tvReply1.setVisibility(View.VISIBLE);
                holder.tvReply2.setVisibility(View.GONE);
                holder.rlReplyRl.setVisibility(View.GONE);
                //一个回复
                CommunityFillContent.setReplyContent(context,replyList.get(0).getReplyName()
                        ,replyList.get(0).getReplyContent(),holder.tvReply1);
            } else if (replyList.size() >1 && replyList.size() < 3 ){
                //两条回复
                holder.llReply.setVisibility(View.VISIBLE);
                // With two replies both preview lines are filled, and the count bar stays hidden
                // because no reply is left out.
                holder.tvReply1.setVisibility(View.VISIBLE);
                holder.tvReply2.setVisibility(View.VISIBLE);
                holder.rlReplyRl.setVisibility(View.GONE);
                //第一个回复
                CommunityFillContent.setReplyContent(context,replyList.get(0).getReplyName()
                        ,replyList.get(0).getReplyContent(),holder.tvReply1);
                //第二个回复
                CommunityFillContent.setReplyContent(context,replyList.get(1).getReplyName()
                        ,replyList.get(1).getReplyContent(),holder.tvReply2);
            } else {
                //超出两条回复，引入第三个布局
                holder.llReply.setVisibility(View.VISIBLE);
                //第一个布局，回复
                holder.tvReply1.setVisibility(View.VISIBLE);
                holder.tvReply2.setVisibility(View.VISIBLE);
                // With three or more replies, only the first two are previewed and the count bar
                // is shown as well.
                holder.rlReplyRl.setVisibility(View.VISIBLE);
                //第一个回复
                CommunityFillContent.setReplyContent(context,replyList.get(0).getReplyName()
                        ,replyList.get(0).getReplyContent(),holder.tvReply1);
                //第二个回复
                CommunityFillContent.setReplyContent(context,replyList.get(1).getReplyName()
                        ,replyList.get(1).getReplyContent(),holder.tvReply2);

                // The total counts all replies, including the two previewed, e.g. 5 replies gives
                // "共5条回复".
                holder.tvReplyNum.setText("共"+replyList.size()+"条回复");
            }
        } else {
            // A null reply list is handled like an empty one and hides the whole reply block.
            holder.llReply.setVisibility(View.GONE);
        }
        //是否点赞
        if (detailEntity.isFlag()){
            // Like state sets both the icon and the count color. Both branches set them, so a
            // recycled row doesn't keep the previous post's look.
            holder.ivZan.setImageResource(R.mipmap.community_iszan);
            holder.tvZan.setTextColor(context.getResources().getColor(R.color.community_home_name));
        } else {
            holder.ivZan.setImageResource(R.mipmap.community_zan);
            holder.tvZan.setTextColor(context.getResources().getColor(R.color.community_home_time));
        }
        // The anonymous listener below can only capture final locals, hence this final copy of the
        // holder.
        final ViewHolder holder1 = holder;
        //点击赞
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation runs before goZan even when the post is already liked, and in that
                // case goZan changes nothing.
                Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.community_zan);
                holder1.ivZan.startAnimation(loadAnimation);
                //传入position，寻找是哪条数据
                goZan(position);
            }
        });
        // Listeners are set again on every bind, so a recycled row reports its current position,
        // not the one it had when first created.
        holder.llReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goReplyDetail(position);
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.iconFriend(position);
            }
        });

        return mView;
    }

    /**
     * Liking only goes one way and is kept in memory. An entry already liked returns early.
     * Otherwise the flag is set and the count rises by one, e.g. 7 becomes 8, and
     * notifyDataSetChanged makes getView redraw the icon and color. Nothing here calls the
     * listener, so a like isn't reported outside the adapter.
     */
    private void goZan(int position){
        CommunityPostDetailEntity detailEntity = postDetailEntities.get(position);
        if (detailEntity.isFlag()){
            return;
        }
        detailEntity.setFlag(true);
        detailEntity.setZanNum(detailEntity.getZanNum() + 1);
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views and is stored as that row's tag, so rebinding a reused row skips
     * the findViewById lookups.
     */
    private class ViewHolder {
        RoundImageView icon;//头像
        TextView tvName;//名字
        TextView tvComment;//评论内容
        LinearLayout llReply;
        TextView tvReply1;
        TextView tvReply2;
        TextView tvReplyNum;
        RelativeLayout rlReplyRl;
        TextView tvTime;//时间
        ImageView ivReply;//回复
        LinearLayout llZan;
        ImageView ivZan;
        TextView tvZan;
        View line;
    }

    /**
     * Implemented by the host screen. Both methods get the position as passed to getView, which
     * indexes the list last given to addList.
     */
    public interface ReplyDetailsListener{
        void goReplyDetail(int position);

        //头像监听
        void iconFriend(int position);
    }
}
