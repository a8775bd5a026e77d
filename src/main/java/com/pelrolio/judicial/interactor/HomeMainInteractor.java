package com.pelrolio.judicial.interactor;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.List;

public interface HomeMainInteractor {
    /**
     * Returns the fragments shown as pages of the home screen.
     */
    List<Fragment> getPagerFragments(Context context);
}
