package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.BuildInfoWrapper;

/**
 * Shared by views that show build info. AwardSummaryView extends it.
 */
public interface BuildInfoBaseView extends IView {

    void showBuildInfo(BuildInfoWrapper buildInfo);

    void showBuildInfoLoadError(String error);
}
