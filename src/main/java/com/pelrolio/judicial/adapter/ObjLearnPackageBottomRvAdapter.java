/*
 * Binds study-package products into item_dxy_product rows. Each row has a rounded cover image,
 * name, introduction and price, plus a buy button whose look depends on whether the product is
 * already bought. The context given to setContext is passed to the image loader.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.ObjLearnPackageEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.GlideUtils;

import java.util.List;

public class ObjLearnPackageBottomRvAdapter extends BaseRecycleViewAdapter<ObjLearnPackageEntity.StudyListDTO> {

    private Context context;
    public void setContext(Context context) {
        this.context = context;
    }

    public ObjLearnPackageBottomRvAdapter(List<ObjLearnPackageEntity.StudyListDTO> mDatas) {
        super(mDatas);
    }

    @Override
    public void convert(BaseRVViewHolder holder, ObjLearnPackageEntity.StudyListDTO o, int position) {
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        TextView tvTitle = (FontTextView) holder.getView(R.id.tv_title);
        TextView tvIntroduction = (TextView) holder.getView(R.id.tv_Introduction);
        LinearLayout llPrice = (LinearLayout) holder.getView(R.id.ll_price);
        TextView tvPrice = (FontTextView) holder.getView(R.id.tv_price);
        FontTextView tvBuy = (FontTextView) holder.getView(R.id.tv_buy);

        // The corner radius is 4 dp, converted to pixels for the current screen.
        GlideUtils.loadCornerImage(context,o.getImage(),ivImg, SizeUtils.dp2px(4));
        tvTitle.setText(o.getProdName());
        tvIntroduction.setText(o.getProdIntroduct());
        // The price is shown exactly as the entity's string, with no formatting.
        tvPrice.setText(o.getProdPrice());
        // isBuy "1" shows 去学习 with orange text; any other value, null included, shows 加入 with
        // white text. Both branches set background, colour and text so recycled rows are fully
        // reset.
        if(TextUtils.equals(o.getIsBuy(),"1")){
            tvBuy.setBackgroundResource(R.drawable.bg_obj_learn_package_learn);
            tvBuy.setTextColor(Color.parseColor("#FF7D00"));
            tvBuy.setText("去学习");
        }else{
            tvBuy.setBackgroundResource(R.drawable.bg_obj_learn_package_buy);
            tvBuy.setTextColor(Color.parseColor("#FFFFFF"));
            tvBuy.setText("加入");
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_dxy_product;
    }

}
