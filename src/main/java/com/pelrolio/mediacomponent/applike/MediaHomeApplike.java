package com.pelrolio.mediacomponent.applike;

import com.pelrolio.mediacomponent.serviceimp.ReadMediaServiceImpl;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.componentservice.readerbook.ReadMediaHomeService;

/**
 * Registers this component's UI under "media" with the router and hands its home screen service to
 * the other components, while the component is alive.
 */
public class MediaHomeApplike implements IApplicationLike {

    Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("media");
        router.addService(ReadMediaHomeService.class.getSimpleName(), new ReadMediaServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("media");
        router.removeService(ReadMediaHomeService.class.getSimpleName());
    }
}
