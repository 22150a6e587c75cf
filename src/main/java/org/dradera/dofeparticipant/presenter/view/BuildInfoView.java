package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.BuildInfoWrapper;

/**
 * Build info arrives through the inherited showData. showEmptyBuildInfo covers the case with
 * nothing to show.
 */
public interface BuildInfoView extends ContentView<BuildInfoWrapper> {

    void showBuildInfoError(String error);

    void showEmptyBuildInfo();
}
