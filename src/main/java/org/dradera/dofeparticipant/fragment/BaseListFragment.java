package org.dradera.dofeparticipant.fragment;

import java.util.List;

import org.dradera.dofeparticipant.presenter.base.PagedDataPresenter;

/**
 * A paged list of T items; AbstractListFragment is the implementation.
 */
public abstract class BaseListFragment<T, V, P extends PagedDataPresenter<List<T>, ?>>
        extends AbstractListFragment<T, V, P> {
}
