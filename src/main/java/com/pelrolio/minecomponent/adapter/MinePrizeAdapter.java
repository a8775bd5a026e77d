/*
 * Binds a list of redeemable prizes to rows of the mine_item_prize layout, showing each prize's
 * image, name and points cost and choosing between an exchange button and a "quota used up" label.
 * Each row's state comes from two inputs: the entity's quota fields and the user's point balance
 * from setIntegral. The balance must be set before the list draws rows, because getView compares
 * it against each cost. Callers fill the list returned by getMinePrizeEntities. Taps go to the
 * listener given to the constructor, which reads the row position from the button's tag.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MinePrizeEntity;

import java.util.ArrayList;

public class MinePrizeAdapter extends BaseAdapter {
    /**
     * Created empty and handed out by reference through getMinePrizeEntities, so callers add or
     * replace items in this same list.
     */
    private ArrayList<MinePrizeEntity> minePrizeEntities = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * User's current point balance; getView unboxes it when comparing with each prize's cost.
     */
    private Long mIntegral;

    public ArrayList<MinePrizeEntity> getMinePrizeEntities() {
        return minePrizeEntities;
    }

    private Context context;

    private View.OnClickListener listener;

    public MinePrizeAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.listener = onClickListener;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return minePrizeEntities == null ? 0 : minePrizeEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return minePrizeEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On first use the row is inflated and its child views are cached in a ViewHolder stored
        // as the tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.mine_item_prize, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.commit = (TextView) convertView.findViewById(R.id.btn_commit);
            viewHolder.residue = (TextView) convertView.findViewById(R.id.tv_residue);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.num = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.mEmptye = (TextView) convertView.findViewById(R.id.btn_mptye);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MinePrizeEntity minePrizeEntity = minePrizeEntities.get(position);

        GlideUtils.imageLoader(context, minePrizeEntity.getImageUrl(),  viewHolder.img);
        viewHolder.name.setText(minePrizeEntity.getPrizeName());
        viewHolder.num.setText(minePrizeEntity.getIntegrals());
        // The position tag lets the one shared click listener tell which prize was tapped, since
        // the same instance serves every row.
        viewHolder.commit.setTag(position);
        // Every row starts in the available state because a recycled view may still show the
        // used-up layout from another prize.
        viewHolder.mEmptye.setVisibility(View.GONE);
        viewHolder.commit.setVisibility(View.VISIBLE);
        viewHolder.residue.setVisibility(View.VISIBLE);
        // A positive spNum means a limited quota; zero or a negative value falls to the unlimited
        // branch.
        if (minePrizeEntity.getSpNum() > 0) {
            // 有限制
            int sh = minePrizeEntity.getSpNum() - minePrizeEntity.getSpChangeNum();
            // sh is the number of slots left. For example, spNum 10 and spChangeNum 10 give 0, so
            // the used-up label replaces both the button and the count.
            if (sh <= 0) {
                viewHolder.mEmptye.setEnabled(false);
                viewHolder.mEmptye.setText("名额已用完");
                viewHolder.commit.setVisibility(View.GONE);
                viewHolder.residue.setVisibility(View.GONE);
                viewHolder.mEmptye.setVisibility(View.VISIBLE);
            } else {
                viewHolder.residue.setText("剩余" + sh + "个名额");
                viewHolder.commit.setVisibility(View.VISIBLE);
                viewHolder.residue.setVisibility(View.VISIBLE);
                viewHolder.mEmptye.setVisibility(View.GONE);
            }
            // getIntegrals is parsed as an int, so it must hold a plain number. For example,
            // balance 500 against cost "300" takes the exchange branch.
            if (mIntegral >= Integer.parseInt(minePrizeEntity.getIntegrals())) {
                // 能兑换
                if (sh > 0) {
                    viewHolder.commit.setEnabled(true);
                    viewHolder.commit.setText("兑换");
                    viewHolder.commit.setBackgroundResource(R.drawable.mine_bg_exchange);
                    viewHolder.commit.setVisibility(View.VISIBLE);
                    viewHolder.residue.setVisibility(View.VISIBLE);
                    viewHolder.mEmptye.setVisibility(View.GONE);
                } else {
                    // Repeats the used-up visibility from the quota check so that both checks
                    // leave the row in the same state.
                    viewHolder.commit.setVisibility(View.GONE);
                    viewHolder.residue.setVisibility(View.GONE);
                    viewHolder.mEmptye.setEnabled(false);
                    viewHolder.mEmptye.setVisibility(View.VISIBLE);
                }
            } else {
                // 不能兑换
                if (sh > 0) {
                    viewHolder.commit.setEnabled(false);
                    viewHolder.commit.setText("积分不足");
                    viewHolder.commit.setBackgroundResource(R.drawable.mine_bg_overdue);
                    viewHolder.commit.setVisibility(View.VISIBLE);
                    viewHolder.residue.setVisibility(View.VISIBLE);
                    viewHolder.mEmptye.setVisibility(View.GONE);
                } else {
                    // Quota exhausted and points short: only the used-up label shows, and it takes
                    // the overdue background.
                    viewHolder.residue.setVisibility(View.GONE);
                    viewHolder.commit.setVisibility(View.GONE);
                    viewHolder.mEmptye.setVisibility(View.VISIBLE);
                    viewHolder.mEmptye.setEnabled(false);
                    viewHolder.mEmptye.setText("名额已用完");
                    viewHolder.mEmptye.setBackgroundResource(R.drawable.mine_bg_overdue);
                }

            }
        } else {
            // 无限制
            viewHolder.residue.setText("不限名额");
            // Unlimited prizes depend only on points. For example, balance 100 against cost "200"
            // gives enough false, which disables the button and shows the 积分不足 text.
            boolean enough = mIntegral >= Integer.parseInt(minePrizeEntity.getIntegrals());
            viewHolder.commit.setEnabled(enough);
            viewHolder.commit.setText(enough ? "兑换" : "积分不足");
            viewHolder.commit.setBackgroundResource(enough ? R.drawable.mine_bg_exchange : R.drawable.mine_bg_overdue);
            viewHolder.commit.setVisibility(View.VISIBLE);
            viewHolder.residue.setVisibility(View.VISIBLE);
            viewHolder.mEmptye.setVisibility(View.GONE);
        }
        // The listener is attached only when one was supplied at construction.
        if (listener != null) {
            viewHolder.commit.setOnClickListener(listener);
        }
        return convertView;
    }

    public void setIntegral(Long integral) {
        mIntegral = integral;
    }

    /**
     * Holds the row's child views; it is stored as the row tag on inflation and read back when the
     * view is reused.
     */
    private class ViewHolder {
        TextView name;
        ImageView img;
        TextView num;
        TextView commit;
        TextView residue;
        TextView mEmptye;

    }
}
