/*
 * Declares three context-taking updates: one for a sex string, one for province, city and area,
 * and one that uploads a File.
 */
package com.pelrolio.minecomponent.interactor;

import android.content.Context;

import java.io.File;

public interface MineUpdateInfoInteractor {
    void acquireSex(Context context, String sex);

    void acquireArea(Context context, String province, String city, String area);

    void acquireIcon(Context context, File file);
}
