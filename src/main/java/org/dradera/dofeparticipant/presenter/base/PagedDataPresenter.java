/*
 * Adds paging on top of SingleDataPresenter. A full load from the base class sets pageIndex to 1.
 * Each loadNextPage reuses createCall, advances pageIndex on success and passes the page to
 * showItem. getOffset turns pageIndex into a row offset, endReached marks a short page, and reset
 * returns to the state before the first load.
 */
package org.dradera.dofeparticipant.presenter.base;

import java.util.List;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.presenter.view.ItemView;

public abstract class PagedDataPresenter<T extends List, VIEW extends ItemView<T>> extends SingleDataPresenter<T, VIEW> {

    private int pageIndex;
    private boolean endReached;
    private boolean loading;

    public void loadNextPage() {
        // pageIndex stays 0 until onDataLoaded runs, and it returns to 0 after reset, so next-page
        // requests made before the first page has loaded are dropped.
        if (pageIndex == 0) {
            //data was not loaded yet
            return;
        }
        loading = true;
        createCall().enqueue(new ApiCallback<T>() {
                    @Override
                    public void onSuccess(T data) {
                        loading = false;
                        pageIndex++;
                        // With a page size of 15, a reply of 7 items marks the end. A reply of
                        // exactly 15 does not, so one more request may come back empty.
                        if (data.size() < getPageSize()) {
                            endReached = true;
                        }
                        getView().showItem(data);
                    }

                    @Override
                    public void onError(ApiError error) {
                        loading = false;
                        getView().showLoadError(error.getUserMessage());
                    }
                });
    }

    @Override
    protected void onDataLoaded(T data) {
        if (data.size() < getPageSize()) {
            endReached = true;
        }
        // Set to 1 on every full load, including the replay of kept data when a view is attached,
        // so paging restarts from the second page.
        pageIndex = 1;
        super.onDataLoaded(data);
    }

    @Override
    public void reset() {
        super.reset();
        pageIndex = 0;
        endReached = false;
        loading = false;
    }

    protected int getPageSize() {
        return 15;
    }

    protected int getOffset() {
        // Example: after the first page pageIndex is 1, giving 15; after one more page it is 2,
        // giving 30.
        return getPageSize() * pageIndex;
    }

    public boolean isEndReached() {
        return endReached;
    }

    public boolean isLoading() {
        return loading;
    }
}
