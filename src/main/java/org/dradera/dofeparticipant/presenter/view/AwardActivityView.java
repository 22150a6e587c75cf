package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.Award;

/**
 * The note of the returning action, the activity to edit, and the outcome of sending the note.
 */
public interface AwardActivityView extends IView {

    void showAwardActivity(Award award, ActivityData activityData);

    void showActivityError(String error);

    void showActionNote(String note);

    void showSendError(String error);

    void onSaveSuccess();
}
