package org.dradera.dofeparticipant.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The local file of a file URI, or for a content URI a copy in the cache folder under the
     * content's name. Null when the URI gives no readable file.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.exists() ? file : null;
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        File file = new File(context.getCacheDir(), name != null ? name : uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            if (in == null) {
                return null;
            }
            sink.writeAll(Okio.source(in));
            return file;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
