package com.pelrolio.library.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * The 2023 question pages' dialogs: a two-button confirmation, a one-button notice and the
 * mistake book's mode notice.
 */
public class Dialog2023 {

    public static void showCurrencyDialog(Context context, String msg, String cancelText, String confirmText,
                                          final DialogClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(cancelText, (d, w) -> listener.cancel())
                .setPositiveButton(confirmText, (d, w) -> listener.confirm())
                .show();
    }

    /**
     * One button; the listener may be null when the notice only informs.
     */
    public static void showCurrencyDialogSingle(Context context, String msg, String confirmText,
                                                final DialogClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(confirmText, (d, w) -> {
                    if (listener != null) {
                        listener.confirm();
                    }
                })
                .show();
    }

    public static void showCtbDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("学霸模式")
                .setMessage("普通模式与学霸模式的错题分开收录，可在两个标签间切换查看。")
                .setPositiveButton("我知道了", null)
                .show();
    }

    public interface DialogClickListener {
        void confirm();

        void cancel();
    }

    /**
     * Supplies a bottom list's labels and selection, and hears which item was picked.
     */
    public interface BottomListListener<T> {
        String getItemText(T item);

        int getSelectedIndex();

        void isSelected(int position, T item);
    }
}
