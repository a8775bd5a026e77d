/*
 * Hooks the download module into the component router: onCreate registers its UI host "download"
 * and two service implementations, and onStop removes exactly those registrations.
 */
package com.pelrolio.downloadcomponent.applike;

import com.pelrolio.downloadcomponent.serviceimpl.ReadDownloadBroadcastServiceImpl;
import com.pelrolio.downloadcomponent.serviceimpl.ReadDownloadServiceImpl;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.componentservice.readerbook.ReadDownloadBroadcastService;
import com.luojilab.componentservice.readerbook.ReadDownloadService;

public class DownloadAppLike implements IApplicationLike {
    /**
     * 模块间路由
     */
    Router router = Router.getInstance();
    /**
     * Both singletons are fetched when the instance is built, so onCreate and onStop work on the
     * same router objects.
     */
    UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        //注册ui路由
        uiRouter.registerUI("download");
        // Services are keyed by the interface's simple name; removal in onStop must use the same
        // keys.
        router.addService(ReadDownloadService.class.getSimpleName(),new ReadDownloadServiceImpl());
        router.addService(ReadDownloadBroadcastService.class.getSimpleName(),new ReadDownloadBroadcastServiceImpl());
    }

    @Override
    public void onStop() {
        uiRouter.unregisterUI("download");
        router.removeService(ReadDownloadService.class.getSimpleName());
        router.removeService(ReadDownloadBroadcastService.class.getSimpleName());

    }
}
