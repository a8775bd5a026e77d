/*
 * Registers four store pages under the "store" host, and every route here also gets a paramsMapper
 * entry keyed by its Activity class. Each entry pairs the extra names that page declares with
 * integer codes. Two pages declare the same single name, parentId, with the same code.
 */
package com.luojilab.gen.router;

import com.pelrolio.storecomponent.StoreHomeActivity;
import com.pelrolio.storecomponent.activity.StoreDetailsActivity;
import com.pelrolio.storecomponent.activity.StoreOnlineTutoringActivity;
import com.pelrolio.storecomponent.activity.StorePaymentResultsActivity;
import com.luojilab.component.componentlib.router.ui.BaseCompRouter;

import java.util.HashMap;

public class StoreUiRouter extends BaseCompRouter{

    @Override
    public String getHost() {
        return "store";
    }

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/storeCommodityDetail", StoreDetailsActivity.class);
        // The detail page declares three names. teacher_id and id share code 8, and
        // storeCommodityEntity has code 9, the same code the media router pairs with its entity
        // extras.
        paramsMapper.put(StoreDetailsActivity.class, new HashMap<String, Integer>() {{
            put("teacher_id", 8);
            put("storeCommodityEntity", 9);
            put("id", 8);
        }});
        routeMapper.put("/storeOnlineTutoring", StoreOnlineTutoringActivity.class);
        // A single extra, parentId at code 8, identical to the store home entry at the end.
        paramsMapper.put(StoreOnlineTutoringActivity.class, new HashMap<String, Integer>() {{
            put("parentId", 8);
        }});
        routeMapper.put("/storePaymentResultsActivity", StorePaymentResultsActivity.class);
        paramsMapper.put(StorePaymentResultsActivity.class, new HashMap<String, Integer>() {{
            // order_num keeps its underscore spelling, like teacher_id above, while the other
            // names here are camel case.
            put("order_num", 8);
        }});
        // /storeHome opens StoreHomeActivity, which lives in the package root rather than the
        // activity subpackage that the other three store pages use.
        routeMapper.put("/storeHome", StoreHomeActivity.class);
        paramsMapper.put(StoreHomeActivity.class, new HashMap<String, Integer>() {{
            put("parentId", 8);
        }});
    }
}
