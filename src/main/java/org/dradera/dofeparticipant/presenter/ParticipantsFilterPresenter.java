/*
 * Stores a participants filter in the shared ParticipantsFilterManager, which AwardListPresenter
 * reads on each page request, then shows that same filter on the view; remember is passed on as it
 * is.
 */
package org.dradera.dofeparticipant.presenter;

import org.dradera.dofeparticipant.api.model.ParticipantsFilter;
import org.dradera.dofeparticipant.presenter.view.ParticipantsFilterView;
import org.dradera.dofeparticipant.service.filter.ParticipantsFilterManager;


public class ParticipantsFilterPresenter extends BasePresenter<ParticipantsFilterView> {

    public void applyFilter(ParticipantsFilter filter, boolean remember) {
        ParticipantsFilterManager.getInstance().setFilter(filter, remember);

        getView().showFilter(filter);
    }
}
