package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.Award;

/**
 * Date, name and description errors have separate callbacks, so each can be reported on its own.
 */
public interface AwardActivityView extends IView {

    void showAwardActivity(Award award, ActivityData activityData);

    void showDateError(String error);

    void showNameError(String error);

    void showDescriptionError(String errorCardDescription);

    void onSaveSuccess();
}
