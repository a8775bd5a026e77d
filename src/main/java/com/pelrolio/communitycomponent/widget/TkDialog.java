package com.pelrolio.communitycomponent.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The tk screens' two-button confirmation.
 */
public class TkDialog {

    private TkDialog() {
    }

    /** cancelable: whether back or a tap outside closes the dialog without an answer. */
    public static void showCurrencyDialog(Context context, String msg, String cancelText, String confirmText,
                                          boolean cancelable, final DialogClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, (d, w) -> listener.cancel())
                .setPositiveButton(confirmText, (d, w) -> listener.confirm())
                .show();
    }

    public interface DialogClickListener {
        void confirm();

        void cancel();
    }
}
