/*
 * Shows a list of community posts in a RecyclerView, choosing one of two row layouts from each
 * post's type value. addList replaces the adapter's backing list and refreshes. onBindViewHolder
 * then fills each row through CommunityFillContent, showing either a picture grid or a video
 * player. It also passes taps to the ClickListener with the row position and marks group headers
 * by comparing each row's sticky text with the row above. Follow and like taps change the entity
 * stored in actionList and then call notifyDataSetChanged, so every visible row is rebound from
 * the updated data.
 */
package com.pelrolio.communitycomponent.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.entity.CommunityAllPostEntity;
import com.pelrolio.communitycomponent.widgets.content.CommunityFillContent;
import com.pelrolio.library.widgets.RoundImageView;
import com.lzy.ninegrid.NineGridView;

import java.util.ArrayList;

public class CommunityFriendHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Owned by the adapter: addList copies the caller's entries into it, so adding to or removing
     * from the caller's list later has no effect until addList runs again, though the entity
     * objects themselves are shared.
     */
    private ArrayList<CommunityAllPostEntity> actionList = new ArrayList<CommunityAllPostEntity>();

    /**
     * Compared with each entity's getType() in onCreateViewHolder: 1 inflates the original-post
     * layout and 2 inflates the retweet layout.
     */
    private static final int TYPE_ORINGIN_ITEM = 1;
    private static final int TYPE_RETWEET_ITEM = 2;
    private ClickListener clickListener;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Tag values put on each bound row's itemView. FIRST marks position 0, HAS marks a row whose
     * sticky text differs from the row above, and NONE marks a row whose sticky text matches it.
     */
    public static final int FIRST_STICKY_VIEW  = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;


    /**
     * The inflater is built once from the given context and reused for every row created later.
     */
    public CommunityFriendHomeAdapter(Context context, ClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clear and then addAll replaces the contents instead of appending. An empty argument empties
     * the adapter, and the full refresh rebinds every visible row.
     */
    public void addList(ArrayList<CommunityAllPostEntity> actionList){
        this.actionList.clear();
        this.actionList.addAll(actionList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is taken straight from the entity, so each row's layout follows its data
        // rather than its position.
        return actionList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (TYPE_ORINGIN_ITEM == viewType) {
            // The parent is passed so the inflated view gets the parent's layout params, and false
            // leaves attaching the view to the RecyclerView.
            view = inflater.inflate(R.layout.community_item_friend_original, parent, false);
            holder = new OriginalViewHolder(view);
        } else if (TYPE_RETWEET_ITEM == viewType) {
            view = inflater.inflate(R.layout.community_home_item_retweet, parent, false);
            holder = new RetweetViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Captured as final so the listeners below read and change this same entity object inside
        // actionList.
        final CommunityAllPostEntity entity = actionList.get(position);
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder viewHolder = (OriginalViewHolder) holder;
            CommunityFillContent.setUserInfo(context, entity, viewHolder.ivIcon, viewHolder.name, viewHolder.time);
            CommunityFillContent.setOriginal(context, entity, viewHolder.tvContent, viewHolder.tvRetweet, viewHolder.tvReply, viewHolder.tvZan, viewHolder.ivZan);
            // Both media views are hidden first because a recycled holder keeps the visibility
            // left by the post it showed before.
            viewHolder.nineGrid.setVisibility(View.GONE);
            viewHolder.videoplayer.setVisibility(View.GONE);
            if (entity.getPicturList() != null && entity.getPicturList().size() != 0) {
                viewHolder.nineGrid.setVisibility(View.VISIBLE);
                viewHolder.videoplayer.setVisibility(View.GONE);
                CommunityFillContent.setPicture(context, entity.getPicturList(), viewHolder.nineGrid);
            }
            // The video check runs after the picture check, so a post with both pictures and a url
            // ends with the grid hidden and the player visible.
            if (!TextUtils.isEmpty(entity.getUrl())) {
                viewHolder.nineGrid.setVisibility(View.GONE);
                viewHolder.videoplayer.setVisibility(View.VISIBLE);
                CommunityFillContent.setVideo(context, entity.getUrl(), viewHolder.videoplayer);
            }
            // Sets the follow area from the entity's current focus flag; the tap handler below
            // flips that flag.
            CommunityFillContent.setFocus(context, entity.getFocus(), viewHolder.rlAttention, viewHolder.tvAttention);
            viewHolder.rlMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed to each listener is the one captured when this row was
                    // bound.
                    clickListener.menuShow(position);
                }
            });
            viewHolder.rlRetweet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.retweet(position);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both layouts report item clicks with type 1.
                    clickListener.onItemClick(position,1);
                }
            });

            viewHolder.rlAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is swapped for the progress bar at once. After 3000 ms, posted on
                    // the row's linearLayout so it runs on the UI thread, the focus flag is
                    // inverted from the value read at tap time (true becomes false), the label
                    // returns and the whole list is refreshed.
                    viewHolder.tvAttention.setVisibility(View.GONE);
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    if (entity.getFocus()) {
                        viewHolder.linearLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                entity.setFocus(false);
                                viewHolder.tvAttention.setVisibility(View.VISIBLE);
                                viewHolder.progressBar.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }
                        },3000);
                    } else {
                        viewHolder.linearLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                entity.setFocus(true);
                                viewHolder.tvAttention.setVisibility(View.VISIBLE);
                                viewHolder.progressBar.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }
                        },3000);
                    }
                }
            });

            viewHolder.rlZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The animation starts on every tap, even when goZan returns early because the
                    // post is already liked.
                    viewHolder.ivZan.startAnimation(AnimationUtils.loadAnimation(context, R.anim.community_zan));
                    goZan(position);
                }
            });

            viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.iconFriend(position);
                }
            });
            // Worked example with sticky values A, A, B: row 0 shows header A and is tagged FIRST,
            // row 1 hides its header and is tagged NONE, and row 2 shows header B and is tagged
            // HAS.
            if (position == 0) {
                viewHolder.tvHead.setVisibility(View.VISIBLE);
                viewHolder.tvHead.setText(entity.getSticky());
                viewHolder.itemView.setTag(FIRST_STICKY_VIEW);
            } else {
                // TextUtils.equals returns true when both values are null, so consecutive rows
                // with no sticky text share one group and the later row shows no header.
                if (!TextUtils.equals(entity.getSticky(),actionList.get(position-1).getSticky())){
                    viewHolder.tvHead.setVisibility(View.VISIBLE);
                    viewHolder.tvHead.setText(entity.getSticky());
                    viewHolder.itemView.setTag(HAS_STICKY_VIEW);
                }else {
                    viewHolder.tvHead.setVisibility(View.GONE);
                    viewHolder.itemView.setTag(NONE_STICKY_VIEW);
                }
            }
            // Every row gets its group text as content description, whether or not its header is
            // shown.
            viewHolder.itemView.setContentDescription(entity.getSticky());
        } else {
            // Any holder that is not an OriginalViewHolder is cast here. The steps below repeat
            // the original-layout branch on the retweet layout, so a change to one branch usually
            // needs the same change in the other.
            final RetweetViewHolder viewHolder = (RetweetViewHolder) holder;
            CommunityFillContent.setUserInfo(context, entity, viewHolder.ivIcon, viewHolder.name, viewHolder.time);
            CommunityFillContent.setOriginal(context, entity, viewHolder.tvContent, viewHolder.tvRetweet, viewHolder.tvReply, viewHolder.tvZan, viewHolder.ivZan);
            // Same reset as the original branch, so media from a recycled post does not remain
            // visible.
            viewHolder.nineGrid.setVisibility(View.GONE);
            viewHolder.videoplayer.setVisibility(View.GONE);
            if (entity.getPicturList() != null && entity.getPicturList().size() != 0) {
                viewHolder.nineGrid.setVisibility(View.VISIBLE);
                viewHolder.videoplayer.setVisibility(View.GONE);
                CommunityFillContent.setPicture(context, entity.getPicturList(), viewHolder.nineGrid);
            }
            // As in the original branch, a non-empty url wins over a picture list.
            if (!TextUtils.isEmpty(entity.getUrl())) {
                viewHolder.nineGrid.setVisibility(View.GONE);
                viewHolder.videoplayer.setVisibility(View.VISIBLE);
                CommunityFillContent.setVideo(context, entity.getUrl(), viewHolder.videoplayer);
            }
            CommunityFillContent.setFocus(context, entity.getFocus(), viewHolder.rlAttention, viewHolder.tvAttention);
            viewHolder.rlMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.menuShow(position);
                }
            });
            viewHolder.rlRetweet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.retweet(position);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position,1);
                }
            });

            viewHolder.rlAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same delayed follow toggle as the original branch: a 3000 ms wait, then the
                    // flag is inverted and the list refreshed.
                    viewHolder.tvAttention.setVisibility(View.GONE);
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    if (entity.getFocus()) {
                        viewHolder.linearLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                entity.setFocus(false);
                                viewHolder.tvAttention.setVisibility(View.VISIBLE);
                                viewHolder.progressBar.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }
                        },3000);
                    } else {
                        viewHolder.linearLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                entity.setFocus(true);
                                viewHolder.tvAttention.setVisibility(View.VISIBLE);
                                viewHolder.progressBar.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }
                        },3000);
                    }
                }
            });

            viewHolder.rlZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The animation and the like run through the same goZan as the original
                    // layout.
                    viewHolder.ivZan.startAnimation(AnimationUtils.loadAnimation(context, R.anim.community_zan));
                    goZan(position);
                }
            });

            viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.iconFriend(position);
                }
            });
            // The header grouping matches the original branch, so both row types take part in the
            // same sticky groups.
            if (position == 0) {
                viewHolder.tvHead.setVisibility(View.VISIBLE);
                viewHolder.tvHead.setText(entity.getSticky());
                viewHolder.itemView.setTag(FIRST_STICKY_VIEW);
            } else {
                if (!TextUtils.equals(entity.getSticky(),actionList.get(position-1).getSticky())){
                    viewHolder.tvHead.setVisibility(View.VISIBLE);
                    viewHolder.tvHead.setText(entity.getSticky());
                    viewHolder.itemView.setTag(HAS_STICKY_VIEW);
                }else {
                    viewHolder.tvHead.setVisibility(View.GONE);
                    viewHolder.itemView.setTag(NONE_STICKY_VIEW);
                }
            }
            // Applied on every row, as in the original branch.
            viewHolder.itemView.setContentDescription(entity.getSticky());
        }
    }

    @Override
    public int getItemCount() {
        // One row per entity, with no extra header or footer rows; headers are drawn inside the
        // rows themselves.
        return actionList.size();
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding reuses the references
     * instead of searching the view tree.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        private ImageView line;
        private LinearLayout linearLayout;
        private RoundImageView ivIcon;
        private TextView name, time,tvAttention;
        private TextView tvHead;
        private TextView tvContent;
        private NineGridView nineGrid;
        private JZVideoPlayerStandard videoplayer;
        private TextView tvRetweet,tvReply, tvZan;
        private ImageView ivZan;
        private RelativeLayout rlAttention,rlRetweet,rlZan, rlMenu,rlReply;
        private ProgressBar progressBar;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            line = (ImageView) itemView.findViewById(R.id.line);
            // The divider line is hidden once at creation, and binding never shows it again.
            line.setVisibility(View.GONE);
            tvHead = (TextView) itemView.findViewById(R.id.tv_sticky_header_view);
            ivIcon = (RoundImageView) itemView.findViewById(R.id.commun_home_item_toolbar_image);
            name = (TextView) itemView.findViewById(R.id.commun_home_item_toolbar_name);
            time = (TextView) itemView.findViewById(R.id.commun_home_item_toolbar_time);
            rlAttention = (RelativeLayout) itemView.findViewById(R.id.commun_home_item_toolbar_rl_attention);
            tvAttention = (TextView) itemView.findViewById(R.id.commun_home_item_toolbar_tv_attention);
            progressBar = (ProgressBar)itemView.findViewById(R.id.commun_home_item_toolbar_progress);

            tvContent = (TextView) itemView.findViewById(R.id.item_weibo_Content);
            nineGrid = (NineGridView) itemView.findViewById(R.id.item_nineGrid);
            videoplayer = (JZVideoPlayerStandard) itemView.findViewById(R.id.item_videoplayer);
            // In binding, linearLayout is used only to post the delayed follow result.
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);

            rlMenu = (RelativeLayout) itemView.findViewById(R.id.item_rl_menu);
            rlRetweet = (RelativeLayout) itemView.findViewById(R.id.item_rl_retweet);
            tvRetweet = (TextView) itemView.findViewById(R.id.item_tv_retweet);
            rlReply = (RelativeLayout) itemView.findViewById(R.id.item_rl_reply);
            tvReply = (TextView) itemView.findViewById(R.id.item_tv_reply);
            rlZan = (RelativeLayout) itemView.findViewById(R.id.item_rl_zan);
            tvZan = (TextView) itemView.findViewById(R.id.item_tv_zan);
            ivZan = (ImageView) itemView.findViewById(R.id.item_iv_zan);
        }
    }

    /**
     * Uses the same view ids as the original holder, plus the retweetStatus_layout container of
     * the retweet layout.
     */
    protected class RetweetViewHolder extends RecyclerView.ViewHolder {

        private ImageView line;
        private LinearLayout llRetweet ,linearLayout;
        RoundImageView ivIcon;
        TextView name, time,tvAttention;
        private TextView tvHead;
        private TextView tvContent;
        NineGridView nineGrid;
        private JZVideoPlayerStandard videoplayer;
        private RelativeLayout rlMenu, rlRetweet, rlZan;
        RelativeLayout rlAttention;
        private TextView tvRetweet, tvReply, tvZan;
        private ImageView ivZan;
        ProgressBar progressBar;

        public RetweetViewHolder(View itemView) {
            super(itemView);
            line = (ImageView) itemView.findViewById(R.id.line);
            // Hidden here as in the original holder, for every retweet row.
            line.setVisibility(View.GONE);
            tvHead = (TextView) itemView.findViewById(R.id.tv_sticky_header_view);
            ivIcon = (RoundImageView) itemView.findViewById(R.id.commun_home_item_toolbar_image);
            name = (TextView) itemView.findViewById(R.id.commun_home_item_toolbar_name);
            time = (TextView) itemView.findViewById(R.id.commun_home_item_toolbar_time);
            rlAttention = (RelativeLayout) itemView.findViewById(R.id.commun_home_item_toolbar_rl_attention);
            tvAttention = (TextView) itemView.findViewById(R.id.commun_home_item_toolbar_tv_attention);
            progressBar = (ProgressBar)itemView.findViewById(R.id.commun_home_item_toolbar_progress);

            nineGrid = (NineGridView) itemView.findViewById(R.id.item_nineGrid);
            tvContent = (TextView) itemView.findViewById(R.id.item_weibo_Content);
            videoplayer = (JZVideoPlayerStandard) itemView.findViewById(R.id.item_videoplayer);
            rlMenu = (RelativeLayout) itemView.findViewById(R.id.item_rl_menu);
            rlRetweet = (RelativeLayout) itemView.findViewById(R.id.item_rl_retweet);
            tvRetweet = (TextView) itemView.findViewById(R.id.item_tv_retweet);
            tvReply = (TextView) itemView.findViewById(R.id.item_tv_reply);
            rlZan = (RelativeLayout) itemView.findViewById(R.id.item_rl_zan);
            tvZan = (TextView) itemView.findViewById(R.id.item_tv_zan);
            ivZan = (ImageView) itemView.findViewById(R.id.item_iv_zan);
            // As in the original holder, binding uses this only as the view to post the delayed
            // follow runnable on.
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            llRetweet = (LinearLayout) itemView.findViewById(R.id.retweetStatus_layout);
        }
    }

    /**
     * Marks the post as liked and adds one to the count: 5 becomes 6. A post already liked is
     * left as it is, so a second tap keeps 6.
     */
    private void goZan(int position) {
        // Looks up the entity by the position captured at bind time.
        CommunityAllPostEntity entity = actionList.get(position);
        if (entity.isZan()) {
            return;
        }
        entity.setZan(true);
        entity.setZanNum(entity.getZanNum() + 1);
        // A full refresh is used, so the changed like count and icon appear once the row is bound
        // again.
        notifyDataSetChanged();
    }

    //回调
    public interface ClickListener {

        /**
         * Called when a whole row is tapped; type is always 1 from this adapter.
         */
        void onItemClick(int position,int type);

        /**
         * Called from the row's menu area with the bound position.
         */
        void menuShow(int position);

        /**
         * Called when the avatar image is tapped.
         */
        void iconFriend(int position);

        /**
         * Called from the retweet area of either layout.
         */
        void  retweet(int position);
    }
}
