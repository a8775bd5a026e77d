/*
 * Builds the pager fragments for the given titles, using a Context.
 */
package com.pelrolio.communitycomponent.interactor;

import android.content.Context;

import com.pelrolio.library.base.BaseLazyFragment;

import java.util.List;

public interface CommunityInteractor {
    List<BaseLazyFragment> getPagerFragments(Context context,String[] titles);
}
