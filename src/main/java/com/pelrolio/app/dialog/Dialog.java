/*
 * A DialogFragment whose layout and window settings are set through its Builder before it is
 * shown. The Builder writes into one new instance, create() hands that instance back, and show()
 * adds it through the stored FragmentManager. When the view is created, the layout is inflated and
 * passed to the bind listener inside a BindViewHolder that also carries the click listener.
 * onStart then applies gravity, width and animation to the window. Only the four layout values go
 * into the saved-state Bundle, so they survive when the fragment is recreated.
 */
package com.pelrolio.app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelrolio.app.dialog.base.BindViewHolder;
import com.pelrolio.app.dialog.listener.OnBindViewListener;
import com.pelrolio.app.dialog.listener.OnViewClickListener;

/**
 * A dialog built from a layout: the Builder names the layout, where it sits, how wide it is
 * (a share of the screen's width) and its animation, and the listeners that fill its views and
 * take their clicks.
 */
public class Dialog extends DialogFragment {

    /**
     * Used only by show(), so the Builder must be given a FragmentManager before the dialog can be
     * shown.
     */
    private FragmentManager fragmentManager;
    private int layoutRes;
    private int gravity = Gravity.CENTER;
    /**
     * This is a share of the screen's width in pixels, and at 0, the default, the window keeps its
     * own width.
     */
    private float screenWidthAspect;
    /**
     * At 0 the window keeps its default animation.
     */
    private int animationRes;
    private OnBindViewListener onBindViewListener;
    private OnViewClickListener onViewClickListener;

    /**
     * These Bundle keys pair onSaveInstanceState with onCreate, and renaming a key on one side
     * alone loses that value after recreation.
     */
    private static final String KEY_LAYOUT_RES = "dialog_layout_res";
    private static final String KEY_GRAVITY = "dialog_gravity";
    private static final String KEY_WIDTH_ASPECT = "dialog_width_aspect";
    private static final String KEY_ANIMATION_RES = "dialog_animation_res";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first creation the Bundle is null and the values set by the Builder stay. Each read
        // also falls back to the current field if its key is absent.
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt(KEY_LAYOUT_RES, layoutRes);
            gravity = savedInstanceState.getInt(KEY_GRAVITY, gravity);
            screenWidthAspect = savedInstanceState.getFloat(KEY_WIDTH_ASPECT, screenWidthAspect);
            animationRes = savedInstanceState.getInt(KEY_ANIMATION_RES, animationRes);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT_RES, layoutRes);
        outState.putInt(KEY_GRAVITY, gravity);
        outState.putFloat(KEY_WIDTH_ASPECT, screenWidthAspect);
        outState.putInt(KEY_ANIMATION_RES, animationRes);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog. When it is, the title
        // bar is removed here, before the content view is attached to the window.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(layoutRes, container, false);
        // The holder carries this dialog and the click listener, so every view registered on it
        // reports its clicks along with the dialog it belongs to.
        BindViewHolder holder = new BindViewHolder(view, this, onViewClickListener);
        if (onBindViewListener != null) {
            onBindViewListener.bindView(holder);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        // The result is cut to whole pixels: 0.8 of 1081 pixels gives 864.8, which becomes 864.
        if (screenWidthAspect > 0) {
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * screenWidthAspect);
        }
        if (animationRes != 0) {
            params.windowAnimations = animationRes;
        }
        // Changes to the params take effect only once they are written back to the window.
        window.setAttributes(params);
    }

    public Dialog show() {
        // The fragment's tag is this class's simple name.
        show(fragmentManager, getClass().getSimpleName());
        return this;
    }

    public static class Builder {

        /**
         * Every setter writes into this single instance, so calling create() more than once
         * returns the same dialog.
         */
        private final Dialog dialog = new Dialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setScreenWidthAspect(float aspect) {
            dialog.screenWidthAspect = aspect;
            return this;
        }

        public Builder setDialogAnimationRes(int animationRes) {
            dialog.animationRes = animationRes;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public Dialog create() {
            return dialog;
        }
    }
}
