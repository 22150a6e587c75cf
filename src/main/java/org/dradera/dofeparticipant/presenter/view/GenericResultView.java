/*
 * Delivers a result of the type parameter, a saving toggle and a text message.
 */
package org.dradera.dofeparticipant.presenter.view;

public interface GenericResultView<Result> extends IView {

    void showResult(Result result);

    void setSaving(boolean saving);

    void showMessage(String text);
}
