package com.pelrolio.library.adapter.recycleviewadapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list the caller keeps: changes to that same list show after
 * notifyDataSetChanged. Subclasses name each row's layout and fill it in convert. Clicks on a view
 * id inside the rows go to the listener registered for that id, with the row's position.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<BaseRVViewHolder> {

    protected List<T> dataList;
    private final SparseArray<ItemClickListener> clickListeners = new SparseArray<>();

    public BaseRecycleViewAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(BaseRVViewHolder holder, T t, int position);

    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public BaseRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseRVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseRVViewHolder holder, int position) {
        convert(holder, dataList.get(position), position);
        for (int i = 0; i < clickListeners.size(); i++) {
            final ItemClickListener listener = clickListeners.valueAt(i);
            holder.getView(clickListeners.keyAt(i)).setOnClickListener(v -> listener.onItemClicked(v, holder.getAdapterPosition()));
        }
    }

    /**
     * Listens to clicks on the view with this id in every row.
     */
    public void setOnItemClickListener(int viewId, ItemClickListener listener) {
        clickListeners.put(viewId, listener);
    }

    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }
}
