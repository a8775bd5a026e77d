/*
 * Routes an advert or banner tap to its target. The advertType code picks the destination, and uid
 * carries that destination's payload. Depending on the code, the payload is read as a URL, a
 * product id, a JSON object or a comma-separated pair. Targets are opened through the component
 * router's DDComp URIs, a direct activity start, or the browser, Tmall and WeChat helpers. The
 * codes ZB, TABSC, NEWBIE and ZXXTYK have no branch, so they do nothing.
 */
package com.pelrolio.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelrolio.app.base.Constants;
import com.pelrolio.app.entity.BannerInsideEntity;
import com.pelrolio.app.entity.WxEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.store.YzWebViewActivity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class AdvertIntentUtils {

    /**
     * Codes are compared with TextUtils.equals, so a match must be exact and case-sensitive.
     */
    public static String
            ZB = "ZB",
            STORE = "TABSC",
            XCXTZ = "XCXTZ",
            WBTZ = "WBTZ",
            NBTZ = "NBTZ",
            TMSY = "TMSY",
            TMXQ = "TMXQ",
            JSXQ = "JSXQ",
            TSXQ = "TSXQ",
            MFK = "MFK",
            WKXQ = "WKXQ",
            XBZQ = "NEWBIE",
            YZXQ = "YZXQ",
            YZKF = "YZKF",
            WXKF = "WXKF",  //企业客服
            ZXXTYK= "ZXXTYK";

    public static void intent(Context mContext, String advertType, String uid) {
        // An empty type or payload returns before any branch, even for MFK, whose branch never
        // reads uid.
        if(TextUtils.isEmpty(advertType) || TextUtils.isEmpty(uid))
            return;
        // Exceptions from any branch are caught and printed, for example a WXKF payload without a
        // comma, where medea[1] is out of range.
        try {
            if (TextUtils.equals(WBTZ, advertType)) {
                JumpToBrowserUtils.Jump(mContext, uid);
            } else if (TextUtils.equals(NBTZ, advertType)) {
                // Relative paths get HttpClient.BASE_URL in front, so "/news/1" becomes BASE_URL +
                // "/news/1"; anything starting with "http", including "https", is kept as is.
                if(!uid.startsWith("http")){
                    uid = HttpClient.BASE_URL + uid;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", uid);
                UIRouter.getInstance().openUri(mContext, "DDComp://app/MyWebViewActivity", bundle);
            } else if (TextUtils.equals(TMSY, advertType)) {
                JumpToTianMaoUtils.openHdShop(mContext);
            } else if (TextUtils.equals(TMXQ, advertType)) {
                JumpToTianMaoUtils.totaoBao(mContext, "-1", uid);
            } else if (TextUtils.equals(WKXQ, advertType)) {
                Bundle bundle = new Bundle();
                // WKXQ and TSXQ open the same store detail route and differ only in productType:
                // "3" here and "1" in the TSXQ branch.
                bundle.putString("productType","3");
                bundle.putString("productId", uid);
                UIRouter.getInstance().openUri(mContext, "DDComp://store/StoreDetailsWebViewActivity", bundle);
            }else if (TextUtils.equals(TSXQ, advertType)) {
                Bundle bundle = new Bundle();
                bundle.putString("productType","1");
                bundle.putString("productId", uid);
                UIRouter.getInstance().openUri(mContext, "DDComp://store/StoreDetailsWebViewActivity", bundle);
            }else if (TextUtils.equals(JSXQ, advertType)) {
                // For JSXQ the uid is JSON whose courseType and teacherId are passed on to the
                // media list route.
                BannerInsideEntity insideEntity = GsonUtils.getResultObject(uid, BannerInsideEntity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseType", insideEntity.getCourseType());
                bundle.putString("teacherId",insideEntity.getTeacherId());
                UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaList", bundle);
            }else if (TextUtils.equals(YZXQ, advertType)|| TextUtils.equals(YZKF, advertType)) {
                // YZXQ and YZKF share this branch: uid is passed under url_1020 and a fixed title
                // under title_1021.
                Bundle bundle = new Bundle();
                bundle.putString("title_1021", "示例商城");
                bundle.putString("url_1020", uid);
                ActivityUtils.startActivity(bundle, YzWebViewActivity.class);
            }else if(TextUtils.equals(XCXTZ, advertType)){
                WxEntity wxEntity = GsonUtils.getResultObject(uid, WxEntity.class);
                // The mini program opens only when the parsed JSON has a non-empty appletId.
                if(!TextUtils.isEmpty(wxEntity.getAppletId())) {
                    WeChatUtil.Applet(mContext, wxEntity.getAppletId(), wxEntity.getAppletLink());
                }
            }else if(TextUtils.equals(WXKF, advertType)){
                // The payload is split on commas and its first two fields go to CustomerService in
                // order; for "a,b,c" only a and b are used.
                String [] medea=uid.split(",");

                WeChatUtil.CustomerService(mContext, medea[0], medea[1]);
            }else if(TextUtils.equals(MFK,advertType)){
                Bundle bundle = new Bundle();
                bundle.putString("url", Constants.H5_360_FREE_LIST);
                UIRouter.getInstance().openUri(mContext, "DDComp://app/MyWebViewActivity", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
