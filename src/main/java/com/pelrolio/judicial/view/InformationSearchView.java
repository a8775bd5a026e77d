package com.pelrolio.judicial.view;

import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;
import com.pelrolio.app.view.BaseView;

import java.util.List;

/**
 * View for a search of the activity messages: getSearchInfos receives one page of results.
 */
public interface InformationSearchView extends BaseView {
    void getSearchInfos(List<ActionInfoEntity> list);
}
