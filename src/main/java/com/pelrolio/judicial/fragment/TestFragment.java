/*
 * Provides a screen with two buttons that log the user out on the server and then record a chosen
 * base address in shared preferences under HttpClient.TEST_URL. initViewsAndEvents first resets
 * that preference to an empty string, then wires test1 to BASE_URL1 and test2 to BASE_URL through
 * goOut. goOut posts the logout request and stores the chosen address in every one of its three
 * callbacks. Only a non-null success result also runs clear, which wipes the local login state and
 * opens the login route.
 */
package com.pelrolio.judicial.fragment;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.greenrobot.eventbus.EventBus;

public class TestFragment extends BaseFragment {
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so this fragment supplies no loading target view.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs on every view setup, so the stored test address stays blank until a button's
        // request returns.
        SharePreferencesUtil.putPreferences(HttpClient.TEST_URL, "",mContext);
        view.findViewById(R.id.test1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOut(HttpClient.BASE_URL1);
            }
        });
        view.findViewById(R.id.test2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOut(HttpClient.BASE_URL);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_test;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void goOut(String testBaseUrl) {
        // The request uses TAG_LOG as its tag and a body type of 3, and the reply is parsed as
        // BaseResultEntity<String>.
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/sys/anon/logout")
                .tag(TAG_LOG)
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {

                // Without braces this if guards only clear(); the preference write below runs on
                // every success, even when the result is null.
                if (result != null)

                    clear();
                SharePreferencesUtil.putPreferences(HttpClient.TEST_URL, testBaseUrl,mContext);

            }

            @Override
            public void onError(int type, String message) {
                // Error and failure both show the generic error text and still store the chosen
                // address, so the address is recorded whatever the server replies.
                showToast(getString(R.string.common_error_friendly_msg));

                SharePreferencesUtil.putPreferences(HttpClient.TEST_URL, testBaseUrl,mContext);
            }

            @Override
            public void onFailure(String e) {
                showToast(getString(R.string.common_error_friendly_msg));
                SharePreferencesUtil.putPreferences(HttpClient.TEST_URL, testBaseUrl,mContext);
            }
        });
    }

    /**
     * Local session data is wiped first: cookies, the serialized info entity, the user id and the
     * three preferences. Only after that are the EventCenter with code 366 and value true posted
     * and the login route opened.
     */
    private void clear() {
        HttpClient.clearCookie();
        SerializeUtils.setInfoEntity(mContext, null);
        AppApplication.getInstance().setUserId(null);
        SharePreferencesUtil.putPreferences("userId", "", mContext);
        SharePreferencesUtil.putPreferences("login_type", "", mContext);
        SharePreferencesUtil.putPreferences("sign_date", "", mContext);
        EventBus.getDefault().post(new EventCenter<>(366, Boolean.valueOf(true)));
        //跳转到登录页面
        UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", null);
    }
}
