// Stand-in for Glide's RequestBuilder (com.github.bumptech.glide, not served): placeholder(int),
// error(int) and into(ImageView). into() shows the placeholder at once, decodes the source on a
// background thread (HttpURLConnection for http(s), BitmapFactory for files and content URIs) and
// sets the result, or the error drawable, on the main thread.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RequestBuilder<TranscodeType> {

    private static final int MAX_SIDE = 2048;
    /**
     * Connect and read timeouts are 15 s each, where Glide's default HTTP timeout is 2500 ms.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Context context;
    private final Object source;
    private int placeholderId;
    private int errorId;

    RequestBuilder(Context context, Object source) {
        this.context = context;
        this.source = source;
    }

    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<TranscodeType> error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    /** Must be called on the main thread, as with the real library. */
    public void into(ImageView view) {
        // A null view throws IllegalArgumentException here, before the thread check; Glide 4
        // checks the thread first and throws NullPointerException for a null view.
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        final Object request = new Object();
        Glide.CURRENT.put(view, request);
        // With a destroyed Activity the stub quietly skips the load, whereas Glide already throws
        // IllegalArgumentException from with(..) for a destroyed activity.
        if (isDead()) {
            return;
        }

        if (isEmptySource()) {
            showFailure(view);
            return;
        }
        final String key = cacheKey();
        // Only this in-memory cache is looked up; unlike Glide, there is no disk cache, so an
        // evicted or never-cached source is read and decoded again.
        Bitmap cached = key == null ? null : Glide.CACHE.get(key);
        if (cached != null) {
            view.setImageDrawable(new BitmapDrawable(view.getResources(), cached));
            return;
        }
        setResource(view, placeholderId);

        Glide.PENDING.incrementAndGet();
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Glide.executor().execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode(appContext);
            } catch (IOException | RuntimeException | OutOfMemoryError e) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            if (result != null && key != null) {
                Glide.CACHE.put(key, result);
            }
            Glide.mainHandler().post(() -> {
                try {
                    if (Glide.CURRENT.get(view) != request || isDead()) {
                        return;
                    }
                    Glide.CURRENT.remove(view);
                    if (result != null) {
                        view.setImageDrawable(new BitmapDrawable(view.getResources(), result));
                    } else {
                        showFailure(view);
                    }
                } finally {
                    Glide.PENDING.decrementAndGet();
                }
            });
        });
    }

    private boolean isDead() {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    private boolean isEmptySource() {
        if (source == null) {
            return true;
        }
        if (source instanceof String) {
            return ((String) source).trim().isEmpty();
        }
        return ((File) source).getPath().isEmpty();
    }

    private String cacheKey() {
        if (source instanceof File) {
            File f = (File) source;
            return "file:" + f.getAbsolutePath() + ":" + f.lastModified() + ":" + f.length();
        }
        String s = ((String) source).trim();
        if (s.startsWith("content:") || s.startsWith("android.resource:")) {
            return null; // a content URI may point at changing data
        }
        File f = asLocalFile(s);
        if (f != null) {
            return "file:" + f.getAbsolutePath() + ":" + f.lastModified() + ":" + f.length();
        }
        return s;
    }

    /** Error drawable if given, else the placeholder, else nothing. */
    private void showFailure(ImageView view) {
        setResource(view, errorId != 0 ? errorId : placeholderId);
    }

    private static void setResource(ImageView view, int resourceId) {
        if (resourceId != 0) {
            view.setImageResource(resourceId);
        } else {
            view.setImageDrawable(null);
        }
    }

    // ---- background work ----

    private Bitmap decode(Context appContext) throws IOException {
        if (source instanceof File) {
            return decodeBytes(readFile((File) source));
        }
        String s = ((String) source).trim();
        String lower = s.toLowerCase(java.util.Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return decodeBytes(fetch(s));
        }
        if (lower.startsWith("content:") || lower.startsWith("android.resource:")) {
            InputStream in = appContext.getContentResolver().openInputStream(Uri.parse(s));
            if (in == null) {
                throw new FileNotFoundException(s);
            }
            try {
                return decodeBytes(readAll(in));
            } finally {
                in.close();
            }
        }
        File f = asLocalFile(s);
        if (f == null) {
            throw new FileNotFoundException(s);
        }
        return decodeBytes(readFile(f));
    }

    /** A file:// URI or an absolute or relative path naming an existing file, else null. */
    private static File asLocalFile(String s) {
        File f;
        if (s.startsWith("file:")) {
            String path = Uri.parse(s).getPath();
            if (path == null) {
                return null;
            }
            f = new File(path);
        } else if (s.contains("://")) {
            return null;
        } else {
            f = new File(s);
        }
        return f.isFile() ? f : null;
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setInstanceFollowRedirects(true);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                return readAll(in);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16 * 1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Decodes, halving the size until the longer side fits MAX_SIDE; null if not an image. */
    private static Bitmap decodeBytes(byte[] data) {
        if (data.length == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int sample = 1;
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        // Downsamples only until the longer side is at most 2048 px, unlike Glide, which scales to
        // the view's size; a 5000 px side gives sample 4, since 5000/2 = 2500 exceeds 2048 and
        // 5000/4 = 1250 fits.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }
}
