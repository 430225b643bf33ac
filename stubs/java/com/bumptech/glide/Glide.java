// Stand-in for Glide (com.github.bumptech.glide, not served by the registry): the entry point
// Glide.with(..) that the app calls, plus the shared loader (background executor, memory cache,
// one live request per ImageView) behind RequestBuilder.into(..).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Glide {

    private Glide() {
    }

    /** Starts a load bound to this context (an Activity's loads are dropped once it is destroyed). */
    public static RequestManager with(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        return new RequestManager(context);
    }

    /**
     * A destroyed activity is accepted here and its loads silently do nothing, whereas Glide
     * throws IllegalArgumentException for a destroyed activity.
     */
    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    // ---- test hooks ----

    /** Loads started by into(..) whose result has not yet been set on the main thread. */
    public static int pendingLoads() {
        return PENDING.get();
    }

    // ---- shared loader state (used by RequestBuilder) ----

    static final AtomicInteger PENDING = new AtomicInteger();

    /** Decoded bitmaps by source key, bounded by their byte size (16 MB). */
    static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return Math.max(1, value.getByteCount());
        }
    };

    /** The request each view shows last; a newer into(..) on the same view replaces the older one. */
    static final Map<ImageView, Object> CURRENT = new WeakHashMap<>();

    private static ExecutorService executor;

    static synchronized ExecutorService executor() {
        if (executor == null) {
            AtomicInteger n = new AtomicInteger();
            executor = Executors.newFixedThreadPool(3, r -> {
                Thread t = new Thread(r, "glide-standin-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            });
        }
        return executor;
    }

    static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
