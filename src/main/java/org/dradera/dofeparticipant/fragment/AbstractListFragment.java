package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import g.c.a;

import java.util.List;

import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.base.PagedDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ItemView;
import org.dradera.dofeparticipant.view.SwipeRefreshLayoutEx;

/**
 * A fragment that shows a list of some items.
 */
public abstract class AbstractListFragment<LIST, T extends ItemView<List<LIST>>, R extends PagedDataPresenter<List<LIST>, T>>
		extends BaseMvpFragment<T, R> implements ItemView<List<LIST>>, f.o.b.c.j_2
{
	protected a paginator;

	/**
	 * Polled by the paginator. The callbacks report the presenter's loading and end-reached state
	 * and ask it for the next page.
	 */
	private final a.a_2 pagingCallbacks = new a.a_2()
	{
		@Override
		public boolean a()
		{
			return ((PagedDataPresenter)getPresenter()).isLoading();
		}

		@Override
		public boolean b()
		{
			return ((PagedDataPresenter)getPresenter()).isEndReached();
		}

		@Override
		public void c()
		{
			((PagedDataPresenter)getPresenter()).loadNextPage();
		}
	};

	@Override
	public void  onItemsLoaded(List<LIST> itemList)
	{
		j.a.b.d<LIST> adapter = getAdapter();

		// An empty result never calls paginator.a(true), so paging stays as p3 or u0 left it, and
		// the empty view is shown.
		if (!itemList.isEmpty())
		{
			// enable paging when we've loaded some data
			paginator.a(true);
			adapter.V(itemList, true);

			getEmptyView().setVisibility(View.GONE);
		}
		else
		{
			adapter.K(true);
			getEmptyView().setVisibility(View.VISIBLE);
		}

		// always clear the swipe refresh
		getRefreshLayout().setRefreshing(false);
	}

	@Override
	public void appendItems(List<LIST> itemList)
	{
		j.a.b.d<LIST> adapter = getAdapter();
		// Appends without touching the empty view or the paginator state.
		adapter.H(itemList);
		adapter.i();
	}

	@Override
	public void setBusy(boolean busy)
	{
		setListBusy(busy, getAdapter(), getRefreshLayout());
	}

	@Override
	public void showLoadError(String message)
	{
		makeSnackbar(message).P();
	}

	@Override
	public void p3(View view, Bundle savedInstanceState)
	{
		super.p3(view, savedInstanceState);

		setupList();

		// infinite paging scroll
		g.c.c.d.c paginatorBuilder = a.b(getRecyclerView(), pagingCallbacks);
		paginatorBuilder.c(5);
		paginatorBuilder.a(true);

		paginator = paginatorBuilder.b();
		// Called with false here and in u0, and with true only from onItemsLoaded for a non-empty
		// list, so no next page is requested before the first load.
		paginator.a(false);
	}

	@Override
	public void u0()
	{
		// disable paging until the reload is completed
		paginator.a(false);
		((PagedDataPresenter)getPresenter()).reload();
	}

	protected abstract View getEmptyView();
	protected abstract RecyclerView getRecyclerView();
	protected abstract SwipeRefreshLayoutEx getRefreshLayout();
	protected abstract void setupList();
	protected abstract j.a.b.d<LIST> getAdapter();
}
