/*
 * Keeps its own list of package questions and inflates one row per entry. A ViewHolder stored in
 * each row's tag lets recycled rows skip the findViewById lookups. addList swaps the whole
 * contents and asks the list to redraw. getView fills the title and the text, and picks a state
 * string from the entry's type.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MinePackageListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of a package's question library: title, text and whether a teacher has
 * answered.
 */
public class MinePackageListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Owned by the adapter and never handed out, so callers change what is shown only through
     * addList.
     */
    private final List<MinePackageListEntity> list = new ArrayList<>();

    public MinePackageListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Shows a copy of the given rows in place of the ones shown.
     */
    public void addList(ArrayList<MinePackageListEntity> list) {
        // Clearing first makes this a replace rather than an append. A null argument throws at
        // addAll after the old rows are already gone.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding it; the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.mine_item_package_list, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.item_tv_title);
            holder.tvContent = convertView.findViewById(R.id.item_tv_content);
            holder.tvState = convertView.findViewById(R.id.item_tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MinePackageListEntity entity = list.get(position);
        holder.tvTitle.setText(entity.getTitle());
        holder.tvContent.setText(entity.getContent());
        // Type "1" shows the answered string, and any other value, null included, shows the
        // waiting one.
        holder.tvState.setText("1".equals(entity.getType()) ? R.string.mine_question_answered : R.string.mine_question_waiting);
        return convertView;
    }

    private static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvState;
    }
}
