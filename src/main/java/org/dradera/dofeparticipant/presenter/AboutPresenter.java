/*
 * Presenter for the about screen. As a SingleDataPresenter it fetches build info from
 * VersionService through createCall. It also changes the logged-in user's language: it reads the
 * session from LocalStore, sends a Person that carries only a new locale, and reports the result
 * to the view through showLanguageChanged or showLanguageChangeError. getVersionInfo builds its
 * text locally without calling the server.
 */
package org.dradera.dofeparticipant.presenter;

import timber.log.Timber;

import org.dradera.dofeparticipant.AppEnvironment;
import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.UserSession;
import org.dradera.dofeparticipant.api.model.BuildInfoWrapper;
import org.dradera.dofeparticipant.api.model.Locale;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.api.service.PersonService;
import org.dradera.dofeparticipant.api.service.VersionService;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.BuildInfoView;
import org.dradera.dofeparticipant.util.DateParser;

import retrofit2.Call;

public class AboutPresenter extends SingleDataPresenter<BuildInfoWrapper, BuildInfoView> {

    private static final String guidePartCode = "U_GUIDE_PART";
    private static final String guideAlCode = "U_GUIDE_AL";
    private static final String faqCode = "FAQ_DOCUMENTS";

    @Override
    protected Call<BuildInfoWrapper> createCall() {
        // The base class's loadData calls this each time build info is fetched, so every load
        // builds a fresh request.
        return ApiClient.getInstance().createService(VersionService.class).getVersion();
    }

    public void changeLanguage(String languageCode) {
        UserSession session = LocalStore.getInstance().getUserSession();
        // With no stored session it only logs, so the view gets no callback in that case.
        if (session != null) {
            Long userId = session.getUserId();
            PersonService personService = ApiClient.getInstance().createService(PersonService.class);
            Locale locale = new Locale();
            // The code is converted with DateParser.toLocaleCode before it is set, so the server
            // receives the converted form rather than the raw argument.
            locale.setCode(DateParser.toLocaleCode(languageCode));
            personService
                    .updatePerson(userId, new Person().locale(locale), 0L, "LOCALE", null, null, null, null)
                    .enqueue(new ApiCallback<Person>() {
                        @Override
                        public void onError(ApiError error) {
                            // The view sees only the user message, while the log also keeps the
                            // error code and the developer message.
                            getView().showLanguageChangeError(error.getUserMessage());
                            Timber.e("API Error: %s %s %s ", error.getErrorCode(), error.getUserMessage(), error.getDeveloperMessage());
                        }

                        @Override
                        public void onSuccess(Person person) {
                            // On success the view gets showLanguageChanged; the returned Person is
                            // not used.
                            getView().showLanguageChanged();
                        }
                    });

        } else {
            Timber.e("Can not change language - user not logged in");
        }
    }

    /**
     * The result is a fixed version string, then a newline, then "Environment: " followed by the
     * name from AppEnvironment.getCurrent().
     */
    public String getVersionInfo(BuildInfoWrapper data) {
        String version = "2.5.7";
        String environment = String.format("\nEnvironment: %s", AppEnvironment.getCurrent().getEnvironmentName());
        return version + environment;
    }
}
