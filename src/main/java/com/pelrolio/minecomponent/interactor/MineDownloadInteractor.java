/*
 * Declares a download-list request taking a context, lawId, teacherId and serviceType.
 */
package com.pelrolio.minecomponent.interactor;

import android.content.Context;

public interface MineDownloadInteractor {
    void requestDownloadList(Context context, String lawId, String teacherId, String serviceType);
}
