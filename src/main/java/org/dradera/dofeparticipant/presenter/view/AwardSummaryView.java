/*
 * Shows the award summary given as a path, its error and a count, beside inherited build info.
 */
package org.dradera.dofeparticipant.presenter.view;

public interface AwardSummaryView extends BuildInfoBaseView {

    void showAwardSummary(String path);

    void showAwardSummaryError(String error);

    void showCount(int value);
}
