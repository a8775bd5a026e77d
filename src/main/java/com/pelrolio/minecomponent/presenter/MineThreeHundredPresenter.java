/*
 * Declares a class fetch by type and phone, identified by a request tag.
 */
package com.pelrolio.minecomponent.presenter;

import android.content.Context;

public interface MineThreeHundredPresenter {
    public void acquireClass(String requestTag, Context context, String type, String phone);
}
