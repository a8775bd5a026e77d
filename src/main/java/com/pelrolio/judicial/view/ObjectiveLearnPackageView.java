/*
 * Declares one view callback, getData, which receives an ObjLearnPackageEntity object.
 */
package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.ObjLearnPackageEntity;

public interface ObjectiveLearnPackageView extends BaseView {
    void getData(ObjLearnPackageEntity data);
}
