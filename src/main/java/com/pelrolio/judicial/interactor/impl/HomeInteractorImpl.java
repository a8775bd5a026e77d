/*
 * Builds the list of pages for the main screen's pager. Three fragments are created directly in
 * this module, and two more come from other components through the component Router singleton.
 * Each service is looked up by the simple name of its interface. A null lookup means that
 * component is not registered, and that case is tolerated.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;
import androidx.fragment.app.Fragment;

import com.pelrolio.judicial.fragment.HistoryMediaFragment;
import com.pelrolio.judicial.fragment.HomeFragmentNew;
import com.pelrolio.judicial.fragment.OnLineCourseFragment;
import com.pelrolio.judicial.interactor.HomeMainInteractor;
import com.pelrolio.judicial.view.HomeMainView;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.readerbook.ReadDownloadService;
import com.luojilab.componentservice.readerbook.ReadMediaHomeService;
import com.luojilab.componentservice.readerbook.ReadMineHomeService;
import com.luojilab.componentservice.readerbook.ReadStoreHomeService;

import java.util.ArrayList;
import java.util.List;

public class HomeInteractorImpl implements HomeMainInteractor{
    private HomeMainView homeView;
    private Context context;

    public HomeInteractorImpl(Context context, HomeMainView homeView) {
        this.context = context;
        this.homeView = homeView;
    }
    //获取首页各页面的fragment
    @Override
    public List<Fragment> getPagerFragments(Context context) {
        // The order of the add calls below sets each page's index in the returned list: home,
        // online course, history media, store, then mine.
        List<Fragment> fragments = new ArrayList<>();
        Fragment readfragment = null;
        Fragment mineFragment = null;
        //通过组件路由获取各组件提供的fragment
        Router router = Router.getInstance();
        // Each service is fetched twice, once for the null check and once for the cast. That
        // pattern repeats for all four services.
        if (router.getService(ReadDownloadService.class.getSimpleName()) != null) {
            ReadDownloadService service = (ReadDownloadService) router.getService(ReadDownloadService.class.getSimpleName());
            service.getReadDownloadFragment();
        }
        if (router.getService(ReadMediaHomeService.class.getSimpleName()) != null) {
            ReadMediaHomeService service = (ReadMediaHomeService) router.getService(ReadMediaHomeService.class.getSimpleName());
            service.getMediaHomeFragment();
        }
        // readfragment and mineFragment start as null. They are replaced only when their service
        // is registered.
        if (router.getService(ReadStoreHomeService.class.getSimpleName()) != null) {
            ReadStoreHomeService service = (ReadStoreHomeService) router.getService(ReadStoreHomeService.class.getSimpleName());
            readfragment = service.getStoreHomeFragment();
        }

        if (router.getService(ReadMineHomeService.class.getSimpleName()) != null) {
            ReadMineHomeService service = (ReadMineHomeService) router.getService(ReadMineHomeService.class.getSimpleName());
            mineFragment = service.getMineHomeFragment();
        }

        fragments.add(new HomeFragmentNew());//首页
        fragments.add(new OnLineCourseFragment());//在线课程
        fragments.add(new HistoryMediaFragment());
        // When the store or mine service is missing, null is added at its position. The list
        // therefore always has five entries, and the last two may be null.
        fragments.add(readfragment);
        fragments.add(mineFragment);
        return fragments;
    }
}
