/*
 * Stand-in for the app's backend server (see Backend): the paths of the store component (storecomponent, library/pay).
 * Products, categories and postage are in seed.json; the web shop's tabs (storeHomeTabs), coupons (storeCoupons, a user's own),
 * platform activities (storeActivities) and the area names of the address picker (storeAreas) in
 * seed-store.json. Addresses and orders are stored as the app posts them. No payment is ever
 * made: the pay path hands out an unsigned order for the payment SDK stand-ins, which answer that
 * nothing was paid, and the pay query answers unpaid until an order is paid (only a test does so).
 */
package com.pelrolio.stubs.backend;

import static com.pelrolio.stubs.backend.Backend.FAILED;
import static com.pelrolio.stubs.backend.Backend.get;
import static com.pelrolio.stubs.backend.Backend.list;
import static com.pelrolio.stubs.backend.Backend.login;
import static com.pelrolio.stubs.backend.Backend.route;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register() {
        // ---- store home (StoreHomeFragment, StoreHomeActivity, StoreListFragment, StoreDetailsActivity) ----
        route("api/sp/splb/spProdLb/anon/getProdLbList2", list("storeTypes", "parentId"));
        // The web shop's tabs (StoreHomeFragmentInteractorImp): a name and a page each.
        route("api/sp/splb/spProdLb/anon/v202311/appTabList", Backend.served(list("storeHomeTabs", "parentId"), "jumpUrl"));
        route("api/sp/product/spProduct/anon/getBroadcast", Backend.served(get("storeBroadcasts", "type"), "contentUrl"));
        route("api/sp/product/spProduct/anon/getProductList", Backend.served(list("storeProducts", "typeId"), "appTmurl"));
        route("api/sp/product/spProduct/anon/getProductListByKeywords", Backend.served(StoreRoutes::productsByKeywords, "appTmurl"));
        route("api/sp/product/spProduct/anon/getProductById", Backend.served(get("storeProducts", "id", "writerId"), "appTmurl"));

        // ---- cart, addresses, order and payment ----
        route("api/sp/product/spProduct/anon/validateShoppingCart", StoreRoutes::cartProducts);
        route("api/sp/product/spAddress/anon/getAddressList", list("storeAddresses", "userId"));
        // Nobody signed in: code "103", on which the address form opens the sign-in screen.
        route("api/sp/product/spAddress/anon/save", r -> {
            if (r.userId() == null) {
                throw new Backend.Refusal("103", "请先登录");
            }
            return saveAddress(r);
        });
        route("api/sp/product/spAddress/updateDefault", login(StoreRoutes::defaultAddress));
        route("api/sp/product/spAddress/delete", login(r -> {
            Backend.table("storeAddresses").remove(address(r));
            return "";
        }));
        route("api/sp/product/spProduct/anon/getPostage", get("storePostages"));
        route("api/sp/order/spOrders/anon/toPayment", login(StoreRoutes::newOrder));
        route("api/sp/pay/anon/pay", StoreRoutes::payOrder);
        route("api/sp/pay/anon/payquery", StoreRoutes::paidOrder);
    }

    /** The store's products whose name holds the request's keywords. */
    private static Object productsByKeywords(Backend.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : r.find("storeProducts")) {
            if (product.get("name").getAsString().contains(r.str("keywords"))) {
                found.add(product);
            }
        }
        return found;
    }

    /**
     * The cart check: the store's current record of each product in the request's productList,
     * the coupons of the request's user and the platform's activities.
     */
    private static Object cartProducts(Backend.Req r) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement wanted : r.in.getAsJsonArray("productList")) {
            for (JsonObject product : r.find("storeProducts")) {
                if (product.get("id").getAsInt() == wanted.getAsJsonObject().get("id").getAsInt()) {
                    products.add(product);
                }
            }
        }
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject coupon : r.find("storeCoupons", "userId")) {
            if (r.str("userId") != null && !r.str("userId").isEmpty()) {
                coupons.add(coupon);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("productList", new Gson().toJsonTree(products));
        answer.add("couponList", new Gson().toJsonTree(coupons));
        answer.add("activityList", Backend.table("storeActivities"));
        return answer;
    }

    /**
     * Stores the signed-in user's address (a new one when the request's id is empty), its full
     * text made of the picked area's names and the street; answers its id and the user's id.
     */
    private static Object saveAddress(Backend.Req r) {
        String user = r.user();
        String street = r.str("address");
        if (r.str("name") == null || r.str("name").isEmpty() || street == null || street.isEmpty()) {
            throw new Backend.Refusal(FAILED, "请填写收货人和详细地址");
        }
        StringBuilder text = new StringBuilder();
        for (String id : new String[]{r.str("provinceId"), r.str("cityId"), r.str("countryId")}) {
            for (JsonElement area : Backend.table("storeAreas")) {
                if (area.getAsJsonObject().get("areaId").getAsString().equals(id)) {
                    text.append(area.getAsJsonObject().get("areaName").getAsString()).append(' ');
                }
            }
        }
        JsonObject address = null;
        for (JsonElement element : Backend.table("storeAddresses")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(r.str("id"))) {
                address = element.getAsJsonObject();
            }
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", newAddressId());
            Backend.table("storeAddresses").add(address);
        }
        address.addProperty("userId", user);
        address.addProperty("name", r.str("name"));
        address.addProperty("phone", r.str("phone"));
        address.addProperty("fixPhone", r.str("fixPhone"));
        address.addProperty("receiverAddress", text.toString().trim() + street);
        address.addProperty("isDefault", "1".equals(r.str("isDefault")) ? "1" : "0");
        if ("1".equals(r.str("isDefault"))) {
            onlyDefault(user, address);
        }
        JsonObject answer = new JsonObject();
        answer.add("addressId", address.get("id"));
        answer.addProperty("userId", user);
        return answer;
    }

    /** One more than the largest address id. */
    private static String newAddressId() {
        long max = 0;
        for (JsonElement element : Backend.table("storeAddresses")) {
            max = Math.max(max, Long.parseLong(element.getAsJsonObject().get("id").getAsString()));
        }
        return String.valueOf(max + 1);
    }

    /** Makes the named address the signed-in user's only default one. */
    private static Object defaultAddress(Backend.Req r) {
        JsonObject address = address(r);
        onlyDefault(r.user(), address);
        return "";
    }

    private static void onlyDefault(String user, JsonObject address) {
        for (JsonElement element : Backend.table("storeAddresses")) {
            if (element.getAsJsonObject().get("userId").getAsString().equals(user)) {
                element.getAsJsonObject().addProperty("isDefault", element == address ? "1" : "0");
            }
        }
        address.addProperty("isDefault", "1");
    }

    /** The signed-in user's address named by the request's id; refuses when there is none. */
    private static JsonObject address(Backend.Req r) {
        for (JsonElement element : Backend.table("storeAddresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("id").getAsString().equals(r.str("id"))
                    && address.get("userId").getAsString().equals(r.user())) {
                return address;
            }
        }
        throw new Backend.Refusal(FAILED, "地址不存在");
    }

    /**
     * Stores the request as a new, unpaid order of the signed-in user, with the store's price of
     * each product; answers its number.
     */
    private static Object newOrder(Backend.Req r) {
        JsonArray items = r.in.has("productList") ? r.in.getAsJsonArray("productList") : new JsonArray();
        if (items.size() == 0) {
            throw new Backend.Refusal(FAILED, "请选择商品");
        }
        double goods = 0;
        for (JsonElement item : items) {
            for (JsonObject product : r.find("storeProducts")) {
                if (product.get("id").getAsInt() == item.getAsJsonObject().get("id").getAsInt()) {
                    goods += product.get("yhj").getAsDouble() * item.getAsJsonObject().get("sl").getAsInt();
                }
            }
        }
        r.in.addProperty("userId", r.user());
        r.in.addProperty("goodsMoney", goods);
        r.in.addProperty("paid", "0");
        JsonObject order = r.upsert("storeOrders");
        order.addProperty("orderNo", "SO" + order.get("id").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("orderNo", order.get("orderNo"));
        return answer;
    }

    /**
     * The payment order of an unpaid order for the chosen channel (1 Alipay, 2 WeChat), unsigned:
     * no payment key is held here, and the payment SDK stand-ins pay nothing.
     */
    private static Object payOrder(Backend.Req r) {
        JsonObject order = order(r);
        if ("1".equals(order.get("paid").getAsString())) {
            throw new Backend.Refusal(FAILED, "订单已支付");
        }
        String amount = order.has("allActuallyPaid") ? order.get("allActuallyPaid").getAsString() : "0";
        if ("1".equals(r.str("payType"))) {
            return "out_trade_no=" + order.get("orderNo").getAsString() + "&total_amount=" + amount
                    + "&subject=" + order.get("orderNo").getAsString();
        } else if ("2".equals(r.str("payType"))) {
            JsonObject pay = new JsonObject();
            pay.addProperty("prepay_id", order.get("orderNo").getAsString());
            pay.addProperty("total_fee", amount);
            return pay.toString();
        }
        throw new Backend.Refusal(FAILED, "不支持的支付方式");
    }

    /** The payment state of the order named by orderNo: refused (code "0") until it is paid. */
    private static Object paidOrder(Backend.Req r) {
        JsonObject order = order(r);
        if (!"1".equals(order.get("paid").getAsString())) {
            throw new Backend.Refusal(FAILED, "订单未支付");
        }
        return "";
    }

    /**
     * The order named by orderNo: one the cart placed, else one of the mine order list
     * (seed-mine.json), which names it by its tid and is unpaid at status 0.
     */
    private static JsonObject order(Backend.Req r) {
        for (JsonObject mine : r.find("mineOrders")) {
            if (mine.get("tid").getAsString().equals(r.str("orderNo"))) {
                JsonObject order = new JsonObject();
                order.addProperty("orderNo", r.str("orderNo"));
                order.addProperty("paid", mine.get("status").getAsInt() == 0 ? "0" : "1");
                order.add("allActuallyPaid", mine.get("sfje"));
                return order;
            }
        }
        return r.first(r.find("storeOrders", "orderNo"));
    }
}
