/*
 * Takes the factory's views and adds them as the flipper's children in list order. Each view gets
 * a click handler that looks up the item at the same index in the factory's data. The listener
 * field is read only when a tap happens.
 */
package com.pelrolio.judicial.widgets.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelrolio.judicial.widgets.marquee.utils.OnItemClickListener;

import java.util.List;

/**
 * A flipper showing the views of its SimpleMF one after the other; a tap reports the shown view,
 * its data item and its index.
 */
public class SimpleMarqueeView<E> extends ViewFlipper {
    private OnItemClickListener<TextView, E> onItemClickListener;

    public SimpleMarqueeView(Context context) {
        super(context);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor sets the 3000 ms interval; the one-argument constructor keeps
        // ViewFlipper's default.
        setFlipInterval(3000);
    }

    public void setMarqueeFactory(SimpleMF<E> factory) {
        // Clearing first makes a second call replace the shown views instead of appending to them.
        removeAllViews();
        final List<E> data = factory.getData();
        List<TextView> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            // A copy per loop pass; data.get(index) relies on data and views matching in length
            // and order.
            final int index = i;
            final TextView view = views.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(view, data.get(index), index);
                    }
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
