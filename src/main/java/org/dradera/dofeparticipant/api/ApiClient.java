/*
 * Holds the single OkHttpClient and Retrofit pair that the app uses for its server. An interceptor
 * adds the bearer token from the stored session, and the organization id, to every request at send
 * time. Logging in or switching organization therefore takes effect without rebuilding anything.
 * createService reuses the Retrofit instance until the current environment's URL changes, then
 * builds a new one on the same client. downloadFile goes through that same client, so downloads
 * carry the same headers.
 */
package org.dradera.dofeparticipant.api;

import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.AppEnvironment;
import org.dradera.dofeparticipant.persistence.LocalStore;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the services of the current environment's server. Each request carries the logged-in
 * session's token and the selected organization.
 */
public class ApiClient {

    private static ApiClient instance;

    private final OkHttpClient httpClient;
    private Retrofit retrofit;
    /**
     * Starts from the id saved in LocalStore; setOrganizationId changes only this in-memory value,
     * which the interceptor reads on each request.
     */
    private Long organizationId;

    private ApiClient() {
        organizationId = LocalStore.getInstance().getOrganizationId();
        httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            // Read for each request rather than cached, so a new or cleared session applies to the
            // very next call; with no session the header is left off.
            UserSession session = LocalStore.getInstance().getUserSession();
            if (session != null) {
                request.header("Authorization", "Bearer " + session.getAccessToken());
            }
            if (organizationId != null) {
                request.header("X-Organization-Id", organizationId.toString());
            }
            return chain.proceed(request.build());
        }).build();
    }

    /**
     * synchronized so that two threads racing on first use still share one client.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public synchronized <S> S createService(Class<S> service) {
        String url = AppEnvironment.getCurrent().getUrl();
        // Comparing against the built base URL means a rebuild happens only when the environment
        // changes; services made before that keep pointing at the old URL.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(httpClient)
                    // answers on the main thread, as Retrofit does by itself only on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getUserId() {
        UserSession session = LocalStore.getInstance().getUserSession();
        return session == null ? null : session.getUserId();
    }

    /**
     * Downloads a file into the cache folder.
     *
     * @return the downloaded file's path, or null when the server refused it
     */
    public static String downloadFile(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = getInstance().httpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // Names the file after the last path segment of the final URL, after any redirects; a
            // URL ending in "/" has an empty last segment and falls back to "download".
            String name = response.request().url().pathSegments()
                    .get(response.request().url().pathSize() - 1);
            File file = new File(App.getContext().getCacheDir(), name.isEmpty() ? "download" : name);
            // Streams the body to disk without holding it all in memory; a file of the same name
            // in the cache folder is overwritten.
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
            return file.getAbsolutePath();
        }
    }
}
