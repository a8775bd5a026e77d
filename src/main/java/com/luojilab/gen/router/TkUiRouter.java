package com.luojilab.gen.router;

import com.pelrolio.communitycomponent.activity.MsClozeQuestionActivity;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

/**
 * Routes under the "tk" host, registered with no parameter types.
 */
public class TkUiRouter extends BaseCompRouter{

    @Override
    public String getHost() {
        return "tk";
    }

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/clozeQuestion", MsClozeQuestionActivity.class);
    }
}
