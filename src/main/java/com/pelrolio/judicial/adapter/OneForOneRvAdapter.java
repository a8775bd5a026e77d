/*
 * Binds available one-to-one slots as timeline rows of item_one_for_one_rv, showing the time span,
 * the teacher name and a booking button styled by status. setContext must be called before
 * binding, because the button colours and backgrounds are read through mContext. setLastPosition
 * marks the row whose bottom connector is hidden.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.OneForOneEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;

import java.util.List;

public class OneForOneRvAdapter extends BaseRecycleViewAdapter<OneForOneEntity> {

    private Context mContext;

    private int lastPosition;

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public OneForOneRvAdapter(List<OneForOneEntity> mDatas) {
        super(mDatas);
    }

    @Override
    public void convert(BaseRVViewHolder holder, final OneForOneEntity o, final int position) {

        View topLine = holder.getView(R.id.top_line);
        View bottomLine = holder.getView(R.id.bottom_line);
        TextView tvTime = (FontTextView) holder.getView(R.id.tv_time);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvYy = (TextView) holder.getView(R.id.tv_yy);

        // Row 0 hides its top line and the lastPosition row its bottom line; with one row and
        // lastPosition 0, both lines are hidden.
        topLine.setVisibility(position == 0 ? View.INVISIBLE:View.VISIBLE);
        bottomLine.setVisibility(position == lastPosition ? View.INVISIBLE:View.VISIBLE);
        tvTime.setText(o.getStartTime() + "-" + o.getEndTime());
        tvName.setText(o.getTeacherName());
        // Status "0" shows 预约 with one background, "2" shows 取消预约, and any other value, null
        // included, shows 预约 with another background. Each branch sets text, colour and background
        // so a recycled row is fully reset.
        if(TextUtils.equals(o.getStatus(),"0")){
            tvYy.setText("预约");
            tvYy.setTextColor(mContext.getResources().getColor(R.color.white));
            tvYy.setBackground(mContext.getResources().getDrawable(R.drawable.bg_d7d7d7_radio_13));
        }else if(TextUtils.equals(o.getStatus(),"2")){
            tvYy.setText("取消预约");
            tvYy.setTextColor(mContext.getResources().getColor(R.color.tv_default_blue));
            tvYy.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_308dff_radio_13));
        }else{
            tvYy.setText("预约");
            tvYy.setTextColor(mContext.getResources().getColor(R.color.white));
            tvYy.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_radio_13));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_one_for_one_rv;
    }

}
