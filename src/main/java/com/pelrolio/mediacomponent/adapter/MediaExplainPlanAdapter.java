/*
 * Shows the explain plan as a RecyclerView list with an optional header occupying adapter position
 * 0. When a header is set, the item count grows by one and every data row shifts down, so
 * getRealPosition subtracts one to map a row back to mDatas. A data row shows its day number and,
 * when an upload date exists, the plan's description and phase name, otherwise a placeholder.
 * addDatas replaces the whole list and refreshes every row.
 */
package com.pelrolio.mediacomponent.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaPlanEntity;

import java.util.ArrayList;

/**
 * 讲解计划列表，可带一个头部
 *
 */

public class MediaExplainPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; addDatas copies the caller's items in, so later changes to the
     * caller's list are not seen here.
     */
    private ArrayList<MediaPlanEntity> mDatas = new ArrayList<>();

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private OnItemClickListener mListener;
    private View mHeaderView;
    private int days;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Only announces an insertion at position 0; the header view itself is wrapped as-is when
        // onCreateViewHolder builds the header holder.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void addDatas(int days, ArrayList<MediaPlanEntity> list) {
        this.days = days;
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a normal row; with one, only position 0 is the
        // header.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The header holder wraps the same mHeaderView instance every time this view type is
            // created.
            return new Holder(mHeaderView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_explain_plan, null);
        Holder vh = new Holder(layout);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Mapped through the holder's layout position rather than the position argument; with a
        // header, layout position 3 gives mDatas index 2.
        final int pos = getRealPosition(holder);
        final MediaPlanEntity data = mDatas.get(pos);
        ((Holder) holder).numTv.setText(data.getDays() + "");
        if (holder instanceof Holder) {
            // An empty or null upload date shows the placeholder and hides the class block; the
            // description and name are refreshed only when shown.
            if (!TextUtils.isEmpty(data.getUploadDate())) {
                ((Holder) holder).llClass.setVisibility(View.VISIBLE);
                ((Holder) holder).tvNone.setVisibility(View.GONE);
                ((Holder) holder).contentTv.setText(data.getDescription());
                ((Holder) holder).nameTv.setText(data.getPhaseName());
            } else {
                ((Holder) holder).llClass.setVisibility(View.GONE);
                ((Holder) holder).tvNone.setVisibility(View.VISIBLE);
            }


            // Attached only if a listener was set before this bind; it reports the data index and
            // entity, not the adapter position.
            if (mListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(pos, data);
                    }
                });

            }
        }

    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // The count includes the header slot when present, e.g. 5 plans plus a header give 6.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView numTv;
        TextView contentTv;
        TextView nameTv;
        TextView tvNone;
        LinearLayout llClass;


        public Holder(View itemView) {
            super(itemView);
            // The header view has none of the row ids, so the lookups are skipped and these fields
            // stay null for the header holder.
            if (itemView == mHeaderView) {
                return;
            }
            numTv = (TextView) itemView.findViewById(R.id.tv_num);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            tvNone = (TextView) itemView.findViewById(R.id.item_plan);
            llClass = (LinearLayout) itemView.findViewById(R.id.ll_class);
        }
    }

    interface OnItemClickListener {
        void onItemClick(int position, MediaPlanEntity dataBean);
    }
}
