/*
 * Feeds an AdapterView with TwoMenuListBean entries, each showing an image loaded through
 * GlideUtils from the entry's pic, plus the entry's name. The type passed to the constructor picks
 * one of three item layouts. It also decides whether the image is held in the imageView or the
 * roundImageView slot of the holder. Because type never changes after construction, every reused
 * row matches the layout its holder was built for. Data arrives only through addData, which
 * replaces the whole list.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.HomeFragentFuncionEntity;
import com.pelrolio.library.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentGradViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Layout selector: 1 uses item_textview, 2 uses item_textview2 and 3 uses item_textview3. Type
     * 2 binds its image through roundImageView; the other two use imageView.
     */
    private int type;
    private List<HomeFragentFuncionEntity.TwoMenuListBean> list;

    public HomeFragmentGradViewAdapter(Context context, int type) {
        list = new ArrayList<>();
        this.context = context;
        this.type = type;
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            if (type == 1) {
                view = View.inflate(context, R.layout.item_textview, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) view.findViewById(R.id.iv_currency_icon);
                viewHolder.textView = (TextView) view.findViewById(R.id.tv_currency);
                view.setTag(viewHolder);
            } else if (type == 2) {
                view = View.inflate(context, R.layout.item_textview2, null);
                viewHolder = new ViewHolder();
                viewHolder.roundImageView = (ImageView) view.findViewById(R.id.iv_currency_icon);
                viewHolder.textView = (TextView) view.findViewById(R.id.tv_currency);
                view.setTag(viewHolder);
            } else if (type == 3) {
                view = View.inflate(context, R.layout.item_textview3, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) view.findViewById(R.id.iv_currency_icon);
                viewHolder.textView = (TextView) view.findViewById(R.id.tv_currency);
                view.setTag(viewHolder);
            }
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Types 1 and 3 filled imageView when the row was inflated and type 2 filled
        // roundImageView, so the image target here has to follow the same split.
        if (type == 1 || type == 3) {
            GlideUtils.imageLoader(context, list.get(position).getPic(),viewHolder.imageView);
        } else if (type == 2) {
            GlideUtils.imageLoader(context, list.get(position).getPic(),viewHolder.roundImageView);
        }
        viewHolder.textView.setText(list.get(position).getName());
        return view;
    }

    /**
     * Replaces rather than appends: the old entries are cleared, the new ones are copied into the
     * adapter's own list, and the view is refreshed.
     */
    public void addData(List<HomeFragentFuncionEntity.TwoMenuListBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Has both image slots because type decides which one is filled; the other stays null.
     */
    class ViewHolder {
        ImageView imageView;
        ImageView roundImageView;
        TextView textView;
    }

}
