/*
 * Drives a RecyclerView list for a bottom sheet, with one row per data item plus a trailing cancel
 * row. Row texts come from a BottomListListener. The end rows get rounded top or bottom
 * backgrounds, and the row whose position matches the listener's selected index is marked
 * selected. Every tap closes the sheet through the DialogClickListener, and any tap except one on
 * the cancel row first reports the chosen item.
 */
package com.pelrolio.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.library.R;
import com.pelrolio.library.widgets.Dialog2023;

import java.util.ArrayList;
import java.util.List;

public class DialogBottomListAdapter<T> extends RecyclerView.Adapter<DialogBottomListAdapter.ViewHolder> {

    private Dialog2023.BottomListListener listener;
    private ArrayList<T> data = new ArrayList<>();
    private Dialog2023.DialogClickListener dialogClickListener;

    public DialogBottomListAdapter(@NonNull List<T> data, @NonNull Dialog2023.BottomListListener listener, @NonNull Dialog2023.DialogClickListener dialogClickListener) {
        // Copies the given items into the adapter's own list, so later adds or removes on the
        // caller's list do not change the rows.
        this.data.clear();
        this.data.addAll(data);
        this.listener = listener;
        this.dialogClickListener = dialogClickListener;

    }

    @Override
    public DialogBottomListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.just_string, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DialogBottomListAdapter.ViewHolder holder, int position) {
        // Position data.size() is the extra cancel row that getItemCount adds, and binding it
        // never reads data.
        if (position == data.size()) {
            holder.tv.setText("取消");
            holder.itemView.setBackgroundResource(R.drawable.bg_f5f5f5_radio_bottom_22);
        } else if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.bg_white_radio_top_22);
            holder.tv.setText(listener.getItemText(data.get(position)));
        } else {
            holder.tv.setText(listener.getItemText(data.get(position)));
            holder.itemView.setBackgroundResource(R.color.white);
        }
        if (position == listener.getSelectedIndex()) {
            holder.tv.setSelected(true);
        } else {
            holder.tv.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the cancel row.
        if (data.size() == 0) {
            return 0;
        } else return data.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.js_tv);
            tv.setOnClickListener(v -> {
                // The last row is the cancel row, so it skips isSelected. Every tap then calls
                // cancel on the dialog listener.
                if (getLayoutPosition() != getItemCount() - 1) {
                    listener.isSelected(getLayoutPosition(), data.get(getLayoutPosition()));
                }
                dialogClickListener.cancel();
            });
        }
    }

}
