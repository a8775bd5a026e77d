/*
 * Feeds a RecyclerView with community posts, turning each CommunityAllPostEntity into either an
 * original-post row or a retweet row. getItemViewType reads the post's own type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the header, text,
 * pictures or video through CommunityFillContent. It then wires each tap either to the
 * ClickListener or to a local state change. The adapter keeps its own list of posts, replaced as a
 * whole by addList or removeList. Follow and like taps change those post objects and then call
 * notifyDataSetChanged, so the next bind redraws them, while the screen mode given to the
 * constructor decides whether the delete label or the state icon shows.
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

public class CommunityHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Screen modes compared against the type field: 0 HOME, 1 ACTION, 2 TOPIC, 3 COLLECT. They are
     * separate from the view-type constants below, even though the values 1 and 2 appear in both
     * sets.
     */
    private final int ACTION = 1;
    private final int TOPIC = 2;
    private final int COLLECT = 3;
    private final int HOME = 0;
    private final LayoutInflater inflater;
    private Context context;
    private ClickListener clickListener;
    /**
     * Screen mode, fixed at construction and read only in onBindViewHolder to choose between the
     * delete label and the state icon.
     */
    private int type;
    //原微博
    private static final int TYPE_ORINGIN_ITEM = 1;
    //转发的微博
    private static final int TYPE_RETWEET_ITEM = 2;
    /**
     * The adapter's own list. addList and removeList copy references into it, so setFocus, setZan
     * and setZanNum in this class change the same entity objects that the caller's list also
     * holds.
     */
    private ArrayList<CommunityAllPostEntity> allPostEntity = new ArrayList<>();

    /**
     * A type outside HOME, ACTION, TOPIC and COLLECT matches none of the mode branches in
     * onBindViewHolder, so tvDelete and ivState keep whatever the layout or an earlier bind left
     * on them.
     */
    public CommunityHomeAdapter(Context context, ClickListener clickListener, int type) {
        this.context = context;
        this.type = type;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears first and then copies, so the given list replaces the current rows rather than adding
     * to them; an empty list leaves the adapter with zero items. A null argument makes addAll
     * throw after the old rows are already cleared.
     */
    public void addList(ArrayList<CommunityAllPostEntity> allPostEntity) {
        this.allPostEntity.clear();
        this.allPostEntity.addAll(allPostEntity);
        notifyDataSetChanged();
    }

    /**
     * Copies the list the same way addList does, but it does not call notifyDataSetChanged, so the
     * RecyclerView redraws only when some other call notifies it.
     */
    public void removeList(ArrayList<CommunityAllPostEntity> allPostEntity) {
        this.allPostEntity.clear();
        this.allPostEntity.addAll(allPostEntity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 builds an OriginalViewHolder and view type 2 builds a RetweetViewHolder; the
        // view type comes from getItemViewType, which reads the entity's getType.
        RecyclerView.ViewHolder holder = null;
        if (TYPE_ORINGIN_ITEM == viewType) {//原微博
            View view = inflater.inflate(R.layout.community_home_item_original, null);
            holder = new OriginalViewHolder(view);
        } else if (TYPE_RETWEET_ITEM == viewType) {//转发的微博
            View view = inflater.inflate(R.layout.community_home_item_retweet, null);
            holder = new RetweetViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Captured as final so that the click listeners and delayed runnables below act on this
        // exact entity object, not on whatever occupies the position later.
        final CommunityAllPostEntity allPostEntity = this.allPostEntity.get(position);

        // The two branches bind the same header, body, media, focus, like and mode logic. They
        // differ only in the holder class and the retweet row's extra llRetweet block and
        // item-click codes.
        if (holder instanceof OriginalViewHolder) {

            ((OriginalViewHolder) holder).rlAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((OriginalViewHolder) holder).tvAttention.setVisibility(View.GONE);
                    ((OriginalViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                }
            });
            //填充头部数据
            CommunityFillContent.setUserInfo(context, allPostEntity, ((OriginalViewHolder) holder).ivIcon, ((OriginalViewHolder) holder).name, ((OriginalViewHolder) holder).time);
            //填充中部分内容数据
            CommunityFillContent.setOriginal(context, allPostEntity, ((OriginalViewHolder) holder).tvContent, ((OriginalViewHolder) holder).tvRetweet, ((OriginalViewHolder) holder).tvReply, ((OriginalViewHolder) holder).tvZan, ((OriginalViewHolder) holder).ivZan);
            // A null or empty picture list skips the grid. Both views start hidden, and each branch
            // below shows its view only when its content is present.
            ((OriginalViewHolder) holder).nineGrid.setVisibility(View.GONE);
            ((OriginalViewHolder) holder).videoplayer.setVisibility(View.GONE);
            if (null != allPostEntity.getPicturList() && allPostEntity.getPicturList().size() != 0) {
                ((OriginalViewHolder) holder).nineGrid.setVisibility(View.VISIBLE);
                ((OriginalViewHolder) holder).videoplayer.setVisibility(View.GONE);
                //填充九宫格
                CommunityFillContent.setPicture(context, allPostEntity.getPicturList(), ((OriginalViewHolder) holder).nineGrid);
            }
            // Runs after the picture block, so a post that has both pictures and a non-empty url
            // ends with the grid hidden and only the video visible. TextUtils.isEmpty treats a
            // null url the same as a zero-length one, so both skip the video.
            if (!TextUtils.isEmpty(allPostEntity.getUrl())) {
                ((OriginalViewHolder) holder).nineGrid.setVisibility(View.GONE);
                ((OriginalViewHolder) holder).videoplayer.setVisibility(View.VISIBLE);
                CommunityFillContent.setVideo(context, allPostEntity.getUrl(), ((OriginalViewHolder) holder).videoplayer);
            }
            // Draws the follow button from the entity's current focus flag. After a follow toggle
            // calls notifyDataSetChanged, this rebind shows the new state.
            CommunityFillContent.setFocus(context, allPostEntity.getFocus(), ((OriginalViewHolder) holder).rlAttention, ((OriginalViewHolder) holder).tvAttention);
            //菜单
            ((OriginalViewHolder) holder).rlMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the adapter position at bind time; the listener receives it as
                    // is.
                    clickListener.menuShow(position);
                }
            });
            //转发
            ((OriginalViewHolder) holder).rlRetweet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.retweet(position);
                }
            });

            //条目
            ((OriginalViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second argument marks which area was tapped: 1 for an original row.
                    // Retweet rows pass 3 for the whole row and 2 for the embedded retweeted
                    // block.
                    clickListener.onItemClick(position, 1);
                }
            });
            //关注
            ((OriginalViewHolder) holder).rlAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((OriginalViewHolder) holder).tvAttention.setVisibility(View.GONE);
                    ((OriginalViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    //如果已经关注
                    if (allPostEntity.getFocus()) {
                        ((OriginalViewHolder) holder).linearLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 3000 ms after the tap, posted through the row's
                                // linearLayout onto the UI thread. Until then the progress bar
                                // shows and the flag is unchanged; for example, a focused post
                                // taps to spinning, and three seconds later focus becomes false.
                                allPostEntity.setFocus(false);
                                ((OriginalViewHolder) holder).tvAttention.setVisibility(View.VISIBLE);
                                ((OriginalViewHolder) holder).progressBar.setVisibility(View.GONE);
                                // Rebinds every row, so setFocus redraws the button from the
                                // flipped flag and any other row showing the same entity also
                                // updates.
                                notifyDataSetChanged();
                            }
                        }, 3000);
                    } else {//未关注
                        ((OriginalViewHolder) holder).linearLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same 3000 ms delay as the unfollow path, but sets focus to true;
                                // the spinner is hidden and the label shown again before the full
                                // rebind.
                                allPostEntity.setFocus(true);
                                ((OriginalViewHolder) holder).tvAttention.setVisibility(View.VISIBLE);
                                ((OriginalViewHolder) holder).progressBar.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }
                        }, 3000);
                    }
                }
            });
            //点赞
            ((OriginalViewHolder) holder).rlZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OriginalViewHolder) holder).ivZan.startAnimation(AnimationUtils.loadAnimation(context, R.anim.community_zan));
                    // The animation starts on every tap, but goZan changes the count only on the
                    // first like, because an entity whose isZan is already true returns early.
                    goZan(position);
                }
            });
            //头像
            ((OriginalViewHolder) holder).ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Avatar taps pass the bind-time position to the listener's iconFriend.
                    clickListener.iconFriend(position);
                }
            });
            // HOME hides delete and shows the menu icon; ACTION and TOPIC show delete and hide the
            // state icon; COLLECT hides delete and shows the state icon. For example, type 1 makes
            // tvDelete visible and ivState gone.
            if (HOME == type) {
                ((OriginalViewHolder) holder).tvDelete.setVisibility(View.GONE);
                ((OriginalViewHolder) holder).ivState.setImageResource(R.mipmap.community_menu);
            } else if (ACTION == type || TOPIC == type) {
                ((OriginalViewHolder) holder).tvDelete.setVisibility(View.VISIBLE);
                ((OriginalViewHolder) holder).ivState.setVisibility(View.GONE);

            } else if (COLLECT == type) {
                ((OriginalViewHolder) holder).tvDelete.setVisibility(View.GONE);
                ((OriginalViewHolder) holder).ivState.setVisibility(View.VISIBLE);
                // Only in COLLECT mode does the icon depend on the post: getIsCollect true shows
                // community_iscollect, false shows community_right_arrows.
                if (allPostEntity.getIsCollect()) {
                    ((OriginalViewHolder) holder).ivState.setImageResource(R.mipmap.community_iscollect);
                } else {
                    ((OriginalViewHolder) holder).ivState.setImageResource(R.mipmap.community_right_arrows);
                }
            }
        } else if (holder instanceof RetweetViewHolder) {
            //关注
            ((RetweetViewHolder) holder).rlAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RetweetViewHolder) holder).tvAttention.setVisibility(View.GONE);
                    ((RetweetViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                }
            });
            //填充头部数据
            CommunityFillContent.setUserInfo(context, allPostEntity, ((RetweetViewHolder) holder).ivIcon, ((RetweetViewHolder) holder).name, ((RetweetViewHolder) holder).time);
            //填充中部分内容数据
            CommunityFillContent.setOriginal(context, allPostEntity, ((RetweetViewHolder) holder).tvContent, ((RetweetViewHolder) holder).tvRetweet, ((RetweetViewHolder) holder).tvReply, ((RetweetViewHolder) holder).tvZan, ((RetweetViewHolder) holder).ivZan);
            ((RetweetViewHolder) holder).nineGrid.setVisibility(View.GONE);
            ((RetweetViewHolder) holder).videoplayer.setVisibility(View.GONE);
            // Same order as in the original row: both media views start hidden, pictures show only
            // for a non-empty list, and the video check that follows wins when a url is also
            // present.
            if (null != allPostEntity.getPicturList() && allPostEntity.getPicturList().size() != 0) {
                ((RetweetViewHolder) holder).nineGrid.setVisibility(View.VISIBLE);
                ((RetweetViewHolder) holder).videoplayer.setVisibility(View.GONE);
                //填充九宫格
                CommunityFillContent.setPicture(context, allPostEntity.getPicturList(), ((RetweetViewHolder) holder).nineGrid);
            }
            if (!TextUtils.isEmpty(allPostEntity.getUrl())) {
                ((RetweetViewHolder) holder).nineGrid.setVisibility(View.GONE);
                ((RetweetViewHolder) holder).videoplayer.setVisibility(View.VISIBLE);
                CommunityFillContent.setVideo(context, allPostEntity.getUrl(), ((RetweetViewHolder) holder).videoplayer);
            }
            // Redraws the follow button from the entity's flag, which the delayed toggle below
            // flips before notifying.
            CommunityFillContent.setFocus(context, allPostEntity.getFocus(), ((RetweetViewHolder) holder).rlAttention, ((RetweetViewHolder) holder).tvAttention);
            //菜单
            ((RetweetViewHolder) holder).rlMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.menuShow(position);
                }
            });
            //转发
            ((RetweetViewHolder) holder).rlRetweet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.retweet(position);
                }
            });

            //条目
            ((RetweetViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 3 marks a tap on the retweet row as a whole, distinct from 1 for
                    // original rows.
                    clickListener.onItemClick(position, 3);
                }
            });
            //转发条目
            ((RetweetViewHolder) holder).llRetweet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the retweeted block report code 2, so the listener can tell them
                    // apart from taps elsewhere in the row, which report code 3.
                    clickListener.onItemClick(position, 2);
                }
            });
            //关注
            ((RetweetViewHolder) holder).rlAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((RetweetViewHolder) holder).tvAttention.setVisibility(View.GONE);
                    ((RetweetViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    //如果已经关注
                    if (allPostEntity.getFocus()) {
                        ((RetweetViewHolder) holder).linearLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Flips focus off after the 3000 ms delay; notifyDataSetChanged
                                // then rebinds this row, so setFocus shows the unfollowed state.
                                allPostEntity.setFocus(false);
                                ((RetweetViewHolder) holder).tvAttention.setVisibility(View.VISIBLE);
                                ((RetweetViewHolder) holder).progressBar.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }
                        }, 3000);
                    } else {//未关注
                        ((RetweetViewHolder) holder).linearLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Flips focus on after the same delay, restoring the label and
                                // hiding the spinner before the rebind.
                                allPostEntity.setFocus(true);
                                ((RetweetViewHolder) holder).tvAttention.setVisibility(View.VISIBLE);
                                ((RetweetViewHolder) holder).progressBar.setVisibility(View.GONE);
                                notifyDataSetChanged();
                            }
                        }, 3000);
                    }
                }
            });
            //点赞
            ((RetweetViewHolder) holder).rlZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RetweetViewHolder) holder).ivZan.startAnimation(AnimationUtils.loadAnimation(context, R.anim.community_zan));
                    // Shares goZan with original rows, so a post already liked keeps its count no
                    // matter how often this is tapped.
                    goZan(position);
                }
            });
            //头像
            ((RetweetViewHolder) holder).ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.iconFriend(position);
                }
            });

            // Same mode rules as the original row, with the same COLLECT check on getIsCollect
            // choosing the icon.
            if (HOME == type) {
                ((RetweetViewHolder) holder).tvDelete.setVisibility(View.GONE);
                ((RetweetViewHolder) holder).ivState.setImageResource(R.mipmap.community_menu);
            } else if (ACTION == type || TOPIC == type) {
                ((RetweetViewHolder) holder).tvDelete.setVisibility(View.VISIBLE);
                ((RetweetViewHolder) holder).ivState.setVisibility(View.GONE);

            } else if (COLLECT == type) {
                ((RetweetViewHolder) holder).tvDelete.setVisibility(View.GONE);
                ((RetweetViewHolder) holder).ivState.setVisibility(View.VISIBLE);
                if (allPostEntity.getIsCollect()) {
                    ((RetweetViewHolder) holder).ivState.setImageResource(R.mipmap.community_iscollect);
                } else {
                    ((RetweetViewHolder) holder).ivState.setImageResource(R.mipmap.community_right_arrows);
                }
            }
        }
    }

    /**
     * Marks the post as liked and adds one to its count, for example zanNum 5 becomes 6. A post
     * already liked is left as it is. The full notify redraws the count through setOriginal.
     */
    private void goZan(int position) {
        CommunityAllPostEntity postEntity = allPostEntity.get(position);
        if (postEntity.isZan()) {
            return;
        }
        postEntity.setZan(true);
        postEntity.setZanNum(postEntity.getZanNum() + 1);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // One row per entity in the adapter's own list, so the count changes only through addList
        // or removeList.
        return allPostEntity.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's own type is returned unchanged as the view type. onCreateViewHolder builds
        // holders only for values 1 and 2, the original and retweet constants.
        CommunityAllPostEntity postEntity = allPostEntity.get(position);
        return postEntity.getType();
    }

    /***
     *点击监听
     */
    public interface ClickListener {
        /**
         * 菜单
         *
         * @param position
         */
        void menuShow(int position);

        /**
         * 转发
         *
         * @param position
         */
        void retweet(int position);

        /**
         * 条目
         *
         * @param position
         */
        void onItemClick(int position, int type);


        /**
         * 头像
         *
         * @param position
         */
        void iconFriend(int position);
    }

    /***
     *原微博
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView ivIcon;
        private TextView name;
        private TextView time;
        private RelativeLayout rlAttention;
        private TextView tvAttention;
        private ProgressBar progressBar;
        private TextView tvContent;

        //九宫格
        private NineGridView nineGrid;
        //视频
        private JZVideoPlayerStandard videoplayer;
        /**
         * Used only as the view whose postDelayed schedules the delayed follow toggle.
         */
        private LinearLayout linearLayout;

        //菜单
        private RelativeLayout rlMenu;
        //转发
        private RelativeLayout rlRetweet;
        private TextView tvRetweet;
        //评论
        private RelativeLayout rlReply;
        private TextView tvReply;
        //点赞
        private RelativeLayout rlZan;
        private TextView tvZan;
        /**
         * Receives the like animation in onBindViewHolder and is also passed to setOriginal
         * together with tvZan.
         */
        private ImageView ivZan;
        /**
         * Shown, hidden or given an image according to the adapter's screen mode; in COLLECT mode
         * its image follows getIsCollect.
         */
        private ImageView ivState;
        /**
         * Visible only in ACTION and TOPIC modes.
         */
        private TextView tvDelete;

        /**
         * Looks up every view once per holder from the community_home_item_original layout, so
         * binding reuses these references instead of searching the view tree again.
         */
        public OriginalViewHolder(View itemView) {
            super(itemView);
            //头像框
            ivIcon = itemView.findViewById(R.id.commun_home_item_toolbar_image);
            name = itemView.findViewById(R.id.commun_home_item_toolbar_name);
            time = itemView.findViewById(R.id.commun_home_item_toolbar_time);
            rlAttention = itemView.findViewById(R.id.commun_home_item_toolbar_rl_attention);
            tvAttention = itemView.findViewById(R.id.commun_home_item_toolbar_tv_attention);
            progressBar = itemView.findViewById(R.id.commun_home_item_toolbar_progress);
            //中间
            tvContent = itemView.findViewById(R.id.item_weibo_Content);

            nineGrid = itemView.findViewById(R.id.item_nineGrid);
            videoplayer = itemView.findViewById(R.id.item_videoplayer);

            //底部
            linearLayout = itemView.findViewById(R.id.linearLayout);
            rlMenu = itemView.findViewById(R.id.item_rl_menu);
            rlRetweet = itemView.findViewById(R.id.item_rl_retweet);
            tvRetweet = itemView.findViewById(R.id.item_tv_retweet);
            rlReply = itemView.findViewById(R.id.item_rl_reply);
            tvReply = itemView.findViewById(R.id.item_tv_reply);
            rlZan = itemView.findViewById(R.id.item_rl_zan);
            tvZan = itemView.findViewById(R.id.item_tv_zan);
            ivZan = itemView.findViewById(R.id.item_iv_zan);
            ivState = itemView.findViewById(R.id.item_iv_state);
            tvDelete = itemView.findViewById(R.id.item_delete);
        }

    }

    /***
     * 转发的微博
     */
    protected class RetweetViewHolder extends RecyclerView.ViewHolder {

        RoundImageView ivIcon;
        TextView name;
        TextView time;
        RelativeLayout rlAttention;
        TextView tvAttention;
        ProgressBar progressBar;
        private TextView tvContent;

        //九宫格
        NineGridView nineGrid;
        //视频
        private JZVideoPlayerStandard videoplayer;
        private LinearLayout linearLayout;
        /**
         * The embedded retweeted block, whose tap reports item code 2.
         */
        private LinearLayout llRetweet;
        //菜单
        private RelativeLayout rlMenu;
        //转发
        private RelativeLayout rlRetweet;
        private TextView tvRetweet;
        //评论
        private TextView tvReply;
        //点赞
        private RelativeLayout rlZan;
        private TextView tvZan;
        private ImageView ivZan;
        private ImageView ivState;
        private TextView tvDelete;

        /**
         * Uses the same ids as the original holder, plus retweetStatus_layout for llRetweet, all
         * looked up in the community_home_item_retweet layout.
         */
        public RetweetViewHolder(View itemView) {
            super(itemView);
            //头像框
            ivIcon = itemView.findViewById(R.id.commun_home_item_toolbar_image);
            name = itemView.findViewById(R.id.commun_home_item_toolbar_name);
            time = itemView.findViewById(R.id.commun_home_item_toolbar_time);
            rlAttention = itemView.findViewById(R.id.commun_home_item_toolbar_rl_attention);
            tvAttention = itemView.findViewById(R.id.commun_home_item_toolbar_tv_attention);
            progressBar = itemView.findViewById(R.id.commun_home_item_toolbar_progress);
            //中间
            nineGrid = itemView.findViewById(R.id.item_nineGrid);
            tvContent = itemView.findViewById(R.id.item_weibo_Content);
            videoplayer = itemView.findViewById(R.id.item_videoplayer);
            //底部
            rlMenu = itemView.findViewById(R.id.item_rl_menu);
            rlRetweet = itemView.findViewById(R.id.item_rl_retweet);
            tvRetweet = itemView.findViewById(R.id.item_tv_retweet);
            tvReply = itemView.findViewById(R.id.item_tv_reply);
            rlZan = itemView.findViewById(R.id.item_rl_zan);
            tvZan = itemView.findViewById(R.id.item_tv_zan);
            ivZan = itemView.findViewById(R.id.item_iv_zan);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            llRetweet = itemView.findViewById(R.id.retweetStatus_layout);
            ivState = itemView.findViewById(R.id.item_iv_state);
            tvDelete = itemView.findViewById(R.id.item_delete);

        }
    }
}
