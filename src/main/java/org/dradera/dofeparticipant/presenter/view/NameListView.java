package org.dradera.dofeparticipant.presenter.view;

import java.util.List;

/**
 * Shows plain string lists, one for recent searches and one for current search results.
 */
public interface NameListView extends IView {

    void showRecentItems(List<String> recentSearches);

    void showSearchResults(List<String> searchResults);
}
