/*
 * Generic view for one piece of content of type T, with a busy toggle and a load error.
 */
package org.dradera.dofeparticipant.presenter.view;

public interface ContentView<T> extends IView {
    void showData(T data);

    void setBusy(boolean isBusy);

    void showLoadError(String error);
}
