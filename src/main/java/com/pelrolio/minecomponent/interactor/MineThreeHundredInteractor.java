/*
 * Declares one call taking a request tag, context, course id and path.
 */
package com.pelrolio.minecomponent.interactor;

import android.content.Context;

public interface MineThreeHundredInteractor {
    void acquireClass(String requestTag, Context context, String courseId, String path);
}
