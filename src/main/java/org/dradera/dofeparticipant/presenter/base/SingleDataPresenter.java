package org.dradera.dofeparticipant.presenter.base;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

/**
 * Loads one value with createCall and keeps it, so a later e replays the kept value without a new
 * request.
 */
public abstract class SingleDataPresenter<T, VIEW extends ContentView<T>> extends j.a.c.b<VIEW> {

    private T data;
    private long loadStartMillis;

    protected abstract Call<T> createCall();

    /**
     * With data cleared, the next e or loadData fetches again.
     */
    public void reset() {
        data = null;
    }

    public void loadData() {
        d().setBusy(true);
        loadStartMillis = System.currentTimeMillis();
        createCall().enqueue(new ApiCallback<T>() {
            @Override
            public void onSuccess(T newData) {
                data = newData;
                onDataLoaded(data);
                onLoadFinished(true);
            }

            @Override
            public void onError(ApiError error) {
                // An exception from the view is recorded in Crashlytics instead of escaping the
                // callback, and onLoadFinished(false) still runs.
                try {
                    d().setBusy(false);
                    d().showLoadError(error.getUserMessage());
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("Your view must implement IView - class: " + getClass().getName());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                onLoadFinished(false);
            }
        });
    }

    @Override
    public void e(VIEW viewAttached) {
        super.e(viewAttached);
        // Fetch only when nothing is kept; otherwise show the kept data straight away.
        if (data == null) {
            loadData();
        } else {
            onDataLoaded(data);
        }
    }

    public void reload() {
        reset();
        loadData();
    }

    protected void onDataLoaded(T data) {
        // Time is measured from the last loadData, so on a replay from e it also includes the time
        // since that load.
        o.a.a.a("onLoadData %s [%d ms]", getClass().getSimpleName(), System.currentTimeMillis() - loadStartMillis);
        try {
            d().showData(data);
            d().setBusy(false);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Your view must implement IView - class: " + getClass().getName());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Called after each load with its outcome: after onDataLoaded on success. Empty by default.
     */
    protected void onLoadFinished(boolean success) {

    }

}
