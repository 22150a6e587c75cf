/*
 * Declares no members of its own and inherits only the BaseLoadingView callbacks.
 */
package org.dradera.dofeparticipant.presenter.view;

public interface DetailsView extends BaseLoadingView {
}
