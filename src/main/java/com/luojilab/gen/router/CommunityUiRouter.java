/*
 * Registers the "community" host with one route, /communityHome, and adds no paramsMapper entry
 * for it.
 */
package com.luojilab.gen.router;

import com.pelrolio.communitycomponent.activity.CommunityHomeActivity;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

public class CommunityUiRouter extends BaseCompRouter{

    @Override
    public String getHost() {
        return "community";
    }

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/communityHome", CommunityHomeActivity.class);
    }
}
