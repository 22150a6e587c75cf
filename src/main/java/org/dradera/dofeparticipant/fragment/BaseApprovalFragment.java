package org.dradera.dofeparticipant.fragment;

import org.dradera.dofeparticipant.presenter.BasePresenter;
import org.dradera.dofeparticipant.presenter.view.BaseLoadingView;

/**
 * An approval screen of a task; AbstractTaskReturnFragment is the implementation. Subclasses also
 * take the position of a selected page and of a selected item.
 */
public abstract class BaseApprovalFragment<V extends BaseLoadingView, P extends BasePresenter<V>>
        extends AbstractTaskReturnFragment<V, P> {

    public abstract void onPageSelected(int position);

    public abstract void onItemSelected(int position);
}
