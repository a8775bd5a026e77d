/*
 * Renders each PublicPermissionEntity as one cell of a RecyclerView list, using the same layout
 * for every view type. convert fills the cell: the entity name, passed through
 * StrUtil.isEmptyResultString, goes into tv_name, and the pic value is loaded into iv_img through
 * GlideUtils with the context kept from construction.
 */
package com.pelrolio.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.R;
import com.pelrolio.app.entity.PublicPermissionEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.StrUtil;

import java.util.List;

public class FloatingDialogRvAdapter extends BaseRecycleViewAdapter<PublicPermissionEntity> {

    /**
     * Context passed to GlideUtils on every image load; it is held for as long as the adapter
     * lives.
     */
    private Context mContext;

    public FloatingDialogRvAdapter(List<PublicPermissionEntity> dataList, Context context) {
        super(dataList);
        this.mContext = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.dialog_floating_gv_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, PublicPermissionEntity publicPermissionEntity, int position) {
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);

        tvName.setText(StrUtil.isEmptyResultString(publicPermissionEntity.getName()));
        GlideUtils.imageLoader(mContext, publicPermissionEntity.getPic(), ivImg);
    }
}
