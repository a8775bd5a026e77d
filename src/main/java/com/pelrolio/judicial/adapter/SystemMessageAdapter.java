/*
 * Shows system messages as list rows and reports clicks on a row's detail area to a
 * caller-supplied listener. The adapter keeps its own list, which addList replaces in full and
 * then refreshes the view. getView reuses rows through a ViewHolder kept in the row tag, then
 * binds the title, time, brief and content text. The picture is shown only when there is an image
 * URL, and the detail area and its divider only when there is a detail link. The click handler
 * passes the row position back to DetailClickListener.goDetail.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.MessageEntity;

import java.util.ArrayList;

/**
 * 系统信息适配器
 */

public class SystemMessageAdapter extends BaseAdapter {
    Context context;
    /**
     * Receives the position of the row whose detail area was clicked.
     */
    DetailClickListener listener;
    private final LayoutInflater inflater;

    public SystemMessageAdapter(Context context, DetailClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents rather than appending: the old entries are cleared, the new elements
     * are copied into the adapter's own list, and the view is refreshed, so later changes to m are
     * not seen until addList is called again.
     */
    public void addList(ArrayList<MessageEntity> m) {
        arrayList.clear();
        arrayList.addAll(m);
        notifyDataSetChanged();
    }

    /**
     * Starts empty, so getCount returns 0 until the first addList call.
     */
    ArrayList<MessageEntity> arrayList = new ArrayList<>();

    @Override
    public int getCount() {
        return arrayList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        MessageEntity messageEntity = arrayList.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_message, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.item_time);
            viewHolder.info = (TextView) convertView.findViewById(R.id.item_info);
            viewHolder.content = (TextView) convertView.findViewById(R.id.item_content);
            viewHolder.line = convertView.findViewById(R.id.item_line);
            viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.item_relativeLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty URL hides the icon; otherwise the icon is made visible again, since a
        // recycled row may have hidden it.
        if (!TextUtils.isEmpty(messageEntity.getImgUrl())) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            // FIT_XY stretches the picture to fill the view without keeping its aspect ratio.
            viewHolder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(messageEntity.getImgUrl()).apply(getRequestOptions()).into(viewHolder.icon);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }

        viewHolder.title.setText(messageEntity.getTitle());
        viewHolder.time.setText(messageEntity.getCreateDate());
        viewHolder.info.setText(messageEntity.getBriefIntroduce());
        viewHolder.content.setText(messageEntity.getContent());
        // The divider and the detail area are shown or hidden together, based only on whether a
        // detail link is present.
        if (!TextUtils.isEmpty(messageEntity.getDetailsLink())) {
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.relativeLayout.setVisibility(View.VISIBLE);

        } else {
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.relativeLayout.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, replacing the old one, so a recycled row reports the
        // position it currently shows and not the one it was built for.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goDetail(position);
            }
        });

        return convertView;
    }

    /**
     * Builds a fresh options object on each call, using the same default picture while loading and
     * on error.
     */
    private RequestOptions getRequestOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.media_audio_default_picture)
                .error(R.mipmap.media_audio_default_picture);
        return options;
    }

    private class ViewHolder {
        ImageView icon;
        TextView title, time, info, content;
        RelativeLayout relativeLayout;
        View line;
    }

    /**
     * Implemented by the screen that owns the list; it is given the clicked row's position, which
     * indexes the list last passed to addList.
     */
    public interface DetailClickListener {
        public void goDetail(int position);
    }

}
