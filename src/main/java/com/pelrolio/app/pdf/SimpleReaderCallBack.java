/*
 * Implements every reader view callback as a no-op, so a subclass overrides only the events it
 * needs.
 */
package com.pelrolio.app.pdf;

import com.bririzo.ui.reader.IReaderViewCallback;

public class SimpleReaderCallBack implements IReaderViewCallback {

	@Override
	public void onTapMainDocArea() {

	}

	@Override
	public void onEndScroll() {

	}

	@Override
	public void onMoveToChild(int pageNum) {

	}

	@Override
	public void onRecordLastJumpPageNum(int oldPageNum) {

	}

	@Override
	public void onScrolling() {

	}

}
