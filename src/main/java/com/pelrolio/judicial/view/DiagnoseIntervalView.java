package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.DiagnoseEntity;

/**
 * View of the diagnosis screen that receives the user's last diagnosis.
 */
public interface DiagnoseIntervalView extends BaseView {
    void getDiagnoseInterval(DiagnoseEntity infoEntity);
}
