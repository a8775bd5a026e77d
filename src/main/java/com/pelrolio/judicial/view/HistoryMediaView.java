package com.pelrolio.judicial.view;

import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.app.view.BaseView;

import java.util.List;

/**
 * View for one page of play history: a refresh replaces the list, a load-more appends to it.
 */
public interface HistoryMediaView extends BaseView {
    void getRefreshHistoryMediaList(List<MediaHistoryEntity> data);

    void getLoadMoreHistoryMediaList(List<MediaHistoryEntity> data);
}
