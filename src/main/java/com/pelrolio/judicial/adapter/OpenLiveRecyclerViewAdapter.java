/*
 * Binds open-live items into rows of the item_open_live layout, showing a rounded cover image,
 * title, start date, a fixed "查看详情" (view details) label and a collect icon. The host passes a
 * Context through setContext, which convert hands to the image loader, so it should be set before
 * rows bind. Tapping the icon only forwards the icon and its item to the registered
 * onCollectListener; this adapter never changes the collected state or the icon itself.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.OpenLiveListEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.GlideUtils;

import java.util.List;

public class OpenLiveRecyclerViewAdapter extends BaseRecycleViewAdapter<OpenLiveListEntity> {

    public onCollectListener getOnCollectListener() {
        return onCollectListener;
    }

    public void setOnCollectListener(onCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    private Context mContext;
    /**
     * Read when the icon is tapped, not when the row binds, so a listener set after binding still
     * gets taps; while it is null, taps do nothing.
     */
    private onCollectListener onCollectListener;

    public OpenLiveRecyclerViewAdapter(List<OpenLiveListEntity> data) {
        super(data);
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void convert(BaseRVViewHolder holder, final OpenLiveListEntity twoMenuListBean, int position) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_state = holder.getView(R.id.tv_state);
        final AppCompatImageView collect_image = holder.getView(R.id.collect_image);

        // Any isCol other than "1", null included, shows the uncollected icon.
        if (TextUtils.equals(twoMenuListBean.getIsCol(), "1")) {
            collect_image.setImageResource(R.mipmap.item_collect);
        } else {
            collect_image.setImageResource(R.mipmap.item_un_collect);
        }

        // A fresh listener is attached on every bind, so a reused row reports the item it shows
        // now rather than one it held earlier.
        collect_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCollectListener != null) {
                    onCollectListener.onCollect(collect_image, twoMenuListBean);
                }
            }
        });

        GlideUtils.loadCornerImage(mContext, twoMenuListBean.getShowImgApp(), iv_img, 10);
        tv_title.setText(twoMenuListBean.getTitle());
        tv_time.setText(twoMenuListBean.getStartDate());
        tv_state.setText("查看详情");
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_open_live;
    }

    public interface onCollectListener {
        void onCollect(ImageView imageView, OpenLiveListEntity openLiveListEntity);
    }

}
