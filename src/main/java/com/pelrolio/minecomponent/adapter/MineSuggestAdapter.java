/*
 * Drives a question-and-answer list with two row layouts, chosen by each entity's type. Type 0
 * uses mine_item_suggest_1 and sets only the text. Type 1 uses mine_item_suggest_2 and also loads
 * the icon through GlideUtils. addList replaces all items and notifies the list.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.widgets.RoundImageView;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineSuggestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答
 */

public class MineSuggestAdapter extends BaseAdapter {
  /**
   * View type ids. They equal the entity type values and stay within 0 to getViewTypeCount() minus
   * 1, as ListView requires.
   */
  private final int TYPE1 = 0;
  private final int TYPE2 = 1;
  private List<MineSuggestEntity> list = new ArrayList<>();
  private Context context;
  private final LayoutInflater inflater;

  public MineSuggestAdapter(Context c) {
    this.context = c;
    inflater = LayoutInflater.from(c);
  }

  /**
   * Copies the items instead of keeping the caller's list, then notifies so the ListView redraws.
   */
  public void addList(List<MineSuggestEntity> list) {
    this.list.clear();
    this.list.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getViewTypeCount() {
    // Two types let ListView recycle each layout separately, so a convertView always matches its
    // holder class.
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    MineSuggestEntity suggestEntity = list.get(position);
    if (suggestEntity.getType() == TYPE1) {
      return TYPE1;
    } else if (suggestEntity.getType() == TYPE2) {
      return TYPE2;
    }
    // Any entity type other than 0 or 1 uses the first layout.
    return TYPE1;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder1 holderL = null;
    ViewHolder2 holderR = null;
    MineSuggestEntity messageEntity = list.get(position);
    int type = getItemViewType(position);
    if (convertView == null) {
      if (type == TYPE1) {
        holderL = new ViewHolder1();
        convertView = inflater.inflate(R.layout.mine_item_suggest_1, null);
        holderL.icon = (RoundImageView) convertView.findViewById(R.id.item_icon);
        holderL.tvContent = (TextView) convertView.findViewById(R.id.item_tv_content);
        convertView.setTag(holderL);
      } else if (type == TYPE2) {
        holderR = new ViewHolder2();
        convertView = inflater.inflate(R.layout.mine_item_suggest_2, null);
        holderR.icon = (RoundImageView) convertView.findViewById(R.id.item_icon);
        holderR.tvContent = (TextView) convertView.findViewById(R.id.item_tv_content);
        convertView.setTag(holderR);
      }
    } else {
      // The cast matches because ListView passes back only a convertView of the same view type.
      if (type == TYPE1) {
        holderL = (ViewHolder1) convertView.getTag();
      } else if (type == TYPE2) {
        holderR = (ViewHolder2) convertView.getTag();
      }
    }
    // Type 0 rows leave the icon as set in the layout; only type 1 rows load one.
    if (type == TYPE1) {
      holderL.tvContent.setText(messageEntity.getContent());
    } else if (type == TYPE2) {
      GlideUtils.imageLoader(context, messageEntity.getIcon(), holderR.icon);
      holderR.tvContent.setText(messageEntity.getContent());
    }
    return convertView;
  }

  private class ViewHolder1 {
    RoundImageView icon;
    TextView tvContent;
  }

  private class ViewHolder2 {
    RoundImageView icon;
    TextView tvContent;
  }
}
