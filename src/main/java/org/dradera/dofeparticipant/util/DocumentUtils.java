package org.dradera.dofeparticipant.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.util.Consumer;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.service.BlobsApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DocumentUtils {

    private DocumentUtils() {
    }

    /**
     * Shows the document, a web address or a file URI, in an app that views it.
     */
    public static void open(Context context, String document) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(document)));
    }

    /**
     * Downloads the URL into dir under fileName, replacing an earlier download of that name, and
     * gives the file to onSuccess, or the failure to onError.
     */
    public static void downloadFile(File dir, String url, String fileName, Consumer<Exception> onError, Consumer<File> onSuccess) {
        ApiClient.getInstance().createService(BlobsApi.class).fetchUrl(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    onError.accept(new IOException("HTTP " + response.code() + " for " + url));
                    return;
                }
                File file = new File(dir, fileName);
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(response.body().source());
                } catch (IOException e) {
                    onError.accept(e);
                    return;
                }
                onSuccess.accept(file);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onError.accept(new IOException(t));
            }
        });
    }
}
