/*
 * Lists AjPreparationAndTraining entries, which can arrive through the inherited showData or
 * through showPreparations; setLoading and showError sit beside the inherited setBusy and
 * showLoadError.
 */
package org.dradera.dofeparticipant.presenter.view;

import java.util.List;

import org.dradera.dofeparticipant.api.model.AjPreparationAndTraining;

public interface PreparationListView extends ContentView<List<AjPreparationAndTraining>> {

    void setLoading(boolean isLoading);

    void showError(String error);

    void showPreparations(List<AjPreparationAndTraining> preparations);
}
