/*
 * Registers the "app" host's pages with the component router. getHost names the host, and initMap
 * fills the inherited routeMapper with twelve path-to-Activity pairs. The sibling routers also
 * write paramsMapper entries, but this one writes none, so no extra names are declared here for
 * any of these Activities. The routes only take effect once the base class calls initMap.
 */
package com.luojilab.gen.router;

import com.pelrolio.judicial.activity.LoginOtherActivity;
import com.pelrolio.judicial.activity.CardDetailActivity;
import com.pelrolio.judicial.activity.MainActivity;
import com.pelrolio.judicial.activity.MediaHistoryActivity;
import com.pelrolio.judicial.activity.MyWebViewActivity;
import com.pelrolio.judicial.activity.SchoolActivity;
import com.pelrolio.judicial.activity.SchoolDetailsActivity;
import com.pelrolio.judicial.activity.SearchQuestionActivity;
import com.pelrolio.judicial.activity.SearchQuestionDetailActivity;
import com.pelrolio.judicial.activity.StudyCampCourseReportActivity;
import com.pelrolio.judicial.activity.StudyCampDetailActivity;
import com.pelrolio.judicial.activity.StudyCampPackageActivity;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

public class AppUiRouter extends BaseCompRouter{

    @Override
    public String getHost() {
        // Every path put in initMap below belongs to the host string returned here, so renaming it
        // changes the host part of all twelve routes at once.
        return "app";
    }

    @Override
    public void initMap() {
        // The base initMap runs before the puts below, so these entries are added after whatever
        // setup the base class does.
        super.initMap();
        // Paths are registered exactly as spelled here. Some start with a lowercase letter
        // (/login, /mainActivity, /mediaHistory) and others with a capital, and the path text need
        // not match the class name: /login opens LoginOtherActivity.
        routeMapper.put("/login", LoginOtherActivity.class);
        routeMapper.put("/CardDetail", CardDetailActivity.class);
        routeMapper.put("/mainActivity", MainActivity.class);
        routeMapper.put("/mediaHistory", MediaHistoryActivity.class);
        routeMapper.put("/MyWebViewActivity", MyWebViewActivity.class);
        routeMapper.put("/School", SchoolActivity.class);
        routeMapper.put("/SchoolDetails", SchoolDetailsActivity.class);
        routeMapper.put("/SearchQuestion", SearchQuestionActivity.class);
        routeMapper.put("/SearchQuestionDetail", SearchQuestionDetailActivity.class);
        routeMapper.put("/StudyCampCourseReport", StudyCampCourseReportActivity.class);
        routeMapper.put("/StudyCampDetail", StudyCampDetailActivity.class);
        routeMapper.put("/StudyCampPackage", StudyCampPackageActivity.class);
    }
}
