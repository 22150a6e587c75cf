package org.dradera.dofeparticipant.presenter.view;

import java.util.List;

/**
 * Shows the image URLs of a journey's or of a residential project's evidence.
 */
public interface NameListView extends IView {

    void showJourneyImages(List<String> imageUrls);

    void showProjectImages(List<String> imageUrls);
}
