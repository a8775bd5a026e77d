/*
 * Same ViewBinding and ViewModel setup as BaseVBActivity, but built on BaseFloatingActivity, so
 * these screens also get the floating menu button. The binding and ViewModel are created before
 * super.onCreate, and the floating setup and menu request run inside that call, followed by
 * initObserver and initData. Opted-in activities are tracked in this class's own static stack.
 */
package com.pelrolio.app.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewbinding.ViewBinding;

import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

import java.util.Stack;

public abstract class BaseVBFloatingActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFloatingActivity {

    /**
     * A different static stack from BaseVBActivity's, so clearActivityLog here finishes only
     * activities tracked by this class.
     */
    public static final Stack<Activity> activityStack = new Stack<>();
    protected VB binding;
    protected VM viewModel;

    protected abstract Class<VM> getViewModel();

    protected abstract VB getViewBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 绑定视图
        binding = getViewBinding();
        setContentView(binding.getRoot());
        ViewModelProvider viewModelProvider = ViewModelProviders.of(this);
        viewModel = viewModelProvider.get(getViewModel());
        viewModel.injectLifecycleProvider(this);
        // binding and viewModel are ready before this call, and BaseFloatingActivity.onCreate
        // calls getClassId, so an override may read them.
        super.onCreate(savedInstanceState);
        initObserver();
        initData();
        if (needAddActivityLog()) {
            activityStack.push(this);
        }
    }

    @Override
    protected boolean needContentView() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return 1;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    protected boolean needAddActivityLog() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        if (needAddActivityLog()) {
            activityStack.remove(this);
        }
    }

    protected void initObserver() {

    }

    protected void initData() {

    }

    /**
     * Finishes every activity in this class's stack; an exception is printed and stops the loop
     * early.
     */
    protected void clearActivityLog() {
        try {
            while (!activityStack.isEmpty()) {
                Activity activity = activityStack.pop();
                activity.finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
