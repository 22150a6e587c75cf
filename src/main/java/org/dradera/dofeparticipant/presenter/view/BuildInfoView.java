package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.BuildInfoWrapper;

/**
 * Build info arrives through the inherited showData. The other callbacks report the change of the
 * user's language.
 */
public interface BuildInfoView extends ContentView<BuildInfoWrapper> {

    void showLanguageChangeError(String error);

    void showLanguageChanged();
}
