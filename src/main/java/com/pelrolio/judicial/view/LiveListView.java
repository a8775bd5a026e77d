package com.pelrolio.judicial.view;

import com.pelrolio.app.entity.live.LiveItemEntity;
import com.pelrolio.app.view.BaseView;

import java.util.ArrayList;

/**
 * View for the live list: a first page (refresh) or a further page (load more).
 */
public interface LiveListView extends BaseView {
    void getRefreshInformations(ArrayList<LiveItemEntity> list);

    void getLordmoreInformations(ArrayList<LiveItemEntity> list);
}
