/*
 * Shows the paged list of awards on top of BaseListFragment, which gets the recycler, adapter,
 * empty view and refresh layout through the overridden getters. The options menu adds a search
 * box, whose typing is debounced into presenter searches, and a filter item that opens
 * ParticipantsFilterFragment in a DetailActivity with request code 2. onActivityResult reloads the
 * presenter after a sign-off from the participant detail (request 1, with a snackbar) and after a
 * changed filter (request 2). A push event for switching organization hides the empty view and
 * reloads too.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.lib.common.events.PushEvent;

import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.ParticipantDetailActivity;
import org.dradera.dofeparticipant.activity.base.ActivityConfig;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.adapter.viewholders.ParticipantViewHolder;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.presenter.AwardListPresenter;
import org.dradera.dofeparticipant.presenter.view.AwardsListView;
import org.dradera.dofeparticipant.view.SwipeRefreshLayoutEx;

public class ParticipantsFragment extends BaseListFragment<Award, AwardsListView, AwardListPresenter>
        implements ItemClickListener<Award>, AwardsListView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayoutEx mSwipeRefresh;
    @BindView(R.id.empty)
    TextView mEmptyView;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * A single Handler for every query change, so each keystroke can cancel the search still
     * pending; it uses the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Read each time a view holder is created, so a change affects only holders created
     * afterwards.
     */
    protected boolean compactMode = true;
    private ItemAdapter<Award> adapter;
    private Unbinder binding;

    /**
     * Bundle.EMPTY is a shared, immutable bundle, so callers must not put values into it.
     */
    public static Bundle createArgs() {
        return Bundle.EMPTY;
    }

    /**
     * These getters return the bound views, so they give null before onViewCreated and after
     * onDestroyView.
     */
    @Override
    protected View getEmptyView() {
        return mEmptyView;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected ItemAdapter<Award> getAdapter() { return adapter; }

    @Override
    protected SwipeRefreshLayoutEx getRefreshLayout() { return mSwipeRefresh; }

    @Override
    protected void setupList() {
        // Every row is a ParticipantViewHolder built with the current compactMode.
        adapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<Award>() {
            @Override
            protected ItemViewHolder<Award> createViewHolder(ViewGroup parent, int viewType) {
                return new ParticipantViewHolder(getContext(), R.layout.item_participant, parent, compactMode);
            }
        });

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getTitleRes() {
        return R.string.leader_title_participants;
    }

    @Override
    public void onPushEvent(PushEvent event) {
        super.onPushEvent(event);
        if(event.getMessageId() == R.id.message_switch_organization) {
            // cleanup ui and reload
            mEmptyView.setVisibility(View.GONE);
            getPresenter().reload();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Returning true marks the search item as handled; any other item returns false
                // and passes on to other handlers.
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.participants_list, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // debounce typing before searching
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> searchByText(newText), 500L);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String text) {
                // Returning false leaves submit to SearchView's default handling; searches come
                // only from text changes.
                return false;
            }

            private void searchByText(String text) {
                getPresenter().setSearchQuery(text);
            }
        });

        // Captured because `this` inside the anonymous listener below is the listener, not the
        // fragment.
        final ParticipantsFragment fragment = this;
        menu.findItem(R.id.action_filter).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = ParticipantsFilterFragment.createArgs();

                ActivityConfig.Builder builder = new ActivityConfig.Builder();
                // Request code 2 and this fragment as result target let the filter screen's result
                // 1 reach onActivityResult below.
                builder.setRequestCode(2);
                builder.setResultTarget(fragment);

                DetailActivity.start(getContext(), ParticipantsFilterFragment.class, bundle, builder.build());
                // Returning false leaves the click unconsumed, so onOptionsItemSelected still gets
                // it and returns false there too.
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_participants, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Bound before super.onViewCreated, so the base class finds the views through the getters.
        binding = ButterKnife.bind(this,view);
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself receives pull-to-refresh callbacks.
        mSwipeRefresh.setOnRefreshListener(this);

        attachView(this);
    }

    @Override
    public void onItemsLoaded(List<Award> items) {
        super.onItemsLoaded(items);

        // The refresh layout is made visible once a load has delivered items.
        mSwipeRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(Award item, ItemViewHolder<Award> viewHolder, View view) {
        ParticipantDetailActivity.startForResult(this, item.getParticipant(), item, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A sign-off from the participant detail reloads the list and confirms it with a snackbar.
        if (requestCode == 1 && resultCode == 1) {
            getPresenter().reload();
            makeSnackbar(R.string.snackbar_participant_signoff).show();
        }

        // A filter applied on the filter screen only reloads, with no snackbar.
        if (requestCode == 2 && resultCode == 1) {
            getPresenter().reload();
        }
    }

    @Override
    public void showEmptyAwards() {
        // Clears the rows and stops the paginator from asking for more pages, so a scroll to the
        // end loads nothing.
        adapter.clear(true);
        paginator.setHasMoreDataToLoad(false);
        mEmptyView.setVisibility(View.GONE);
    }
}
