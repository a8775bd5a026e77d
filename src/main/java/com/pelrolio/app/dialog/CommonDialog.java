package com.pelrolio.app.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelrolio.app.R;

/**
 * The app's plain question dialog: a title (hidden when empty), a message and cancel / confirm
 * buttons, each handed to the listener with the dialog, which the listener dismisses.
 */
public class CommonDialog {

    public interface CommonDialogListener {
        void confirmClick(Dialog dialog);

        void cancelClick(Dialog dialog);
    }

    private CommonDialog() {
    }

    public static Dialog showCommonDialog(FragmentActivity activity, CommonDialogListener listener, String title, String content) {
        return new Dialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.app_common_dialog)
                .setScreenWidthAspect(0.8f)
                .setOnBindViewListener(holder -> {
                    holder.setText(R.id.dialog_title, title).setText(R.id.dialog_content, content)
                            .addOnClickListener(R.id.dialog_cancel).addOnClickListener(R.id.dialog_confirm);
                    holder.getView(R.id.dialog_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                })
                .setOnViewClickListener((holder, view, dialog) -> {
                    if (view.getId() == R.id.dialog_confirm) {
                        listener.confirmClick(dialog);
                    } else {
                        listener.cancelClick(dialog);
                    }
                })
                .create()
                .show();
    }
}
