/*
 * Screen callbacks for one ActivityData: the activity, a progress toggle, two kinds of error
 * message and an editable flag.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.ActivityData;

public interface ActivityDataView extends IView {

    void showActivityData(ActivityData activity);

    void setProgress(boolean isLoading);

    void showError(String error);

    /**
     * Takes a Boolean, so null is possible.
     */
    void setEditable(Boolean editable);

    void showActivityError(String error);
}
