/*
 * Contract that builds the pager's fragments for a history-media screen from its tab titles.
 */
package com.pelrolio.judicial.interactor;

import android.content.Context;

import com.pelrolio.library.base.BaseLazyFragment;

import java.util.List;

public interface HistoryMediaInteractor {
    List<BaseLazyFragment> getPagerFragments(Context context, String[] mTitles);
}
