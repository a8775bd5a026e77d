/*
 * Binds QuestionBankEntity items into question_home_recycler_item cards that show the bank name
 * and its type name. The card background cycles through six mipmap images by position, and it is
 * set on every bind so a reused card never keeps an earlier row's image.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.QuestionBankEntity;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * <p>
 * 题库界面适配器
 */
public class QuestionBandRvAdapter extends BaseRecycleViewAdapter<QuestionBankEntity> {
    private Context context;

    public QuestionBandRvAdapter(List<QuestionBankEntity> dataList) {
        super(dataList);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.question_home_recycler_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, QuestionBankEntity entity, int position) {
        TextView name = (TextView) holder.getView(R.id.tv_question_name);
        TextView type = (TextView) holder.getView(R.id.tv_question_type);
        RelativeLayout cart = (RelativeLayout) holder.getView(R.id.rl_question_bg);
        name.setText(entity.getName());
        type.setText(entity.getTypeName());
        // 设置layout背景
        switch (position % 6) {
            case 0:
                cart.setBackgroundResource(R.mipmap.question_bg_1);
                break;
            case 1:
                cart.setBackgroundResource(R.mipmap.question_bg_2);
                break;
            case 2:
                cart.setBackgroundResource(R.mipmap.question_bg_3);
                break;
            case 3:
                cart.setBackgroundResource(R.mipmap.question_bg_4);
                break;
            case 4:
                cart.setBackgroundResource(R.mipmap.question_bg_5);
                break;
            case 5:
                cart.setBackgroundResource(R.mipmap.question_bg_6);
                break;
            default:
                cart.setBackgroundResource(R.mipmap.question_bg_1);
                break;
        }
    }
}
