package com.pelrolio.library.swipeback;

/**
 * Implemented by activities that can be closed with a swipe gesture.
 */
public interface SwipeBackActivityBase {
	/**
	 * @return the SwipeBackLayout associated with this activity.
	 */
	public abstract SwipeBackLayout getSwipeBackLayout();

	//关闭activity
	public void scrollToFinishActivity();
	//设置滑动关闭activity是否可用
	void setSwipeBackEnable(boolean enable);
}
