/*
 * Shows study-camp course packages in rows of item_study_camp_package_rv with a rounded image,
 * name, description and either a price with a buy button or a learn button. The Context for image
 * loading comes through setContext and should be set before rows bind. The status flag alone picks
 * between the buy state and the learn state, and the adapter itself handles no taps.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.StudyCampDetailListEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.GlideUtils;

import java.util.List;

public class StudyCampPackageRvAdapter extends BaseRecycleViewAdapter<StudyCampDetailListEntity.OnlineListDTO> {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public StudyCampPackageRvAdapter(List<StudyCampDetailListEntity.OnlineListDTO> data) {
        super(data);
    }

    @Override
    public void convert(BaseRVViewHolder holder, StudyCampDetailListEntity.OnlineListDTO twoMenuListBean, int position) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        FontTextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_Introduction = holder.getView(R.id.tv_Introduction);
        TextView tv_price_tip = holder.getView(R.id.tv_price_tip);
        FontTextView tv_price = holder.getView(R.id.tv_price);
        FontTextView tv_buy = holder.getView(R.id.tv_buy);
        FontTextView tv_learn = holder.getView(R.id.tv_learn);
        // SizeUtils.dp2px(4) turns a 4dp corner radius into pixels for the current screen density.
        GlideUtils.loadCornerImage(context, twoMenuListBean.getImageUrl(), iv_img, SizeUtils.dp2px(4));
        tv_title.setText(twoMenuListBean.getName());
        tv_Introduction.setText(twoMenuListBean.getContent());
        // The price is filled in even for owned items and is only hidden, so switching states
        // needs no more than a visibility change.
        tv_price.setText(twoMenuListBean.getYhj());
        // status "1": already owned, show "learn" instead of price and buy button
        if (TextUtils.equals(twoMenuListBean.getStatus(), "1")) {
            // All four views are set in both branches because rows are reused; otherwise a row
            // that last showed an owned item would keep its price and buy button hidden for an
            // unowned one.
            tv_price_tip.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            tv_buy.setVisibility(View.GONE);
            tv_learn.setVisibility(View.VISIBLE);
        } else {
            tv_price_tip.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.VISIBLE);
            tv_learn.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_study_camp_package_rv;
    }
}
