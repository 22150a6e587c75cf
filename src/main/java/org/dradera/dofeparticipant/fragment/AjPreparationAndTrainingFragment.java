/*
 * Lists an award's preparation and training items in two headed groups, and lets the participant
 * add and remove their own items before sending. The presenter's list is kept in preparations, and
 * local changes live in added and deleted. showItems rebuilds the screen as preparations minus
 * deleted plus added whenever any of these change. Removal goes through a confirm dialog, and the
 * tapped item waits in removing until the answer comes. The send button passes the three lists to
 * uploadTrainings, whose reply reaches showPreparations.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.item.AdapterItem;
import org.dradera.dofeparticipant.adapter.viewholders.AjPtHeaderViewHolder;
import org.dradera.dofeparticipant.adapter.viewholders.AlAjPtItem;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTraining;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.dialog.MessageDialog;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.presenter.AjPreparationPresenter;
import org.dradera.dofeparticipant.presenter.view.PreparationListView;
import org.dradera.dofeparticipant.util.DateParser;

/**
 * An award's AJ preparation and training, the set items and the participant's own, and the
 * request for the leader's sign-off, which gives the host result 20. The participant adds items
 * of their own and removes them (a tap on one) before sending; the changes go out with the
 * request.
 */
public class AjPreparationAndTrainingFragment extends BaseMvpFragment<PreparationListView, AjPreparationPresenter>
        implements PreparationListView, ItemClickListener<AdapterItem>, MessageDialog.ConfirmDialogListener {

    private ItemAdapter<AdapterItem> adapter;
    private View sendButton;
    private EditText newName;
    /**
     * Starts empty, so showItems works before the data arrive. showData replaces it as a whole.
     */
    private List<AjPreparationAndTraining> preparations = new ArrayList<>();
    /**
     * Items created on this screen that are not on the server yet.
     */
    private final List<AjPreparationAndTraining> added = new ArrayList<>();
    /**
     * Server items removed on this screen. showItems hides them with removeAll, which matches
     * items by equals.
     */
    private final List<AjPreparationAndTraining> deleted = new ArrayList<>();
    /**
     * Set on each tap and read when the confirm dialog answers.
     */
    private AjPreparationAndTraining removing;

    public static Bundle createArguments(Award award) {
        Bundle args = new Bundle();
        args.putLong("ARG_AWARD_ID", award.getId());
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's "event" is the award.
        getPresenter().setEventId(getArguments().getLong("ARG_AWARD_ID"));
    }

    @Override
    public int getTitleRes() {
        return R.string.title_preparation_and_training;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aj_preparation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<AdapterItem>() {
            @Override
            protected ItemViewHolder<AdapterItem> createViewHolder(ViewGroup parent, int viewType) {
                // View type 3 is the participant's own item, 1 is a set item row, and any other
                // value is a header.
                if (viewType == 3) {
                    // the participant's own item, which a tap removes
                    return new AlAjPtItem(requireContext(), R.layout.item_al_aj_pt_item, parent) {
                        @Override
                        public boolean isClickable() {
                            // Returns true only for own items. Set item rows and headers keep the
                            // holder's default.
                            return true;
                        }
                    };
                }
                return viewType == 1
                        ? new AlAjPtItem(requireContext(), R.layout.item_al_aj_pt_item, parent)
                        : new AjPtHeaderViewHolder(requireContext(), R.layout.item_aj_pt_header, parent);
            }

            @Override
            protected int getItemViewType(AdapterItem item, int position) {
                // Type 3 is derived here rather than stored: it is an item row whose isAddedByUser
                // is TRUE, while null or FALSE keeps type 1. Because of the &&, getData is read
                // only for item rows and never for headers.
                return item.getViewType() == 1 && Boolean.TRUE.equals(item.getData().getIsAddedByUser()) ? 3 : item.getViewType();
            }
        });
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler.setAdapter(adapter);
        sendButton = view.findViewById(R.id.aj_pt_send);
        // Nothing to send until the items have arrived.
        sendButton.setEnabled(false);
        // Sends the three lists as they stand. preparations is still the unfiltered server list,
        // and the local changes go separately.
        sendButton.setOnClickListener(v -> getPresenter().uploadTrainings(true, preparations, added, deleted));
        newName = view.findViewById(R.id.aj_pt_new_name);
        view.findViewById(R.id.aj_pt_add).setOnClickListener(v -> onAddClick());
        attachView(this);
    }

    private void onAddClick() {
        // The name is trimmed, so input of only spaces adds nothing.
        String name = newName.getText().toString().trim();
        if (!name.isEmpty()) {
            // The new item gets today's date and the own flag, so it shows in the participant's
            // group.
            added.add(new AjPreparationAndTraining().name(name).date(DateParser.formatDate(new Date())).isAddedByUser(true));
            // Clears the field so the next name can be typed.
            newName.setText(null);
            showItems();
        }
    }

    @Override
    public void onItemClick(AdapterItem item, ItemViewHolder<AdapterItem> holder, View view) {
        removing = item.getData();
        // Uses request code 0, because this screen has a single confirmation.
        MessageDialog.show(getParentFragmentManager(), this, 0, R.string.aj_pt_remove, R.string.action_delete,
                R.string.post_detail_dialog_delete_cancel, 0);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // an item added here is only dropped; one already on the server goes out as deleted
        if (!added.remove(removing)) {
            // For a server item, added.remove returns false, so the item goes to deleted and
            // showItems then filters it out.
            deleted.add(removing);
        }
        showItems();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    /**
     * The set items under one header, the participant's own under another; a group without items
     * has no header.
     */
    @Override
    public void showData(List<AjPreparationAndTraining> data) {
        // Keeps the server list as it came. The local changes in added and deleted are applied on
        // top of it again.
        preparations = data;
        showItems();
    }

    private void showItems() {
        // Works on a copy, so removeAll does not change preparations.
        List<AjPreparationAndTraining> data = new ArrayList<>(preparations);
        data.removeAll(deleted);
        data.addAll(added);
        List<AdapterItem> items = new ArrayList<>();
        // Iterating false and then true puts the set items' group before the participant's own
        // group.
        for (boolean own : new boolean[]{false, true}) {
            List<AdapterItem> group = new ArrayList<>();
            for (AjPreparationAndTraining preparation : data) {
                // A null flag counts as not own.
                if (Boolean.TRUE.equals(preparation.getIsAddedByUser()) == own) {
                    group.add(AdapterItem.fromPreparation(preparation));
                }
            }
            // With no own items the list is one header and the set items. With no items at all,
            // the list is empty.
            if (!group.isEmpty()) {
                items.add(AdapterItem.fromHeader(getString(own ? R.string.aj_pt_header_user : R.string.aj_pt_header_normal)));
                items.addAll(group);
            }
        }
        adapter.setItems(items, true);
        // Sending is enabled whenever anything is shown, so removing every item turns the button
        // off again.
        sendButton.setEnabled(!data.isEmpty());
    }

    @Override
    public void showPreparations(List<AjPreparationAndTraining> preparations) {
        // Result 20 carries no data, and the activity finishes right away.
        requireActivity().setResult(20);
        requireActivity().finish();
    }

    @Override
    public void setBusy(boolean isBusy) {
        setListBusy(isBusy, adapter, null);
    }

    @Override
    public void setLoading(boolean isLoading) {
        showProgress(isLoading);
    }

    @Override
    public void showLoadError(String error) {
        showError(error);
    }
}
