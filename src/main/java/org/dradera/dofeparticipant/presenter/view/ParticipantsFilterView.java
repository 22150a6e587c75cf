/*
 * Shows a ParticipantsFilter, the only callback this view adds to IView.
 */
package org.dradera.dofeparticipant.presenter.view;

import org.dradera.dofeparticipant.api.model.ParticipantsFilter;

public interface ParticipantsFilterView extends IView {
    void showFilter(ParticipantsFilter filter);
}
