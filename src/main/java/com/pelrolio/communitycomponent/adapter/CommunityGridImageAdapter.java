/*
 * Shows the picked media as a grid whose last cell is an "add" cell, shown only while fewer than
 * selectMax items are picked. getItemCount and getItemViewType together decide where that cell is:
 * it exists only when size < selectMax, and it sits at index size. setList keeps a reference to
 * the caller's list, so a delete tap here removes the item from that same list. Taps on the add
 * cell go to the constructor's listener, and taps on a picture go to the optional item listener.
 * Deletes are handled here and redraw the whole grid.
 */
package com.pelrolio.communitycomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pelrolio.communitycomponent.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The compose screen's picked pictures, each with a delete button, then an "add" cell while
 * fewer than selectMax are picked.
 */
public class CommunityGridImageAdapter extends RecyclerView.Adapter<CommunityGridImageAdapter.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    /** A tap on the "add" cell. */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /** A tap on a picked picture. */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public CommunityGridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // With 3 of 9 picked the count is 4, three pictures and the add cell; at 9 of 9 it is 9
        // and the add cell is gone. If setSelectMax is lowered below list.size(), every picked
        // item still shows.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position size is reached only when getItemCount added the add cell, so at full capacity
        // every position is a picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.community_item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are recycled, so each branch sets the delete button's visibility itself;
        // INVISIBLE rather than GONE keeps the cell laid out like a picture cell.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.image.setImageResource(R.mipmap.community_add_picture);
            holder.delete.setVisibility(View.INVISIBLE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Compressed items show their compressed file, others their original path; either is
        // loaded as a local file.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Picasso.with(context).load(new File(path)).placeholder(R.drawable.community_default_color).into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, because a delete shifts
                // every later item; the check skips a holder that is detached or now points past
                // the shrunk list.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh rather than a single-item removal also rebinds the add cell,
                    // which reappears once the list drops below selectMax.
                    notifyDataSetChanged();
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The item listener is optional; the position is read at tap time and can be
                    // NO_POSITION for a detached holder.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * Keeps the picture and delete views, looked up once for each inflated cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.item_image);
            delete = (ImageView) view.findViewById(R.id.item_delete);
        }
    }
}
