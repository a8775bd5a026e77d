/*
 * Lists playback history records with an icon for the media type, a played time and a remaining
 * time. An edit mode, switched by editor, shows a checkbox on each row. Selection is stored in
 * each entity's check flag, so it survives row recycling. A checkbox tap and setCheckBoxChecked
 * both toggle that flag and report the item's id, position and new state to CheckListenter.
 */
package com.pelrolio.judicial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRVViewHolder;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */
public class HistoryMediaAdapter extends BaseRecycleViewAdapter<MediaHistoryEntity> {

    private Context context;
    /**
     * Told about every selection change as (id, position, checked).
     */
    CheckListenter listenter;
    /**
     * An item's id is appended each time it becomes checked; the list is emptied in the
     * constructor.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * True while in edit mode, when the checkboxes are visible.
     */
    boolean flag;
    /**
     * Holds the list passed to the constructor; setCheckBoxChecked indexes into it by position.
     */
    List<MediaHistoryEntity> dataList = new ArrayList<>();

    public HistoryMediaAdapter(List<MediaHistoryEntity> dataList, CheckListenter listenter) {
        super(dataList);
        this.listenter = listenter;
        this.dataList = dataList;
        idList.clear();
    }


    /**
     * Rebinds every row so the checkboxes appear or disappear together.
     */
    public void editor(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.history_media_item;
    }

    @Override
    public void convert(BaseRVViewHolder holder, final MediaHistoryEntity mediaHistoryEntity, final int position) {
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvTimeRemaining = (TextView) holder.getView(R.id.tv_time_remaining);
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_update);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        if (flag) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        //设置选中
        if (mediaHistoryEntity.isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs. The code then sets the
                // checked state explicitly from the entity's old flag, so the view and the entity
                // end up agreeing.
                if (mediaHistoryEntity.isCheck()) {
                    checkBox.setChecked(false);
                    mediaHistoryEntity.setCheck(false);
                    listenter.checkItem(mediaHistoryEntity.getId(), position, false);
                } else {
                    checkBox.setChecked(true);
                    mediaHistoryEntity.setCheck(true);
                    idList.add(mediaHistoryEntity.getId());
                    listenter.checkItem(mediaHistoryEntity.getId(), position, true);
                }
            }
        });

        if (mediaHistoryEntity != null) {
            tvTime.setText(CommonUtils.getTimeFormat(mediaHistoryEntity.getCompleteLength()));
            String name = mediaHistoryEntity.getName();
            // Type 1 gets the audio icon and every other type gets the video icon; in both cases
            // the trimmed name is shown with a leading space.
            if (mediaHistoryEntity.getType() == 1) {
                tvTitle.setText(" " + name.trim());
                ivIcon.setImageResource(R.mipmap.history_yin);
            } else {
                tvTitle.setText(" " + name.trim());
                ivIcon.setImageResource(R.mipmap.history_shi);
            }

            // Remaining time is total size minus completed length; for example, 300 and 120 give
            // 180, which is then formatted by getTimeFormat.
            tvTimeRemaining.setText("剩余:" + CommonUtils.getTimeFormat(mediaHistoryEntity.getTotalSize() - mediaHistoryEntity.getCompleteLength()));
        }
    }

    /**
     * Toggles selection by list position with the same outcome as a checkbox tap, then rebinds the
     * whole list so the checkbox redraws. The position must be within dataList.
     */
    public void setCheckBoxChecked(int position) {
        MediaHistoryEntity mediaHistoryEntity = dataList.get(position);
        if (mediaHistoryEntity.isCheck()) {
            mediaHistoryEntity.setCheck(false);
            listenter.checkItem(mediaHistoryEntity.getId(), position, false);
        } else {
            mediaHistoryEntity.setCheck(true);
            idList.add(mediaHistoryEntity.getId());
            listenter.checkItem(mediaHistoryEntity.getId(), position, true);
        }
        notifyDataSetChanged();

    }

    /**
     * isAdd is true when the item has just become checked and false when it has been unchecked.
     */
    public interface CheckListenter {
        void checkItem(String msg, int position, boolean isAdd);
    }
}
