/*
 * Receives reference data for forms: activity categories, one country or a list of countries,
 * transportation modes, code list entries and an event summary, together with a loading toggle,
 * errors and warnings.
 */
package org.dradera.dofeparticipant.presenter.view;

import java.util.List;

import org.dradera.dofeparticipant.api.model.ActivityCategory;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.CodeListBriefWrapper;
import org.dradera.dofeparticipant.api.model.Country;
import org.dradera.dofeparticipant.api.model.TransportationMode;

public interface ReferenceDataView extends IView {

    void setLoading(boolean isLoading);

    void showError(String error);

    void showWarning(String warning);

    void showCategories(List<ActivityCategory> activityCategories);

    void showCountry(Country country);

    /**
     * The summary comes as a full AjParticipantEvent.
     */
    void showEventSummary(AjParticipantEvent summary);

    void showCodeList(CodeListBriefWrapper codeListBriefWrapper);

    void showTransportModes(List<TransportationMode> modes);

    void showCountries(List<Country> countries);
}
