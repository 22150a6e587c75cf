package org.dradera.dofeparticipant.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.dradera.dofeparticipant.App;

public final class FileTypeChecker {

    private FileTypeChecker() {
    }

    private static String typeOf(File file) {
        String type = FileMimeTypes.getMimeType(file.getPath());
        return type != null ? type : "application/octet-stream";
    }

    public static boolean isImage(File file) {
        return typeOf(file).startsWith("image/");
    }

    /**
     * Photos and PDF documents can be attached.
     */
    public static boolean isSupported(File file) {
        return isImage(file) || "application/pdf".equals(typeOf(file));
    }

    /**
     * Reads the file of the URI off the main thread into the "blob" part of an upload, and gives
     * it, or the failure, to the callback on the main thread.
     */
    public static void createFilePart(Uri uri, ImageCallback<MultipartBody.Part> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = FileUtils.getFile(App.getContext(), uri);
            if (file == null) {
                main.post(() -> callback.onError(new FileNotFoundException(uri.toString())));
                return;
            }
            RequestBody body = RequestBody.create(MediaType.parse(typeOf(file)), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("blob", file.getName(), body);
            main.post(() -> callback.onSuccess(part));
        }).start();
    }
}
