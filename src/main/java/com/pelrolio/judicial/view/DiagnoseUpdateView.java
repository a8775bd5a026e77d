package com.pelrolio.judicial.view;

import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.view.BaseView;

/**
 * View of the diagnosis screen that is told when the submitted answers were saved.
 */
public interface DiagnoseUpdateView extends BaseView {
    void getUpdata(BaseResultEntity resultEntity);
}
