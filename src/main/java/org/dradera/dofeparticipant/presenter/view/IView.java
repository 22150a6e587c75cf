package org.dradera.dofeparticipant.presenter.view;

/**
 * What every view that a presenter drives implements.
 */
public interface IView {
}
