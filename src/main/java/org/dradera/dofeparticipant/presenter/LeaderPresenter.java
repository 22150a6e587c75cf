package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.presenter.base.BuildInfoPresenter;
import org.dradera.dofeparticipant.presenter.view.BuildInfoBaseView;

/**
 * The leader's home screen: it loads the server's build info on demand.
 */
public class LeaderPresenter extends BuildInfoPresenter<BuildInfoBaseView> {
}
