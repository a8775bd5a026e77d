package com.pelrolio.library.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the artwork of the last played items: each image in full size and as a small icon,
 * fetched from its URL off the main thread.
 */
public class BitmapCache {

    private static final int MAX_ITEMS = 10;
    private static final int ICON_SIZE = 128;
    private static final BitmapCache INSTANCE = new BitmapCache();

    private final LruCache<String, Bitmap[]> cache = new LruCache<>(MAX_ITEMS);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public Bitmap getBigImage(String url) {
        Bitmap[] bitmaps = cache.get(url);
        return bitmaps == null ? null : bitmaps[0];
    }

    /**
     * Downloads the image, caches it and reports it on the main thread. A failed download
     * reports nothing.
     */
    public void fetch(final String url, final FetchListener listener) {
        executor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap big = BitmapFactory.decodeStream(in);
                if (big == null) {
                    return;
                }
                Bitmap icon = Bitmap.createScaledBitmap(big, ICON_SIZE, ICON_SIZE, true);
                cache.put(url, new Bitmap[]{big, icon});
                mainHandler.post(() -> listener.onFetched(url, icon, big));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public interface FetchListener {
        void onFetched(String url, Bitmap iconBitmap, Bitmap backgroundBitmap);
    }
}
