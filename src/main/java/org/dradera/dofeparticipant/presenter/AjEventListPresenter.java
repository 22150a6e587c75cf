/*
 * Builds each page request for the list of Aj events, taking offset and page size from the
 * PagedDataPresenter base and leaving every other argument null or false, so all pages are asked
 * for the same way.
 */
package org.dradera.dofeparticipant.presenter;

import java.util.List;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.service.AjEventService;
import org.dradera.dofeparticipant.presenter.base.PagedDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ItemView;

import retrofit2.Call;

public class AjEventListPresenter extends PagedDataPresenter<List<AjEvent>, ItemView<List<AjEvent>>> {

    @Override
    protected Call<List<AjEvent>> createCall() {
        AjEventService service = ApiClient.getInstance().createService(AjEventService.class);
        return service.getAjEvents(null, null, null, null, getOffset(), getPageSize(), false, null);
    }
}
