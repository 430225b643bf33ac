// Stand-in for Glide's RequestManager (com.github.bumptech.glide, not served): load(String) and
// load(File), each giving a RequestBuilder<Drawable>.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** An http(s) URL, a file:// or content:// URI, or a plain file path; null or empty shows the error image. */
    public RequestBuilder<Drawable> load(String source) {
        return new RequestBuilder<>(context, source);
    }

    public RequestBuilder<Drawable> load(File file) {
        return new RequestBuilder<>(context, file);
    }
}
