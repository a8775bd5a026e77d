package com.pelrolio.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.loading.VaryViewHelperController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of every fragment, loading lazily. The view comes from getContentViewLayoutID (its views
 * bound), then initViewsAndEvents runs. From then on the fragment tracks whether the user sees
 * it (the pager's visible hint, and the host resuming or pausing): the first time it is seen
 * onFirstUserVisible runs, every later time onUserVisible; onUserInvisible runs whenever it stops
 * being seen, and onFirstUserInvisible once if it starts out unseen.
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * The simple class name of the fragment whose view was made last; used as a request tag.
     */
    protected static String TAG_LOG = null;

    protected Context mContext = null;

    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;

    /**
     * The fragment's root view.
     */
    protected View view;

    /**
     * The name the fragment was given, shown as its tab title.
     */
    private String name;

    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isFirstResume = true;

    private VaryViewHelperController mVaryViewHelperController = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            view = inflater.inflate(getContentViewLayoutID(), container, false);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        TAG_LOG = getClass().getSimpleName();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;

        initViewsAndEvents();

        isPrepared = true;
        if (getUserVisibleHint()) {
            userVisible();
        } else {
            onFirstUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared) {
            if (isVisibleToUser) {
                userVisible();
            } else {
                onUserInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (isPrepared && getUserVisibleHint()) {
            userVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPrepared && getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets a new loading target.
        mVaryViewHelperController = null;
        isFirstResume = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void userVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    protected abstract int getContentViewLayoutID();

    /**
     * The view the loading, empty and error views are shown over; null for none.
     */
    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract boolean isBindEventBusHere();

    protected abstract void onEventComming(EventCenter eventCenter);

    /**
     * The first time the user sees the fragment: the place for the first load.
     */
    protected abstract void onFirstUserVisible();

    /**
     * Every later time the user sees the fragment again.
     */
    protected void onUserVisible() {
    }

    /**
     * Whenever the fragment stops being seen.
     */
    protected void onUserInvisible() {
    }

    /**
     * Once, when the fragment's view is ready while the user does not see it.
     */
    protected void onFirstUserInvisible() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clazz), requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The controller over getLoadingTargetView, made when first needed; null while there is no
     * target view.
     */
    protected VaryViewHelperController varyViewHelperController() {
        if (mVaryViewHelperController == null && getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        return mVaryViewHelperController;
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        toggleShowLoading(toggle, msg, true);
    }

    /**
     * Shows the loading view (or puts the target back), covering the title or lying over the
     * target.
     */
    protected void toggleShowLoading(boolean toggle, String msg, boolean coverTitle) {
        VaryViewHelperController controller = varyViewHelperController();
        if (controller == null) {
            return;
        }
        if (toggle) {
            controller.showLoading(msg, coverTitle);
        } else {
            controller.restore();
        }
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        VaryViewHelperController controller = varyViewHelperController();
        if (controller == null) {
            return;
        }
        if (toggle) {
            controller.showEmpty(msg, onClickListener);
        } else {
            controller.restore();
        }
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        VaryViewHelperController controller = varyViewHelperController();
        if (controller == null) {
            return;
        }
        if (toggle) {
            controller.showError(msg, onClickListener);
        } else {
            controller.restore();
        }
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        VaryViewHelperController controller = varyViewHelperController();
        if (controller == null) {
            return;
        }
        if (toggle) {
            controller.showNetworkError(onClickListener);
        } else {
            controller.restore();
        }
    }

    /**
     * Puts the target view back in place of whatever state view is shown.
     */
    protected void toggleRestore() {
        VaryViewHelperController controller = varyViewHelperController();
        if (controller != null) {
            controller.restore();
        }
    }
}
