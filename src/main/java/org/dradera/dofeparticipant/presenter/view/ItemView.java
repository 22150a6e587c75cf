/*
 * Adds showItem, taking the same type T that ContentView uses for showData.
 */
package org.dradera.dofeparticipant.presenter.view;

public interface ItemView<T> extends ContentView<T> {
    void showItem(T item);
}
