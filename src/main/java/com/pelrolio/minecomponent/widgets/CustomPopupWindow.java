/*
 * Shows a full-width, content-high, focusable pop-up listing the carriers' names. A click reports
 * the row's position to the listener, if one is set, and closes the pop-up. Positions follow the
 * order of the list given to the constructor, so the caller can index that same list.
 */
package com.pelrolio.minecomponent.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.ExpressListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet listing the carriers; picking one tells the listener its position and closes
 * the sheet.
 */
public class CustomPopupWindow extends PopupWindow {
    private OnCheckedExpressListener listener;

    public CustomPopupWindow(Context context, ArrayList<ExpressListEntity> expressList) {
        super(LayoutInflater.from(context).inflate(R.layout.mine_pop_express, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A white background behind the list; with outside touch on, a tap outside the pop-up
        // closes it.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        List<String> names = new ArrayList<>();
        // Names are added in list order, one per entity, so row position k is element k of
        // expressList.
        for (ExpressListEntity entity : expressList) {
            names.add(entity.getName());
        }
        ListView listView = getContentView().findViewById(R.id.mine_pop_express_list);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.mine_item_pop_express, R.id.mine_item_express_name, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at click time, so it may be set after construction; without
                // one, the click only closes the pop-up.
                if (listener != null) {
                    listener.setOnItemClick(position);
                }
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnCheckedExpressListener listener) {
        this.listener = listener;
    }

    /**
     * Told which carrier was picked.
     */
    public interface OnCheckedExpressListener {
        void setOnItemClick(int position);
    }
}
