/*
 * Adapts Retrofit's two callbacks into onSuccess and onError, so callers handle one error type for
 * both HTTP errors and failed connections.
 */
package org.dradera.dofeparticipant.api;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Turns a call's outcome into onSuccess with the body, or onError with the server's error.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ApiError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful means a 2xx status; the body, which can be null, for example on a 204, is
        // passed as it is.
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onError(ApiError.from(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A failure here has no HTTP status, so the user gets the generic connection message while
        // the cause goes only to the log.
        Timber.w(t, "Call to %s failed", call.request().url());
        onError(new ApiError(App.getContext().getString(R.string.error_connection)));
    }
}
