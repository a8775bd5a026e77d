package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.SchoolListEntity;

/**
 * View for a paged school list: getSchoolList receives one page, cancleRefreshLoadmore ends the
 * pull-to-refresh or load-more in progress.
 */
public interface SchoolListView extends BaseView {
    void getSchoolList(SchoolListEntity schoolListEntity);

    void cancleRefreshLoadmore();
}
