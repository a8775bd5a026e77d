package com.pelrolio.storecomponent.applike;

import com.pelrolio.storecomponent.serviceimp.ReadStoreServiceImpl;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.componentservice.readerbook.ReadStoreHomeService;

/**
 * Registers this component's UI under "store" with the router and hands its home screen service to
 * the other components, while the component is alive.
 */
public class StoreHomeApplike implements IApplicationLike {

    Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("store");
        router.addService(ReadStoreHomeService.class.getSimpleName(), new ReadStoreServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("store");
        router.removeService(ReadStoreHomeService.class.getSimpleName());
    }
}
