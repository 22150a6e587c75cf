package org.dradera.dofeparticipant.presenter.base;

import timber.log.Timber;

import org.dradera.dofeparticipant.presenter.BasePresenter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

/**
 * Loads one value with createCall and keeps it, so a later attachView replays the kept value without a new
 * request.
 */
public abstract class SingleDataPresenter<T, VIEW extends ContentView<T>> extends BasePresenter<VIEW> {

    private T data;
    private long loadStartMillis;

    protected abstract Call<T> createCall();

    /**
     * With data cleared, the next attachView or loadData fetches again.
     */
    public void reset() {
        data = null;
    }

    public void loadData() {
        getView().setBusy(true);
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
                    getView().setBusy(false);
                    getView().showLoadError(error.getUserMessage());
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log("Your view must implement IView - class: " + getClass().getName());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                onLoadFinished(false);
            }
        });
    }

    @Override
    public void attachView(VIEW viewAttached) {
        super.attachView(viewAttached);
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
        // Time is measured from the last loadData, so on a replay from attachView it also includes the time
        // since that load.
        Timber.d("onLoadData %s [%d ms]", getClass().getSimpleName(), System.currentTimeMillis() - loadStartMillis);
        try {
            getView().showData(data);
            getView().setBusy(false);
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
