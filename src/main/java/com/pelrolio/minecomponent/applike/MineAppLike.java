package com.pelrolio.minecomponent.applike;

import com.pelrolio.minecomponent.serviceimpl.ReadMineServiceImpl;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.componentservice.readerbook.ReadMineHomeService;

/**
 * Registers this component's UI under "mine" with the router and hands its home screen service to
 * the other components, while the component is alive.
 */
public class MineAppLike implements IApplicationLike {

    Router router = Router.getInstance();
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        uiRouter.registerUI("mine");
        router.addService(ReadMineHomeService.class.getSimpleName(), new ReadMineServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("mine");
        router.removeService(ReadMineHomeService.class.getSimpleName());
    }
}
