package com.pelrolio.library.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrolio.library.R;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.loading.VaryViewHelperController;
import com.pelrolio.library.netstatus.NetChangeObserver;
import com.pelrolio.library.netstatus.NetStateReceiver;
import com.pelrolio.library.netstatus.NetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of every activity. onCreate hands the intent's extras to getBundleExtras, applies the
 * enter transition and the status bar, registers with the event bus when isBindEventBusHere, sets
 * the layout of getContentViewLayoutID (binding its views), listens to network changes and then
 * calls initViewsAndEvents. The toggle methods show the loading, empty, error and no-network
 * views over the view that getLoadingTargetView returns, once it is asked for one.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * The simple class name of the activity created last; used as the tag of its requests.
     */
    protected static String TAG_LOG = null;

    protected Context mContext = null;

    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;

    private VaryViewHelperController mVaryViewHelperController = null;

    private NetChangeObserver mNetChangeObserver = null;

    /**
     * Animations used when the activity opens and closes.
     */
    public enum TransitionMode {
        LEFT(android.R.anim.slide_in_left, android.R.anim.slide_out_right),
        FADE(android.R.anim.fade_in, android.R.anim.fade_out);

        final int enterAnim;
        final int exitAnim;

        TransitionMode(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (toggleOverridePendingTransition() && getOverridePendingTransitionMode() != null) {
            TransitionMode mode = getOverridePendingTransitionMode();
            overridePendingTransition(mode.enterAnim, mode.exitAnim);
        }
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }

        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }

        mContext = this;
        TAG_LOG = getClass().getSimpleName();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;

        if (isApplyStatusBarTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (isApplyKitKatTranslucency()) {
            setSystemBarTintDrawable(getResources().getDrawable(R.color.colorPrimary));
        }

        if (needContentView()) {
            if (getContentViewLayoutID() == 0) {
                throw new IllegalArgumentException("You must return a right contentView layout resource Id");
            }
            setContentView(getContentViewLayoutID());
        }

        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                onNetworkDisConnected();
            }
        };
        NetStateReceiver.registerObserver(mNetChangeObserver);

        initViewsAndEvents();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        if (toggleOverridePendingTransition() && getOverridePendingTransitionMode() != null) {
            TransitionMode mode = getOverridePendingTransitionMode();
            overridePendingTransition(mode.enterAnim, mode.exitAnim);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    /**
     * Called with the intent's extras, when it has any, before the layout is set.
     */
    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    /**
     * The view the loading, empty and error views are shown over; null for none.
     */
    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract void onNetworkConnected(NetUtils.NetType type);

    protected abstract void onNetworkDisConnected();

    protected abstract boolean isBindEventBusHere();

    protected abstract void onEventComming(EventCenter eventCenter);

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();

    /**
     * False when a subclass sets its content view itself.
     */
    protected boolean needContentView() {
        return true;
    }

    /**
     * Tints the status bar with the primary colour.
     */
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    /**
     * Makes the status bar translucent, with the content drawn beneath it.
     */
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    /**
     * Colours the status bar with a colour drawable.
     */
    protected void setSystemBarTintDrawable(Drawable tintDrawable) {
        if (tintDrawable instanceof ColorDrawable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(((ColorDrawable) tintDrawable).getColor());
        }
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
