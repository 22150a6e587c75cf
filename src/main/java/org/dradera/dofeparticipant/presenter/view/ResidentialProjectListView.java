/*
 * showProjectList takes a single ResidentialProject rather than a collection; the other callback
 * reports an error.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.ResidentialProject;

public interface ResidentialProjectListView extends IView {
    void showProjectList(ResidentialProject residentialProject);

    void showProjectListError(String error);
}
