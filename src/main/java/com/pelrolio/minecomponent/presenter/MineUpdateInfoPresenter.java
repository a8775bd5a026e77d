/*
 * Declares three profile updates, each taking a Context: upload an icon file, set sex, or set
 * province, city and area.
 */
package com.pelrolio.minecomponent.presenter;

import android.content.Context;

import java.io.File;

public interface MineUpdateInfoPresenter {
    public void acquireIcon(Context context, File file);

    public void acquireSex(Context context, String sex);

    public void acquireArea(Context context, String province, String city, String area);
}
