package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MineDownloadEntity;

import java.util.ArrayList;

/**
 * A package's materials page: receives the downloadable materials once loaded.
 */
public interface MineDownLoadView extends BaseView {
    void getDownloadList(ArrayList<MineDownloadEntity> entities);
}
