/*
 * Shows study-camp courses in rows of item_study_camp_rv with a rounded image, name, description
 * and an add or added marker. The Context for image loading comes through setContext and should be
 * set before rows bind. The isAdd flag is the only value that changes how a row looks.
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

public class StudyCampRvAdapter extends BaseRecycleViewAdapter<StudyCampDetailListEntity.OnlineListDTO> {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public StudyCampRvAdapter(List<StudyCampDetailListEntity.OnlineListDTO> data) {
        super(data);
    }

    @Override
    public void convert(BaseRVViewHolder holder, StudyCampDetailListEntity.OnlineListDTO twoMenuListBean, int position) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        FontTextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_Introduction = holder.getView(R.id.tv_Introduction);
        FontTextView tv_add = holder.getView(R.id.tv_add);
        FontTextView tv_added = holder.getView(R.id.tv_added);

        GlideUtils.loadCornerImage(context, twoMenuListBean.getImageUrl(), iv_img, SizeUtils.dp2px(4));
        tv_title.setText(twoMenuListBean.getName());
        tv_Introduction.setText(twoMenuListBean.getContent());
        // The two markers use the same test with the results swapped, so exactly one shows: isAdd
        // "1" shows tv_added, and any other value, null included, shows tv_add. Both are set on
        // every bind, so a reused row drops the last item's state.
        tv_add.setVisibility(TextUtils.equals(twoMenuListBean.getIsAdd(),"1")?View.GONE:View.VISIBLE);
        tv_added.setVisibility(TextUtils.equals(twoMenuListBean.getIsAdd(),"1")?View.VISIBLE:View.GONE);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_study_camp_rv;
    }
}
