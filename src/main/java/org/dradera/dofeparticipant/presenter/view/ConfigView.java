/*
 * Declares nothing beyond the loading, refreshing and error callbacks of BaseLoadingView.
 */
package org.dradera.dofeparticipant.presenter.view;

public interface ConfigView extends BaseLoadingView {
}
