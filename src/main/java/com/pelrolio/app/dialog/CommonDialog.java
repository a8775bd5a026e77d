/*
 * Builds, sizes and shows the app's common_dialog layout in one call, and the Dialog it returns is
 * already on screen. The text is filled when the layout is inflated, and the two buttons report to
 * the caller's listener.
 */
package com.pelrolio.app.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelrolio.app.R;

/**
 * The app's plain question dialog: a title (hidden when empty), a message, and cancel and confirm
 * buttons that the listener answers.
 */
public class CommonDialog {

    /**
     * Both callbacks get the dialog because nothing here dismisses it on a click, so the listener
     * has to close it.
     */
    public interface CommonDialogListener {
        void confirmClick(Dialog dialog);

        void cancelClick(Dialog dialog);
    }

    /**
     * The window takes 0.8 of the screen width, so on a screen 1080 pixels wide it is 864 pixels
     * wide (see Dialog.onStart).
     */
    public static Dialog showCommonDialog(FragmentActivity activity, CommonDialogListener listener, String title, String content) {
        return new Dialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.common_dialog)
                .setScreenWidthAspect(0.8f)
                .setOnBindViewListener(holder -> {
                    holder.setText(R.id.tv_title, title).setText(R.id.tv_content, content)
                            .addOnClickListener(R.id.tv_cancel).addOnClickListener(R.id.tv_confirm);
                    // A null or empty title hides the title view, and the message then shows
                    // alone.
                    holder.getView(R.id.tv_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                })
                .setOnViewClickListener((holder, view, dialog) -> {
                    // Only tv_cancel and tv_confirm are registered for clicks, so every click that
                    // is not confirm comes from the cancel button.
                    if (view.getId() == R.id.tv_confirm) {
                        listener.confirmClick(dialog);
                    } else {
                        listener.cancelClick(dialog);
                    }
                })
                .create()
                .show();
    }
}
