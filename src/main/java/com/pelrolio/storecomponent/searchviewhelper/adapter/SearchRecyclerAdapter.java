/*
 * RecyclerView adapter for a list of search entries, each row showing its text with a delete icon.
 * setItems replaces the whole list and uses DiffUtil so only changed rows are notified. Entries
 * are matched by text and count as unchanged only when text and timestamp both match. A row tap
 * passes the entry's text to the listener given at construction, and a delete tap passes the entry
 * itself.
 */
package com.pelrolio.storecomponent.searchviewhelper.adapter;

import android.content.Context;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.app.entity.SearchEntity;
import com.pelrolio.storecomponent.R;

import java.util.ArrayList;
import java.util.List;

public class SearchRecyclerAdapter extends RecyclerView.Adapter<SearchRecyclerAdapter.SearchViewHolder> {
    /**
     * The adapter's own list; setItems clears and refills it, so the caller's list object is never
     * the one held here.
     */
    private List<SearchEntity> itemList = new ArrayList<>();
    private Context mContext;
    private SearchRecyclerInterface listener;
    /**
     * Callbacks for the two tap targets in a row: a delete tap receives the whole entry, a row tap
     * only its text.
     */
    public interface SearchRecyclerInterface{
        public void onSearchDeleteClicked(SearchEntity item);
        public void onSearchItemClicked(String text);
    }
    public SearchRecyclerAdapter(Context mContext, SearchRecyclerInterface listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    public void setItems(final List<SearchEntity> items) {
        // The diff is computed while itemList still holds the old entries, because the callbacks
        // compare against it; the list is swapped only afterwards.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return itemList.size();
            }

            @Override
            public int getNewListSize() {
                return items.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                final SearchEntity newItem = items.get(newItemPosition);
                final SearchEntity oldItem = itemList.get(oldItemPosition);
                // Identity is the text alone, so the same term with a new timestamp counts as the
                // same row with changed contents rather than a removal plus an insertion.
                return oldItem.getText().equals(newItem.getText());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                final SearchEntity oldItem = itemList.get(oldItemPosition);
                final SearchEntity newItem = items.get(newItemPosition);
                return oldItem.getText().equals(newItem.getText()) && newItem.getTimestamp() == oldItem.getTimestamp();
            }


        });
        itemList.clear();
        itemList.addAll(items);
        // Dispatching after the swap keeps getItemCount in step with the notifications. Example:
        // old [a, b] and new [b, c] yield a removal of a and an insertion of c, with b kept.
        diffResult.dispatchUpdatesTo(this);

    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.store_recycler_search_item, parent, false);
        return new SearchViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final SearchViewHolder holder, final int position) {
        holder.textView.setText(itemList.get(position).getText());
        holder.itemHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, because
                // later diffs can move the row; NO_POSITION means the row has no current adapter
                // position, so the tap is ignored.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) return;
                listener.onSearchItemClicked(itemList.get(current).getText());
            }
        });
        holder.delate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same click-time lookup as the row tap, so the entry removed is the one currently
                // shown in this row.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) return;
                listener.onSearchDeleteClicked(itemList.get(current));
            }
        });
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }


    class SearchViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemHolder;
        TextView textView;
        ImageView delate;

        private SearchViewHolder(View itemView) {
            super(itemView);
            itemHolder = (RelativeLayout) itemView.findViewById(R.id.itemHolder);
            textView = (TextView) itemView.findViewById(R.id.tv_content);
            delate = (ImageView) itemView.findViewById(R.id.imgDelete);
        }
    }
}
