/*
 * Shows a focusable pop-up list of region names under an anchor view and reports the choice
 * through a callback. showPopupWindow copies each region's name into a string list for a plain
 * ArrayAdapter, so a list position equals the index in the region list. A tap hands back the
 * region at that index and closes the pop-up. Any close, whether by tap, outside touch or back
 * press, calls onPopDismiss.
 */
package com.pelrolio.judicial.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelrolio.judicial.entity.SchoolRegionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of regions under an anchor view.
 */
public class SpinnerPopUtil {

    /**
     * onSlectListener receives the region tapped (the list then closes); onPopDismiss runs whenever
     * the list closes.
     */
    public interface OnSlectListenerr {
        void onSlectListener(SchoolRegionEntity entity);

        void onPopDismiss();
    }

    public static void showPopupWindow(Context context, View anchor, final List<SchoolRegionEntity> regions,
                                       final OnSlectListenerr listener) {
        // An empty region list still opens an empty pop-up; a null list throws here before
        // anything is shown.
        List<String> names = new ArrayList<>();
        for (SchoolRegionEntity region : regions) {
            names.add(region.getName());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        final PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is reported before dismiss, so for a tap onSlectListener always runs
                // ahead of onPopDismiss.
                listener.onSlectListener(regions.get(position));
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onPopDismiss();
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
