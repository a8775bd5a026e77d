/*
 * Base fragment that creates its view from a ViewBinding in onCreateView and gets a ViewModel
 * there. The ViewModel is scoped to the fragment, or to the host activity when
 * userParentViewModule returns true. Once the view exists, initObserver and then initData run.
 * binding is cleared in onDestroyView, so it is null from then until the next onCreateView.
 */
package com.pelrolio.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.library.eventbus.EventCenter;

public abstract class BaseVBFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment {

    public VB binding;
    public VM viewModel;

    /**
     * 定义获取viewModel的方法
     *
     * @return ViewModel
     */
    protected abstract Class<VM> getViewModel();

    /**
     * 定义获取ViewBinding的方法
     *
     * @param inflater  inflater
     * @param container container
     * @return 定义好的ViewBinding
     */
    protected abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Return true to use the activity-scoped instance, shared with sibling fragments and with an
     * activity requesting the same ViewModel class.
     */
    protected boolean userParentViewModule() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化视图
        binding = getViewBinding(inflater, container);
        ViewModelProvider viewModelProvider;
        if (userParentViewModule()) {
            viewModelProvider = ViewModelProviders.of(getActivity());
            viewModel = viewModelProvider.get(getViewModel());
        } else {
            viewModelProvider = ViewModelProviders.of(this);
            viewModel = viewModelProvider.get(getViewModel());
        }
        // Both branches give the fragment itself as the lifecycle provider, even when the instance
        // is activity-scoped.
        viewModel.injectLifecycleProvider(this);
        // view is a field inherited from the parent fragment and is set to the binding root here.
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hooks run after super.onViewCreated, when binding and viewModel are already set.
        initObserver();
        initData();
    }

    /**
     * 初始化监听
     */
    protected void initObserver() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
