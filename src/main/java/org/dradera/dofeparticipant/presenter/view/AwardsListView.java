/*
 * Awards arrive as a list through ItemView; a separate callback marks that there are none.
 */
package org.dradera.dofeparticipant.presenter.view;

import java.util.List;

import org.dradera.dofeparticipant.api.model.Award;

public interface AwardsListView extends ItemView<List<Award>> {
    void showEmptyAwards();
}
