package com.pelrolio.library.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a state layout (loading, empty, error) where the target view sits in its parent.
 * Covering the title puts the layout in place of the target, which is taken out; otherwise the
 * layout lies over the target, which stays in place beneath it. restoreView puts the target back
 * as it was.
 */
public class VaryViewHelper implements IVaryViewHelper {

    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    /**
     * What stands in the target's place while a layout is shown: the layout itself, or the frame
     * holding the target and the layout above it.
     */
    private View holder;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void showLayout(View layout, boolean coverTitle) {
        restoreView();
        parentView = (ViewGroup) view.getParent();
        viewIndex = parentView.indexOfChild(view);
        params = view.getLayoutParams();
        parentView.removeViewAt(viewIndex);
        if (coverTitle) {
            holder = layout;
        } else {
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder = frame;
        }
        parentView.addView(holder, viewIndex, params);
        currentView = layout;
    }

    @Override
    public void restoreView() {
        if (holder == null) {
            return;
        }
        parentView.removeView(holder);
        if (holder != currentView) {
            ((ViewGroup) holder).removeView(view);
        }
        parentView.addView(view, viewIndex, params);
        holder = null;
        currentView = view;
    }

    @Override
    public View inflate(int layoutId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }
}
