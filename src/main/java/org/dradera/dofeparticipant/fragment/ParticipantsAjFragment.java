/*
 * Lists the participants of one AJ event passed in the fragment arguments. The event's category
 * picks the screen title, and then a recycler with an ItemAdapter of Award rows is set up before
 * the AjEventDetailPresenter is attached. showData flattens the event's participant events into
 * their awards and replaces the list. Tapping an award opens ParticipantDetailActivity with
 * request code 1; a result of 1 reloads the presenter and shows a sign-off snackbar.
 * Pull-to-refresh is switched off here.
 */
package org.dradera.dofeparticipant.fragment;

import android.content.Intent;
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

import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.ParticipantDetailActivity;
import org.dradera.dofeparticipant.adapter.viewholders.ParticipantViewHolder;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.model.AjParticipantEvent;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.AjEventDetailPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;
import org.dradera.dofeparticipant.view.SwipeRefreshLayoutEx;

public class ParticipantsAjFragment extends BaseMvpFragment<Object, AjEventDetailPresenter> implements ItemClickListener<Award>, ContentView<AjEvent> {

    /**
     * Key shared by createArgs and onCreate.
     */
    private static final String BUNDLE_AJ_EVENT = "BUNDLE_AJ_EVENT";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayoutEx mSwipeRefresh;
    @BindView(R.id.empty)
    TextView mEmptyView;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Filled in onCreate; onViewCreated reads its category, so arguments must come from
     * createArgs.
     */
    private AjEvent event;
    /**
     * Created in setUpRecycler, so setBusy and showData rely on onViewCreated having run first.
     */
    private ItemAdapter<Award> adapter;
    private Unbinder binding;

    /**
     * AjEvent must be Serializable. It is read back in onCreate under BUNDLE_AJ_EVENT.
     */
    public static Bundle createArgs(AjEvent ajEvent) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_AJ_EVENT, ajEvent);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = (AjEvent) getArguments().getSerializable(BUNDLE_AJ_EVENT);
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
        // Bound before super.onViewCreated, so the fields are already set while the base class
        // handles the view.
        binding = ButterKnife.bind(this, view);

        super.onViewCreated(view, savedInstanceState);

        // Only the exact strings "QUALIFICATION" and "PRACTICE" are accepted; any other value,
        // such as "practice" in lower case, reaches default and throws, and a null value throws in
        // the switch itself.
        switch (event.getAjEventCategory().getValue()) {
            case "QUALIFICATION":
                setTitle(R.string.aj_qualy_journey_header);
                break;
            case "PRACTICE":
                setTitle(R.string.aj_practice_journey_header);
                break;
            default:
                throw new IllegalStateException("Wrong AJ event type");
        }

        setUpRecycler();

        attachView(this);
    }

    private void setUpRecycler() {
        // Every row gets a ParticipantViewHolder built with false as its last argument, where
        // ParticipantsFragment passes its compactMode field.
        adapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<Award>() {
            @Override
            protected ItemViewHolder<Award> createViewHolder(ViewGroup parent, int viewType) {
                return new ParticipantViewHolder(getContext(), R.layout.item_participant, parent, false);
            }
        });

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes skip a full relayout.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(adapter);

        // No refresh listener is set; the list is refreshed only through the presenter reload
        // after a detail result.
        mSwipeRefresh.setEnabled(false);
    }

    @Override
    public void setBusy(boolean isBusy) {
        setListBusy(isBusy, adapter, null);
    }

    @Override
    public void onItemClick(Award item, ItemViewHolder<Award> viewHolder, View view) {
        // Request code 1 is the one onActivityResult checks for.
        ParticipantDetailActivity.startForResult(this, item.getParticipant(), item, 1);
    }

    @Override
    public void showData(AjEvent data) {
        // One award per participant event, in the event's order; a null award is added as it is.
        List<Award> ajParticipants = new ArrayList<>();

        for (AjParticipantEvent ajParticipantEvent: data.getAjParticipantEvents()) {
            ajParticipants.add(ajParticipantEvent.getAward());
        }

        adapter.setItems(ajParticipants, true);
    }

    @Override
    public void showLoadError(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 1; a cancelled detail returns RESULT_CANCELED (0) and changes
        // nothing.
        if (requestCode == 1 && resultCode == 1) {
            getPresenter().reload();
            makeSnackbar(R.string.snackbar_participant_signoff).show();
        }
    }
}
