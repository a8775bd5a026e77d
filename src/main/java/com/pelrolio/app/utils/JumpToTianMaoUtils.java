/*
 * Sends the user to a product or shop page. If a specific shopping app package is installed, that
 * app's detail activity opens the URL. Otherwise the URL loads in BaseWebActivity with both bars
 * hidden. statisticsNum clears the whetherShowCart preference and posts the product id to a
 * jump-record endpoint, logging the outcome.
 */
package com.pelrolio.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.http.DataType;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.utils.SharePreferencesUtil;

public class JumpToTianMaoUtils {

    public static void totaoBao(Context context, String commodityId, String normalJumpUrl) {
        // checkPackage picks the branch; when the package is absent no toast is shown.
        if (!checkPackage(context, "com.taobao.taobao")) {
            // The bundle hides both bars and carries the URL, unchanged, to BaseWebActivity.
            Bundle bundle = new Bundle();
            bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
            bundle.putBoolean("BUNDLE_KEY_SHOW_TOP_BAR", false);
            bundle.putString("BUNDLE_KEY_URL", normalJumpUrl);
            Intent intent = new Intent(context, BaseWebActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("Android.intent.action.VIEW");
            Uri content_url = Uri.parse(normalJumpUrl);
            intent.setData(content_url);
            // An explicit class skips any app chooser; if that activity cannot be resolved,
            // startActivity throws ActivityNotFoundException to the caller.
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
            Toast.makeText(context, "即将为您跳转到天猫", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The shop's home page, in the Taobao app when it is installed.
     */
    private static final String SHOP_HOME_URL = "https://www.shop.example/";

    /**
     * Opens the shop's home page, as totaoBao does for a commodity.
     */
    public static void openHdShop(Context context) {
        // Same branching as a product jump, always aimed at the fixed shop URL.
        totaoBao(context, "-1", SHOP_HOME_URL);
    }

    /**
     * 检查该包名的应用是否存在
     *
     * @return true 存在      false 不存在
     */
    private static boolean checkPackage(Context context, String packageName) {
        // A null or empty name counts as not installed, without querying the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // Only whether the lookup succeeds matters. GET_UNINSTALLED_PACKAGES also matches
            // packages that were removed but kept their data.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void statisticsNum(Context mContext,final String commodityId){
        // Cleared before the request is sent, so it stays false even if the post fails.
        SharePreferencesUtil.putPreferences("whetherShowCart",false,mContext);//点击天猫或京东时，将true改为false
        HttpClient mHttpclient = new HttpClient.Builder()
                .tag("jumpToTianmao")
                .url("api/sp/product/spJumpRecord/anon/save")
                .params("productId",commodityId)
                .bodyType(DataType.JSON_OBJECT,new TypeToken<BaseResultEntity<String>>(){}.getType())
                .build();
        // The body is parsed as a JSON object into BaseResultEntity<String>. Errors and failures
        // are logged, then passed on to the empty base handlers.
        mHttpclient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                Log.e("jumpToTianmao",result.getMessage()+" id = "+commodityId);
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.e("statisticsNum",msg);
                super.onError(errorCode, msg);
            }

            @Override
            public void onFailure(String msg) {
                Log.e("statisticsNum",msg);
                super.onFailure(msg);
            }
        });
    }
}
