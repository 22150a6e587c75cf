/*
 * Adds showProgress, whose first argument is the total and whose second is the amount done.
 */
package org.dradera.dofeparticipant.presenter.view;

public interface ProgressView extends BaseLoadingView {
    void showProgress(long total, long progress);
}
