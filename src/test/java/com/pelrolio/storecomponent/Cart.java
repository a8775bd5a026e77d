package com.pelrolio.storecomponent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.db.StoreCommodityDatabase;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.stubs.backend.Backend;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * What the store tests share: the cart kept in the Room database (read and emptied off the main
 * thread, as Room requires) and the stand-in's products as the app's entities.
 */
public final class Cart {

    private Cart() {
    }

    /** Empties the cart (the database outlives one test's application). */
    public static void clear() {
        offMain(() -> {
            StoreCommodityDatabase.getInstance(AppApplication.getInstance()).clearAllTables();
            return null;
        });
    }

    /** The cart's rows. */
    public static List<StoreCommodityEntity> rows() {
        return offMain(() -> StoreCommodityDatabase.getInstance(AppApplication.getInstance())
                .getCommodityDao().getStoreCommodityList());
    }

    /** The cart's row of the product, or null. */
    public static StoreCommodityEntity row(int id) {
        for (StoreCommodityEntity row : rows()) {
            if (row.getId() == id) {
                return row;
            }
        }
        return null;
    }

    /** The stand-in's product as the app reads it. */
    public static StoreCommodityEntity product(int id) {
        for (JsonElement element : Backend.table("storeProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("id").getAsInt() == id) {
                StoreCommodityEntity entity = new StoreCommodityEntity();
                entity.setId(id);
                entity.setName(product.get("name").getAsString());
                entity.setRemarks(product.get("remarks").getAsString());
                entity.setYhj(product.get("yhj").getAsFloat());
                entity.setYj(product.get("yj").getAsFloat());
                entity.setType(product.get("type").getAsInt());
                return entity;
            }
        }
        throw new AssertionError("no product " + id);
    }

    private static <T> T offMain(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
