package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.presenter.view.BaseLoadingView;
import org.dradera.dofeparticipant.presenter.view.IView;

/**
 * A screen's logic: the screen creates it with its arguments and attaches itself as the view.
 */
public abstract class BasePresenter<V extends IView> {

    private V view;

    protected V getView() {
        return view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Called once with the screen's arguments and its saved state, before the view is attached.
     */
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
    }

    /**
     * The callback of a call that decides on a task, for a view that shows loading: on success
     * the view is refreshed with the decision (true for approved), on failure it shows the
     * server's message.
     */
    protected <T> ApiCallback<T> createResultCallback(boolean approved) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                BaseLoadingView view = (BaseLoadingView) getView();
                view.setLoading(false);
                view.setRefreshing(approved);
            }

            @Override
            public void onError(ApiError error) {
                BaseLoadingView view = (BaseLoadingView) getView();
                view.setLoading(false);
                view.showError(error.getUserMessage());
            }
        };
    }
}
