/*
 * Edits the assessor contact of either a journey or a residential project: a non-null AjEvent
 * argument selects the journey, otherwise the project is used. In supervisor mode on a journey
 * only the supervisor email is read and written; otherwise the name and email are. save applies
 * the new values to the held model object and sends it to the matching edit endpoint. One generic
 * send method turns either reply into the view's saving state and a result or a message.
 */
package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.api.service.AjEventService;
import org.dradera.dofeparticipant.api.service.ResidentialProjectService;
import org.dradera.dofeparticipant.presenter.view.GenericResultView;

import retrofit2.Call;

/**
 * Sets the assessor (name, e-mail) of a journey "ARG_AJ_EVENT" or of a residential project
 * "ARG_RESIDENTIAL_PROJECT", or the supervisor's e-mail of a journey ("ARG_SUPERVISOR").
 */
public class AssessorEditPresenter extends BasePresenter<GenericResultView<Object>> {

    private AjEvent event;
    private ResidentialProject project;
    private boolean supervisor;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        event = (AjEvent) arguments.getSerializable("ARG_AJ_EVENT");
        project = (ResidentialProject) arguments.getSerializable("ARG_RESIDENTIAL_PROJECT");
        // getBoolean gives false for an absent key, so supervisor mode must be passed in
        // explicitly.
        supervisor = arguments.getBoolean("ARG_SUPERVISOR");
    }

    public boolean isSupervisor() {
        return supervisor;
    }

    public String getName() {
        // In supervisor mode this still returns the assessor's name, because only the email has a
        // supervisor variant.
        return event != null ? event.getAssessorName() : project.getAssessorName();
    }

    public String getEmail() {
        return event == null ? project.getAssessorEmail() : supervisor ? event.getSupervisorEmail() : event.getAssessorEmail();
    }

    public void save(String name, String email) {
        getView().setSaving(true);
        if (event == null) {
            // The project branch needs a non-null project, and its two trailing edit arguments are
            // always null.
            send(ApiClient.getInstance().createService(ResidentialProjectService.class)
                    .editResidentialProject(project.getId(), project.assessorName(name).assessorEmail(email), null, null));
        } else {
            send(ApiClient.getInstance().createService(AjEventService.class).editAjEvent(event.getId(),
                    supervisor ? event.supervisorEmail(email) : event.assessorName(name).assessorEmail(email)));
        }
    }

    /**
     * Generic over the reply type, so the project call and the journey call share one callback;
     * both paths clear the saving state before showing anything.
     */
    private <T> void send(Call<T> call) {
        call.enqueue(new ApiCallback<T>() {
            @Override
            public void onSuccess(T saved) {
                getView().setSaving(false);
                getView().showResult(saved);
            }

            @Override
            public void onError(ApiError error) {
                getView().setSaving(false);
                getView().showMessage(error.getUserMessage());
            }
        });
    }
}
