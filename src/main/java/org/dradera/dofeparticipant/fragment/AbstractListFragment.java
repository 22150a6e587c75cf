package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paginate.Paginate;
import com.paginate.recycler.RecyclerPaginate;

import java.util.List;

import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.presenter.base.PagedDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ItemView;
import org.dradera.dofeparticipant.view.SwipeRefreshLayoutEx;

/**
 * A fragment that shows a list of some items.
 */
public abstract class AbstractListFragment<LIST, T, R extends PagedDataPresenter<List<LIST>, ?>>
		extends BaseMvpFragment<T, R> implements ItemView<List<LIST>>, SwipeRefreshLayout.OnRefreshListener
{
	protected Paginate paginator;

	/**
	 * Polled by the paginator. The callbacks report the presenter's loading and end-reached state
	 * and ask it for the next page.
	 */
	private final Paginate.Callbacks pagingCallbacks = new Paginate.Callbacks()
	{
		@Override
		public boolean isLoading()
		{
			return getPresenter().isLoading();
		}

		@Override
		public boolean hasLoadedAllItems()
		{
			return getPresenter().isEndReached();
		}

		@Override
		public void onLoadMore()
		{
			getPresenter().loadNextPage();
		}
	};

	/**
	 * The first page, from the presenter.
	 */
	@Override
	public void showData(List<LIST> itemList)
	{
		onItemsLoaded(itemList);
	}

	/**
	 * A next page, from the presenter.
	 */
	@Override
	public void showItem(List<LIST> itemList)
	{
		appendItems(itemList);
	}

	public void  onItemsLoaded(List<LIST> itemList)
	{
		ItemAdapter<LIST> adapter = getAdapter();

		// An empty result never calls paginator.setHasMoreDataToLoad(true), so paging stays as
		// onViewCreated or onRefresh left it, and the empty view is shown.
		if (!itemList.isEmpty())
		{
			// enable paging when we've loaded some data
			paginator.setHasMoreDataToLoad(true);
			adapter.setItems(itemList, true);

			getEmptyView().setVisibility(View.GONE);
		}
		else
		{
			adapter.clear(true);
			getEmptyView().setVisibility(View.VISIBLE);
		}

		// always clear the swipe refresh
		getRefreshLayout().setRefreshing(false);
	}

	public void appendItems(List<LIST> itemList)
	{
		ItemAdapter<LIST> adapter = getAdapter();
		// Appends without touching the empty view or the paginator state.
		adapter.addItems(itemList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setBusy(boolean busy)
	{
		setListBusy(busy, getAdapter(), getRefreshLayout());
	}

	@Override
	public void showLoadError(String message)
	{
		makeSnackbar(message).show();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		setupList();

		// infinite paging scroll
		RecyclerPaginate.Builder paginatorBuilder = Paginate.with(getRecyclerView(), pagingCallbacks);
		paginatorBuilder.setLoadingTriggerThreshold(5);
		paginatorBuilder.addLoadingListItem(true);

		paginator = paginatorBuilder.build();
		// Called with false here and in onRefresh, and with true only from onItemsLoaded for a
		// non-empty list, so no next page is requested before the first load.
		paginator.setHasMoreDataToLoad(false);
	}

	@Override
	public void onRefresh()
	{
		// disable paging until the reload is completed
		paginator.setHasMoreDataToLoad(false);
		getPresenter().reload();
	}

	protected abstract View getEmptyView();
	protected abstract RecyclerView getRecyclerView();
	protected abstract SwipeRefreshLayoutEx getRefreshLayout();
	protected abstract void setupList();
	protected abstract ItemAdapter<LIST> getAdapter();
}
