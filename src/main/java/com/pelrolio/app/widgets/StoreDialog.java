package com.pelrolio.app.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelrolio.app.entity.storeentity.StoreSpecialOffersEntity;

import java.util.ArrayList;

/**
 * The coupon picker of the cart and the order: a list of the offers by name, closed by a "don't
 * use a coupon" entry.
 */
public class StoreDialog {

    public static final String NOT_USE = "不使用优惠券";

    public interface DialogItemClickListener {
        /**
         * An offer was picked: its name and id.
         */
        void confirm(String name, int id);

        /**
         * "Don't use a coupon" was picked, with that entry's text.
         */
        void notUse(String text);
    }

    public static void showListViewDialog(Context context, String title, final ArrayList<StoreSpecialOffersEntity> offers,
                                          final DialogItemClickListener listener) {
        String[] names = new String[offers.size() + 1];
        for (int i = 0; i < offers.size(); i++) {
            names[i] = offers.get(i).getName();
        }
        names[offers.size()] = NOT_USE;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < offers.size()) {
                            listener.confirm(offers.get(which).getName(), offers.get(which).getId());
                        } else {
                            listener.notUse(NOT_USE);
                        }
                    }
                })
                .show();
    }
}
