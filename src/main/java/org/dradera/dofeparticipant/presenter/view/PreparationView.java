/*
 * Shows a list of AjPreparationAndTraining entries or a preparation error, beside the inherited
 * loading, refreshing and error callbacks.
 */
package org.dradera.dofeparticipant.presenter.view;

import java.util.List;

import org.dradera.dofeparticipant.api.model.AjPreparationAndTraining;

public interface PreparationView extends BaseLoadingView {

    void showPreparationError(String error);

    void showPreparationList(List<AjPreparationAndTraining> preparations);
}
