// Stand-in for the ImagePicker library's FileUriUtils (com.github.dhaval2404:imagepicker, not
// served by the registry): getRealPath(Context, Uri) gives a file path for a picked image. A
// file:// Uri (or one without a scheme) gives its own path; a content:// Uri is copied into the
// app's cache dir and the copy's path is returned; anything unreadable gives null.
package com.github.dhaval2404.imagepicker.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileUriUtils {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    private FileUriUtils() {
    }

    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equalsIgnoreCase(scheme)) {
            return copyToCache(context, uri);
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        File dir = new File(context.getCacheDir(), "image_picker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // A counter prefix keeps two picks with the same display name apart.
        String name = System.currentTimeMillis() + "-" + COUNTER.incrementAndGet() + "_" + fileName(resolver, uri);
        File out = new File(dir, name);
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            }
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            out.delete();
            return null;
        }
        return out.getAbsolutePath();
    }

    /** The provider's display name, else the last path segment, with an extension from the MIME type if it has none. */
    private static String fileName(ContentResolver resolver, Uri uri) {
        String name = null;
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (i >= 0) {
                    name = c.getString(i);
                }
            }
        } catch (RuntimeException e) {
            name = null;
        }
        if (name == null || name.trim().isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.trim().isEmpty()) {
            name = "image";
        }
        name = name.replaceAll("[/\\\\:*?\"<>|]", "_");
        if (!name.contains(".")) {
            String ext = null;
            try {
                String type = resolver.getType(uri);
                ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            } catch (RuntimeException ignored) {
                // no type known
            }
            name = name + "." + (ext != null ? ext : "jpg");
        }
        return name;
    }
}
