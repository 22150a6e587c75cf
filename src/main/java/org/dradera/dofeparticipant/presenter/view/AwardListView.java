/*
 * Award list screen: the list arrives through the inherited showData, and further callbacks report
 * adding an award, errors for award type and description, one award and load errors.
 */
package org.dradera.dofeparticipant.presenter.view;

import java.util.List;

import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.service.core.result.ServiceResult;

public interface AwardListView extends ContentView<List<Award>> {

    void showAwardAddResult(ServiceResult result);

    void showAwardTypeError(String error);

    void showAwardDescription(String error);

    void showAwardError(String error);

    void showAward(Award award);

    void showLoadError2(String error);
}
