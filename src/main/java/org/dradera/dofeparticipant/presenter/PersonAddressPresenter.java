/*
 * Fetches a person's address for a content view. onCreate reads the person id from the Person in
 * the arguments, and createCall requests that participant with ADDRESS.
 */
package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.api.service.ParticipantsApi;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

public class PersonAddressPresenter extends SingleDataPresenter<Person, ContentView<Person>> {

    private long personId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        // The arguments must hold a Person under BUNDLE_PERSON that has an id, because only the id
        // is kept and reused for every fetch.
        Person person = (Person)arguments.getSerializable("BUNDLE_PERSON");
        personId = person.getId();
    }

    @Override
    protected Call<Person> createCall() {
        ParticipantsApi participantsApi = ApiClient.getInstance().createService(ParticipantsApi.class);
        return participantsApi.getParticipant(personId, "ADDRESS", null, null);
    }
}
