/*
 * A Person can arrive through the inherited showData or through showPerson, with its own loading
 * toggle and error.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.Person;

public interface PersonView extends ContentView<Person> {
    void showPerson(Person person);

    void setLoading(boolean isLoading);

    void showPersonError(String error);
}
