/*
 * Lists question papers by year in question_collection_rv_item cards. Each card has a base-paper
 * line and a combined-paper line, each showing a count over a total. A paper whose count is above
 * zero gets white text and the see background; otherwise it gets a translucent white and the
 * un_see background. The type given to the constructor fixes the button label for all rows. Only
 * the first card shows the header, and the card background cycles through three images.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.QuestionCollectionEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.StringEmptyUtils;

import java.util.List;

/**
 * <p>
 * 收藏夹年卷rvim适配器
 */
public class QuestionCollectionRvAdapter extends BaseRecycleViewAdapter<QuestionCollectionEntity> {
    private Context context;
    /**
     * Compared with "1" and "2" to choose the button text; any other value sets no text on either
     * button.
     */
    private String type;

    public QuestionCollectionRvAdapter(List<QuestionCollectionEntity> dataList, String type) {
        super(dataList);
        this.type = type;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.question_collection_rv_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, QuestionCollectionEntity entity, int position) {
        View head = holder.getView(R.id.question_collection_rv_head);
        TextView questionNumBase = (TextView) holder.getView(R.id.collection_rvitem_base_question_num);
        TextView seeQuestionBase = (TextView) holder.getView(R.id.collection_rvitem_base_see_question);
        TextView questionNum = (TextView) holder.getView(R.id.collection_rvitem_question_num);
        TextView seeQuestion = (TextView) holder.getView(R.id.collection_rvitem_see_question);
        TextView year = (TextView) holder.getView(R.id.collection_rvitem_year);
        LinearLayout bg = (LinearLayout) holder.getView(R.id.collection_rvitem_bg);
        year.setText(entity.getYear());
        // Both counts pass through StringEmptyUtils before Integer.parseInt, which throws
        // NumberFormatException if that result is not a plain decimal integer.
        int baseNum = Integer.parseInt(StringEmptyUtils.isEmptyResuleStringInt(entity.getBaseNum()));
        int comNum = Integer.parseInt(StringEmptyUtils.isEmptyResuleStringInt(entity.getComNum()));
        // The label joins the text, the count, a slash, the total and a suffix; for example,
        // baseNum 3 with getBaseSize 10 gives "基础卷3/10道".
        questionNumBase.setText("基础卷" + baseNum + "/" + entity.getBaseSize() + "道");
        questionNum.setText("综合卷" + comNum + "/" + entity.getComSize() + "道");

        //设置查看基础卷背景及字色
        if (baseNum > 0) {
            questionNumBase.setTextColor(Color.parseColor("#FFFFFF"));
            seeQuestionBase.setTextColor(Color.parseColor("#FFFFFF"));
            seeQuestionBase.setBackgroundResource(R.drawable.question_collection_see_bg);
        } else {
            questionNumBase.setTextColor(Color.parseColor("#80FFFFFF"));
            seeQuestionBase.setTextColor(Color.parseColor("#80FFFFFF"));
            seeQuestionBase.setBackgroundResource(R.drawable.question_collection_un_see_bg);
        }
        // 设置综合卷背景及字色
        if (comNum > 0) {
            questionNum.setTextColor(Color.parseColor("#FFFFFF"));
            seeQuestion.setTextColor(Color.parseColor("#FFFFFF"));
            seeQuestion.setBackgroundResource(R.drawable.question_collection_see_bg);
        } else {
            questionNum.setTextColor(Color.parseColor("#80FFFFFF"));
            seeQuestion.setTextColor(Color.parseColor("#80FFFFFF"));
            seeQuestion.setBackgroundResource(R.drawable.question_collection_un_see_bg);
        }
        // 设置头部
        if (position == 0) {
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        // type is fixed at construction, so all rows share the same button label.
        if (TextUtils.equals(type, "1")) {
            seeQuestionBase.setText("查看习题");
            seeQuestion.setText("查看习题");
        } else if (TextUtils.equals(type, "2")) {
            seeQuestionBase.setText("重新做题");
            seeQuestion.setText("重新做题");
        }
        // 设置layout背景
        switch (position % 3) {
            case 0:
                bg.setBackgroundResource(R.mipmap.question_collection_bg1);
                break;
            case 1:
                bg.setBackgroundResource(R.mipmap.question_collection_bg2);
                break;
            case 2:
                bg.setBackgroundResource(R.mipmap.question_collection_bg3);
                break;
            default:
                bg.setBackgroundResource(R.mipmap.question_collection_bg1);
                break;
        }

    }
}
