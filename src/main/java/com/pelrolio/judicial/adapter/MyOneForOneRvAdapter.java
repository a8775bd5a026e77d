/*
 * Binds a list of one-to-one sessions as timeline rows of item_my_one_for_one_rv, drawing
 * connector lines between rows and styling an action label from the session's playFlag. The caller
 * must call setContext before binding, since convert reads drawables and colours through mContext.
 * It should also call setLastPosition so the final row drops its bottom line.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.MyOneForOneEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;

import java.util.List;

public class MyOneForOneRvAdapter extends BaseRecycleViewAdapter<MyOneForOneEntity> {

    private Context mContext;
    /**
     * Index of the last row; it is 0 until set, so without a call only the first row loses its
     * bottom line.
     */
    private int lastPosition;

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public MyOneForOneRvAdapter(List<MyOneForOneEntity> mDatas) {
        super(mDatas);
    }

    @Override
    public void convert(BaseRVViewHolder holder, final MyOneForOneEntity o, final int position) {

        View topLine = holder.getView(R.id.top_line);
        View bottomLine = holder.getView(R.id.bottom_line);
        TextView tvTime = (FontTextView) holder.getView(R.id.tv_time);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        FrameLayout flLearn = (FrameLayout)holder.getView(R.id.fl_learn);
        TextView tvLearn = (TextView) holder.getView(R.id.tv_learn);
        TextView tvEvaluate = (TextView) holder.getView(R.id.tv_evaluate);

        // Lines become invisible rather than gone, so rows keep their spacing. With three rows and
        // lastPosition 2, row 0 hides its top line and row 2 its bottom line.
        topLine.setVisibility(position == 0 ? View.INVISIBLE:View.VISIBLE);
        bottomLine.setVisibility(position == lastPosition ? View.INVISIBLE:View.VISIBLE);
        tvTime.setText(o.getStartTime() + "-" + o.getEndTime());
        tvDate.setText(o.getWorkDate());
        // Flag "0" shows 上课中 with a leading icon, "1" shows 取消预约, and anything else, null
        // included, shows 观看回放. Each branch sets background, text colour, text, icon and padding
        // so a recycled row carries nothing over.
        if(TextUtils.equals(o.playFlag(),"0")){
            flLearn.setBackground(mContext.getResources().getDrawable(R.drawable.learn_item_learning));
            tvLearn.setTextColor(mContext.getResources().getColor(R.color.white));
            tvLearn.setText("上课中");
            tvLearn.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.learn_home_learning), null, null, null);
            // The padding value is in pixels, not dp.
            tvLearn.setCompoundDrawablePadding(10);
        }else if(TextUtils.equals(o.playFlag(),"1")){
            flLearn.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_308dff_radio_13));
            tvLearn.setTextColor(mContext.getResources().getColor(R.color.tv_default_blue));
            tvLearn.setText("取消预约");
            tvLearn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvLearn.setCompoundDrawablePadding(0);
        }else{
            flLearn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_eef5fe_radio_20));
            tvLearn.setTextColor(mContext.getResources().getColor(R.color.tv_default_blue));
            tvLearn.setText("观看回放");
            tvLearn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvLearn.setCompoundDrawablePadding(0);
        }
        // The evaluate label shows only when remarks has text; null and empty both hide it.
        if (TextUtils.isEmpty(o.getRemarks())){
            tvEvaluate.setVisibility(View.GONE);
        }else {
            tvEvaluate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_one_for_one_rv;
    }

}
