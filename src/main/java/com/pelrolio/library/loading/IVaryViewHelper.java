/*
 * Contract for swapping a host view's content with an inflated status layout and later restoring
 * the original.
 */
package com.pelrolio.library.loading;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {
	public View getCurrentLayout();
	
	public void showLayout(View view, boolean coverTitle);

	public void restoreView();

	public View inflate(int layoutId);
	
	public Context getContext();
	
	public View getView();
}
