/*
 * The presenter delivers a Notifications object to showData. showData flattens it into header
 * items (type 1) and entry items (types 3 or 4), gives them to the adapter and shows the empty
 * view when none are left. It then asks the presenter to mark them read and, under
 * ParticipantActivity, sets the unread count to zero. Tapping an entry whose activity log has an
 * activity opens PostDetailFragment; other taps do nothing.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.ParticipantActivity;
import org.dradera.dofeparticipant.activity.base.ActivityConfig;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.adapter.items.NotificationListItem;
import org.dradera.dofeparticipant.adapter.viewholders.NotificationHeaderViewHolder;
import org.dradera.dofeparticipant.adapter.viewholders.NotificationItemViewHolder;
import org.dradera.dofeparticipant.api.model.ActivityLog;
import org.dradera.dofeparticipant.api.model.NotificationData;
import org.dradera.dofeparticipant.api.model.Notifications;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.presenter.NotificationPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;

/**
 * The participant's notifications under a header per day, newest first. Showing them marks them
 * read; one about an activity log opens that log.
 */
public class NotificationsFragment extends BaseMvpFragment<Object, NotificationPresenter>
        implements ContentView<Notifications>, ItemClickListener<NotificationListItem> {

    /**
     * Created anew in each onViewCreated, so it always belongs to the current view.
     */
    private ItemAdapter<NotificationListItem> adapter;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aj_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty);
        adapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<NotificationListItem>() {
            @Override
            protected ItemViewHolder<NotificationListItem> createViewHolder(ViewGroup parent, int viewType) {
                // View type 1 gets the header layout; any other type gets the entry layout.
                return viewType == 1
                        ? new NotificationHeaderViewHolder(requireContext(), R.layout.item_notification_header, parent)
                        : new NotificationItemViewHolder(requireContext(), R.layout.item_notification, parent);
            }

            @Override
            protected int getItemViewType(NotificationListItem item, int position) {
                // Item types 3 and 4 both map to view type 2, so both kinds of entry share one
                // holder. Only headers differ.
                return item.getItemType() == 1 ? 1 : 2;
            }
        });
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler.setAdapter(adapter);
        attachView(this);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_notifications;
    }

    @Override
    public void showData(Notifications data) {
        List<NotificationListItem> items = new ArrayList<>();
        // Starts as null so the first notification always gets a header.
        String day = null;
        for (NotificationData notification : data.getNotifications()) {
            String date = TextFormatter.formatDate(notification.getCreationDate(), true);
            // A header is added only where the formatted date differs from the previous one, so
            // grouping depends on the incoming order. Dates A, A, B give header A, two entries,
            // header B, one entry. A day that reappears later gets a second header.
            if (!date.equals(day)) {
                day = date;
                items.add(new NotificationListItem(1, date, null));
            }
            // Praise, or a notification that carries an activity log, becomes type 3; everything
            // else becomes type 4.
            boolean aboutLog = notification.getIsPraise() || notification.getActivityLog() != null;
            items.add(new NotificationListItem(aboutLog ? 3 : 4, null, notification));
        }
        adapter.setItems(items, true);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Marks every delivered notification as read, not only those scrolled into view.
        getPresenter().markAsRead(data.getNotifications());
        // Only a ParticipantActivity host has its count reset; other hosts are left alone.
        if (getActivity() instanceof ParticipantActivity) {
            ((ParticipantActivity) getActivity()).getPresenter().setNotificationCount(0);
        }
    }

    @Override
    public void setBusy(boolean busy) {
        // Lets the base class show the list's busy state through the adapter.
        setListBusy(busy, adapter, null);
    }

    @Override
    public void showLoadError(String error) {
        makeErrorSnackbar(error).show();
    }

    @Override
    public void onItemClick(NotificationListItem item, ItemViewHolder<NotificationListItem> holder, View v) {
        // Opens only when both the log and its activity are present; any other tap does nothing.
        ActivityLog log = item.getData().getActivityLog();
        if (log != null && log.getActivity() != null) {
            // The award's state is not known here, so the log opens read-only.
            DetailActivity.start(requireContext(), PostDetailFragment.class,
                    PostDetailFragment.newArguments(log.getActivity(), log, null),
                    new ActivityConfig.Builder().setTheme(ThemeColors.getColorStyle(log.getActivity()).theme).build());
        }
    }
}
