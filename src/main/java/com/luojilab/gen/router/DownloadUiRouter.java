/*
 * Maps four download paths under the "download" host to Activities from three packages. No
 * paramsMapper entries are written, so none of these routes declares extra names here.
 */
package com.luojilab.gen.router;

import com.pelrolio.downloadcomponent.activity.BatchDownloadActivity;
import com.pelrolio.downloadcomponent.downloadNew.DownloadManagementActivity;
import com.pelrolio.downloadcomponent.downloadNew.DownloadObjectiveMediaActivity;
import com.pelrolio.downloadcomponent.downloadnew2.DownloadControllerActivity;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

public class DownloadUiRouter extends BaseCompRouter{

    @Override
    public String getHost() {
        return "download";
    }

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/BatchDownload", BatchDownloadActivity.class);
        // The path text differs from the class name here. /DownloadManager opens
        // DownloadManagementActivity and /DownloadMediaList opens DownloadObjectiveMediaActivity,
        // so search by class when tracing a route.
        routeMapper.put("/DownloadManager", DownloadManagementActivity.class);
        routeMapper.put("/DownloadMediaList", DownloadObjectiveMediaActivity.class);
        routeMapper.put("/DownloadController", DownloadControllerActivity.class);
    }
}
