/*
 * List screen that receives entries of three kinds one at a time, residential projects, events and
 * activities, together with code list options, a visibility flag and error or plain messages.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.model.CodeListBriefWrapper;
import org.dradera.dofeparticipant.api.model.ResidentialProject;

public interface EventListView extends IView {
    void showProjectEntry(ResidentialProject residentialProject);

    void showEventEntry(AjEvent event);

    void showActivityEntry(ActivityData activityData);

    void showError(String error);

    void showMessage(String message);

    void showCodeListOptions(CodeListBriefWrapper codeList);

    /**
     * Takes a Boolean, so null is possible.
     */
    void setVisible(Boolean isVisible);
}
