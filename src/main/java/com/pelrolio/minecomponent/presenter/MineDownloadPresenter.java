/*
 * Declares a request for a download list by tid, lawId and type.
 */
package com.pelrolio.minecomponent.presenter;

import android.content.Context;

public interface MineDownloadPresenter {
    public void requestDownloadList(Context context, String tid, String lawId, String type);
}
