/*
 * Shows the user's redemption records, one row per MinePrizeHistoryEntity, with the name, obtained
 * date, end date and an action button whose role depends on the record type. Types "2" and "3" use
 * the button to open MineIntegralAddressActivity for the record id. Type "1" shows a use, used or
 * expired state and opens a store commodity page through UIRouter. Other types hide the end date,
 * button and tips. addData replaces the data but does not call notifyDataSetChanged, so callers
 * must do that afterwards for the list to redraw.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MineIntegralAddressActivity;
import com.pelrolio.minecomponent.entity.MinePrizeHistoryEntity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 兑换记录
 */

public class MineRecordLvAdapter extends BaseAdapter{
  /**
   * Package-visible, and filled only through addData, which replaces its contents.
   */
  ArrayList<MinePrizeHistoryEntity> recordList = new ArrayList<>();
  private Context mContext;

  public MineRecordLvAdapter(Context mContext) {
    this.mContext = mContext;
  }

  /**
   * Clears and refills the existing list instance, so the list the adapter reads stays the same
   * object.
   */
  public void addData(ArrayList<MinePrizeHistoryEntity> list) {
    recordList.clear();
    recordList.addAll(list);
  }

  @Override
  public int getCount() {
    return recordList.size();
  }

  @Override
  public Object getItem(int position) {
    return recordList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder = null;
    if (convertView == null) {
      viewHolder = new ViewHolder();
      convertView = View.inflate(mContext, R.layout.mine_item_record, null);
      viewHolder.name = (TextView) convertView.findViewById(R.id.record_tv_name);
      viewHolder.startTime = (TextView) convertView.findViewById(R.id.record_tv_start_time);
      viewHolder.endTime = (TextView) convertView.findViewById(R.id.record_tv_end_time);
      viewHolder.tips = (TextView) convertView.findViewById(R.id.record_tv_tips);
      viewHolder.button = (Button) convertView.findViewById(R.id.record_button);
      // Saves the button's text and background from the layout so that type 2 and 3 rows can
      // restore them after a type 1 row on the same recycled view has changed them.
      viewHolder.buttonText = viewHolder.button.getText();
      viewHolder.buttonBackground = viewHolder.button.getBackground();

      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    final MinePrizeHistoryEntity mineRecordEntity = recordList.get(position);
    viewHolder.name.setText(StringEmptyUtils.isEmptyResuleString(mineRecordEntity.getPrizeName()));
    viewHolder.startTime.setText("获取日期:" + StringEmptyUtils.isEmptyResuleString(mineRecordEntity.getStartDate()));
    viewHolder.endTime.setText("截止日期:" + StringEmptyUtils.isEmptyResuleString(mineRecordEntity.getEndDate()));
    final String type = recordList.get(position).getType();
    // Types 2 and 3 restore the layout's original button look, then hide the button when ifUpdate
    // is "1". A null or empty ifUpdate leaves the button visible.
    if ("2".equals(type) || "3".equals(type)) {
      viewHolder.endTime.setVisibility(View.VISIBLE);
      viewHolder.button.setVisibility(View.VISIBLE);
      viewHolder.button.setText(viewHolder.buttonText);
      viewHolder.button.setBackgroundDrawable(viewHolder.buttonBackground);
      viewHolder.button.setClickable(true);
      viewHolder.button.setEnabled(true);
      viewHolder.tips.setVisibility(View.VISIBLE);
      String ifUpdate = mineRecordEntity.getIfUpdate();
      if (ifUpdate != null && !ifUpdate.equals("")) {
        if (ifUpdate.equals("1")) {
          viewHolder.button.setVisibility(View.GONE);
        } else {
          viewHolder.button.setVisibility(View.VISIBLE);
        }
      }
    } else if ("1".equals(type)) {
      viewHolder.endTime.setVisibility(View.VISIBLE);
      viewHolder.button.setVisibility(View.VISIBLE);
      viewHolder.tips.setVisibility(View.GONE);
      String state = mineRecordEntity.getState();
      // The state is passed through StringEmptyUtils before matching. Values other than "0", "1"
      // or "2" change neither the text nor the background.
      state = StringEmptyUtils.isEmptyResuleStringInt(state);
      if ("0".equals(state)) {
        //未使用
        viewHolder.button.setText("立即使用");
        viewHolder.button.setClickable(true);
        viewHolder.button.setEnabled(true);
        viewHolder.button.setBackgroundResource(R.drawable.mine_bg_exchange);
      } else if ("1".equals(state)) {
        //已使用
        viewHolder.button.setText("已使用");
        viewHolder.button.setBackgroundResource(R.drawable.mine_bg_overdue);
        viewHolder.button.setClickable(false);
        viewHolder.button.setEnabled(false);
      } else if ("2".equals(state)) {
        //过期
        viewHolder.button.setText("已过期");
        viewHolder.button.setBackgroundResource(R.drawable.mine_bg_overdue);
        // Expired records stay enabled, so a tap still reaches the click handler below.
        viewHolder.button.setClickable(true);
        viewHolder.button.setEnabled(true);
      }
    } else {
      viewHolder.endTime.setVisibility(View.GONE);
      viewHolder.button.setVisibility(View.GONE);
      viewHolder.tips.setVisibility(View.GONE);
    }
    // A new listener is set on every bind so that it captures this row's entity rather than the
    // one the recycled view showed before.
    viewHolder.button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.e("-=-=-=", "pxcpid" + mineRecordEntity.getPxcpId());
        Log.e("-=-=-=", "pxcptype" + mineRecordEntity.getType());

        // A null id ends the click with a long toast before any navigation happens.
        if (mineRecordEntity.getId() == null) {
          Toast Toast = android.widget.Toast.makeText(mContext, "当前商品的id不正确", android.widget.Toast.LENGTH_LONG);
          Toast.show();
          return;
        } else {
          // Types 2 and 3 pass the record id to the address activity as the ifPrizeId extra.
          if ("2".equals(mineRecordEntity.getType())
                  || "3".equals(mineRecordEntity.getType())) {
            Intent intent = new Intent(mContext, MineIntegralAddressActivity.class);
            intent.putExtra("ifPrizeId", mineRecordEntity.getId());
            mContext.startActivity(intent);
          } else if (mineRecordEntity.getType().equals("1")) {
              // Type 1 navigates only when pxcpId is non-null and non-empty; the id goes into the
              // bundle as a string under "id".
              if (mineRecordEntity.getPxcpId() != null&&!mineRecordEntity.getPxcpId().equals("")){
                  Bundle mBundle = new Bundle();
                  mBundle.putString("id", "" + mineRecordEntity.getPxcpId());
                  UIRouter.getInstance().openUri(mContext, "DDComp://store/storeCommodityDetail", mBundle);
              }
          }
        }
      }
    });
    return convertView;

  }

  /**
   * Formats a millisecond timestamp as year-month-day in the default time zone. For example, 0
   * gives 1970-01-01 when that zone is UTC.
   */
  public String getDateToString(long time) {
    Date d = new Date(time);
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    return sf.format(d);

  }

  /**
   * Holds the row's views plus the button text and background captured when the row was inflated.
   */
  class ViewHolder {
    TextView name;
    TextView startTime;
    TextView endTime;
    TextView tips;
    Button button;
    CharSequence buttonText;
    Drawable buttonBackground;
  }
}
