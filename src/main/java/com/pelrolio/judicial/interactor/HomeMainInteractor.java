/*
 * Contract that supplies the list of fragments for the home main pager.
 */
package com.pelrolio.judicial.interactor;

import android.content.Context;
import androidx.fragment.app.Fragment;

import java.util.List;

public interface HomeMainInteractor {
    List<Fragment> getPagerFragments(Context context);
}
