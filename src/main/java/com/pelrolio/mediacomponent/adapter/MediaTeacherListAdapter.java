/*
 * Binds each teacher entry to a list row: the picture is loaded through GlideUtils into the round
 * avatar, the name goes to the title, and the learner count is shown with a fixed suffix appended.
 */
package com.pelrolio.mediacomponent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.widgets.RoundImageView;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaTeacherListEntity;

import java.util.List;

public class MediaTeacherListAdapter extends BaseRecycleViewAdapter<MediaTeacherListEntity.ListBean>{

    /**
     * Used only for image loading in convert.
     */
    private Context context;

    public MediaTeacherListAdapter(List<MediaTeacherListEntity.ListBean> dataList, Context context) {
        super(dataList);
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.media_item_teacher_list;
    }

    @Override
    public void convert(BaseRVViewHolder baseRVViewHolder,MediaTeacherListEntity.ListBean bean,int position) {
        RoundImageView ivHeadIcon = (RoundImageView) baseRVViewHolder.getView(R.id.iv_head_icon);
        TextView tvTitle = (FontTextView) baseRVViewHolder.getView(R.id.tv_title);
        TextView tvNum = (TextView) baseRVViewHolder.getView(R.id.tv_num);

        GlideUtils.imageLoader(context,bean.getPic(),ivHeadIcon);
        tvTitle.setText(bean.getName());
        // Concatenation turns the count into text, e.g. 12 becomes "12" followed by the suffix.
        tvNum.setText(bean.getLearnNum()+"人学习");
    }
}
