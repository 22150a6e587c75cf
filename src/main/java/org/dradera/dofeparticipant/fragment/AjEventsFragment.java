/*
 * Shows the leader's list of AJ events through the shared list base class. This class supplies the
 * bound views, the adapter and the layout, and opens an event's detail screen when a row is
 * tapped. Switching organization hides the empty view and makes the presenter reload the list.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.AjDetailLeaderActivity;
import org.dradera.dofeparticipant.adapter.viewholders.AjEventViewHolder;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.lib.common.events.PushEvent;
import org.dradera.dofeparticipant.presenter.AjEventListPresenter;
import org.dradera.dofeparticipant.presenter.view.ItemView;
import org.dradera.dofeparticipant.view.SwipeRefreshLayoutEx;

public class AjEventsFragment extends
		AbstractListFragment<AjEvent, Object, AjEventListPresenter>
		implements ItemClickListener<AjEvent> {

	private ItemAdapter<AjEvent> eventAdapter;
	@BindView(R.id.empty)
	TextView mEmptyView;
	@BindView(R.id.recycler)
	RecyclerView mRecyclerView;
	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayoutEx mSwipeRefresh;
	private Unbinder unbinder;

	/**
	 * No arguments are needed; the shared empty Bundle is returned.
	 */
	public static Bundle newArguments() {
		return Bundle.EMPTY;
	}

	@Override
	public void onPushEvent(PushEvent pushEvent) {
		super.onPushEvent(pushEvent);
		switch (pushEvent.getMessageId()) {
			// The empty view is hidden before the reload so it doesn't stay on screen while new
			// data loads.
			case R.id.message_switch_organization:
				mEmptyView.setVisibility(View.GONE);
				getPresenter().reload();
				break;
		}
	}

	@Override
	protected View getEmptyView() {
		return mEmptyView;
	}

	@Override
	protected RecyclerView getRecyclerView() {
		return mRecyclerView;
	}

	@Override
	protected ItemAdapter<AjEvent> getAdapter() {
		return eventAdapter;
	}

	@Override
	protected SwipeRefreshLayoutEx getRefreshLayout() {
		return mSwipeRefresh;
	}

	@Override
	protected void setupList() {
		eventAdapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<AjEvent>() {
			@Override
			protected ItemViewHolder<AjEvent> createViewHolder(ViewGroup parent, int viewType) {
				return new AjEventViewHolder(getContext(), R.layout.item_aj_event, parent);
			}
		});
		mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setAdapter(eventAdapter);
	}

	@Override
	public void onItemClick(AjEvent item, ItemViewHolder<AjEvent> itemViewHolder, View view) {
		// The detail activity is started with request code 100 and the tapped event.
		AjDetailLeaderActivity.startForResult(getContext(), item, 100);
	}

	@Override
	public int getTitleRes() {
		return R.string.leader_title_aj_events;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_aj_events, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Views are bound before super.onViewCreated, so the getters the base class may call
		// return bound views rather than null.
		unbinder = ButterKnife.bind(this, view);
		super.onViewCreated(view, savedInstanceState);
		// Pull-to-refresh is routed to this fragment, which the base class implements as the
		// refresh listener.
		mSwipeRefresh.setOnRefreshListener(this);
		attachView(this);
	}
}
