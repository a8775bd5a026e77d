package com.pelrolio.communitycomponent.applike;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.ui.UIRouter;

/**
 * Registers this component's UI under "community" and "tk" with the router while the component
 * is alive.
 */
public class CommunityHomeApplike implements IApplicationLike {

    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("community");
        uiRouter.registerUI("tk");
    }

    @Override
    public void onStop() {
        // Must use the same name that onCreate registered.
        uiRouter.unregisterUI("community");
        uiRouter.unregisterUI("tk");
    }

}
