/*
 * Builds the prize dialog in code, with no layout file: a vertical, centred column holding the
 * picture, the title, the prize name and a button, then shows it and returns it.
 */
package com.pelrolio.minecomponent.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.library.utils.GlideUtils;

/**
 * The dialog that shows what a draw gave: the prize's picture, a title, its name and one
 * button, whose press is handed to the listener with the dialog.
 */
public class PrizeDialogUtils {

    public interface OnPrizeClickListener {
        void onPrizeEnd(Dialog alertDialog);
    }

    public static Dialog showPrizeDialog(Activity activity, String imageUrl, String title, String prizeName,
                                         String buttonText, final OnPrizeClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16dp in pixels; at density 2 that is 32 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        ImageView imageView = new ImageView(activity);
        // Six paddings, so a 96dp square; 192 px at density 2.
        int side = padding * 6;
        layout.addView(imageView, new LinearLayout.LayoutParams(side, side));
        GlideUtils.imageLoader(activity, imageUrl, imageView);
        TextView titleTv = new TextView(activity);
        titleTv.setText(title);
        layout.addView(titleTv);
        TextView nameTv = new TextView(activity);
        nameTv.setText(prizeName);
        layout.addView(nameTv);
        Button button = new Button(activity);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog stays open until the listener closes it, which is why
                // it is handed the dialog; without one the press just dismisses.
                if (listener != null) {
                    listener.onPrizeEnd(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        layout.addView(button);
        dialog.setContentView(layout);
        dialog.show();
        // Returned already showing, so the caller can also dismiss it.
        return dialog;
    }
}
