package com.pelrolio.judicial.view;

import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;
import com.pelrolio.app.view.BaseView;

import java.util.List;

/**
 * View for the activity messages: a first page (refresh) or a further page (load more).
 */
public interface InformationView extends BaseView {
    void getRefreshInformations(List<ActionInfoEntity> informationEntities);

    void getLordmoreInformations(List<ActionInfoEntity> informationEntities);
}
