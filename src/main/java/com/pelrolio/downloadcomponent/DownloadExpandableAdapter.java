/*
 * Feeds a two-level expandable list in which each group is a phase headed by its name and each
 * child is a downloaded file record from that phase's list. Group rows swap their arrow and marker
 * icons with the expanded state. Binding a child checks that its file is on disk, and if it is
 * not, removes the record from the store and from the list. Tapping a child opens the local video
 * or audio player through the UI router according to file type. A long press asks for confirmation
 * before deleting the record, its file and its list entry, editing the caller's lists in place.
 */
package com.pelrolio.downloadcomponent;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.downloadcomponent.down.DownloadDBEntity;
import com.pelrolio.downloadcomponent.info.DownloadPhasesListInfo;
import com.pelrolio.downloadcomponent.provider.DownFileStore;
import com.pelrolio.library.utils.TLog;
import com.luck.picture.lib.gocamera.FileUtil;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.io.File;
import java.util.List;

public class DownloadExpandableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Held by reference rather than copied, so removals here change the caller's lists, and the
     * caller's changes show after notifyDataSetChanged.
     */
    private List<DownloadPhasesListInfo> phasesListInfos;
    private LayoutInflater mLayoutInflater;

    public DownloadExpandableAdapter(Context context, List<DownloadPhasesListInfo> phasesListInfos) {
        this.mContext = context;
        this.phasesListInfos = phasesListInfos;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        // A null group list shows as empty; the other lookups don't check it, so they assume it is
        // set whenever groups exist.
        return phasesListInfos == null ? 0 : phasesListInfos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        DownloadPhasesListInfo phasesListInfo = phasesListInfos.get(groupPosition);
        // A null phase or a null record list counts as zero children, so that group expands to
        // nothing.
        if (phasesListInfo == null || phasesListInfo.getDownloadDBEntities() == null) {
            return 0;
        } else {
            return phasesListInfo.getDownloadDBEntities().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return phasesListInfos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return phasesListInfos.get(groupPosition).getDownloadDBEntities().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id identifies a row only until
        // the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.download_paper_list_group_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_content);
        ImageView imageLeft = (ImageView) convertView.findViewById(R.id.iv_icon_left);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_icon_right);
        textView.setText(phasesListInfos.get(groupPosition).getPhasesName());
        int arrowRes;
        int markerRes;
        // Both icons are chosen together from the expanded flag and reset on every bind, which
        // matters because convertView may be a recycled row showing the other state.
        if (isExpanded) {
            arrowRes = R.drawable.arrow_up;
            markerRes = R.drawable.media_paper_solid;
        } else {
            arrowRes = R.drawable.arrow_down;
            markerRes = R.drawable.media_paper_annulus;
        }
        imageView.setImageResource(arrowRes);
        imageLeft.setImageResource(markerRes);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.download_paper_list_child_grid_item, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tv_content);
        DownloadDBEntity downloadDBEntity = phasesListInfos.get(groupPosition).getDownloadDBEntities().get(childPosition);
        // Captured once so the click and long-click handlers act on the record bound now, even if
        // positions shift after later removals.
        final DownloadDBEntity boundEntity = downloadDBEntity;
        // The directory is joined without a separator, so getSaveDirPath must end with one. For
        // example, "/sdcard/pelrolio/" + "lesson1" + "." + "mp3".
        String downLoadingPath = downloadDBEntity.getSaveDirPath() + downloadDBEntity.getFileName() + "." + downloadDBEntity.getTypeStatus();
        File file = new File(downLoadingPath);
        // A record whose file is gone is deleted from the store by id and type, dropped from its
        // group, and the list is asked to redraw.
        if (!file.exists()) {
            DownFileStore.getInstance(mContext).deleteTask(downloadDBEntity.getDownloadId(), downloadDBEntity.getTypeStatus());
            phasesListInfos.get(groupPosition).getDownloadDBEntities().remove(childPosition);
            notifyDataSetChanged();
        }
        textView.setText(downloadDBEntity.getArtist() + " - " + downloadDBEntity.getFileName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is the one bound above, not looked up again by position.
                DownloadDBEntity downloadDBEntity = boundEntity;
                if (downloadDBEntity != null) {
                    TLog.e("path", downloadDBEntity.getSaveDirPath() + downloadDBEntity.getFileName());
                    // Only mp4 and mp3 records open a player: mp4 routes to the local video page
                    // with a videoId key, mp3 to the local voice page with a voiceId key, and both
                    // pass the full file path and name. Other types do nothing on tap.
                    if ("mp4".equals(downloadDBEntity.getTypeStatus())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", downloadDBEntity.getSaveDirPath() + downloadDBEntity.getFileName() + "." + downloadDBEntity.getTypeStatus());
                        bundle.putString("name", downloadDBEntity.getFileName() + "");
                        bundle.putString("videoId", downloadDBEntity.getDownloadId() + "");
                        bundle.putString("placeholder", " ");
                        UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaLocalVideo", bundle);
                    } else if ("mp3".equals(downloadDBEntity.getTypeStatus())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", downloadDBEntity.getSaveDirPath() + downloadDBEntity.getFileName() + "." + downloadDBEntity.getTypeStatus());
                        bundle.putString("name", downloadDBEntity.getFileName() + "");
                        bundle.putString("voiceId", downloadDBEntity.getDownloadId() + "");
                        bundle.putString("placeholder", " ");
                        UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaLocalVoice", bundle);
                    }
                }
            }
        });
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener returns true, which consumes the long press so no plain click
                // follows it.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("确认删除吗");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record bound to this row is removed from the store, the disk and
                        // the list, in that order.
                        DownloadDBEntity downloadDBEntity = boundEntity;
                        String typeStatus = downloadDBEntity.getTypeStatus();
                        DownFileStore.getInstance(mContext).deleteTask(downloadDBEntity.getDownloadId(), typeStatus);
                        // Only the mp4 and mp3 extensions have a file deleted; records of other
                        // types keep their file but still leave the store and the list.
                        if ("mp4".equals(typeStatus)) {
                            FileUtil.deleteFile(downloadDBEntity.getSaveDirPath() + downloadDBEntity.getFileName() + ".mp4");
                        } else if ("mp3".equals(typeStatus)) {
                            FileUtil.deleteFile(downloadDBEntity.getSaveDirPath() + downloadDBEntity.getFileName() + ".mp3");
                        }
                        // Removal is by object rather than by index, so it still finds the record
                        // after earlier rows have been removed; if the record is already gone,
                        // List.remove(Object) leaves the list unchanged.
                        phasesListInfos.get(groupPosition).getDownloadDBEntities().remove(boundEntity);
                        notifyDataSetChanged();
                    }
                });
                // Cancel only closes the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                return true;
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled by the listeners on each row's text view
        // instead.
        return false;
    }
}
