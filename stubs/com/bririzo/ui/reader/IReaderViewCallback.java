/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: what the reader
 * view tells of taps, scrolling and the page it moved to.
 */
package com.bririzo.ui.reader;

public interface IReaderViewCallback {
    void onTapMainDocArea();

    void onEndScroll();

    void onMoveToChild(int pageNum);

    void onRecordLastJumpPageNum(int oldPageNum);

    void onScrolling();
}
