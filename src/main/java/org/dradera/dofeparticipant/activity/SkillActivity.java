package org.dradera.dofeparticipant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.ActivityConfig;
import org.dradera.dofeparticipant.activity.base.BaseMvpActivity;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.ActivityLog;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.dialog.BadgeAcquiredDialogFragment;
import org.dradera.dofeparticipant.fragment.PostDetailFragment;
import org.dradera.dofeparticipant.lib.common.adapter.ItemAdapter;
import org.dradera.dofeparticipant.lib.common.adapter.ItemClickListener;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.ActivityLogListPresenter;
import org.dradera.dofeparticipant.presenter.ParticipantAwardPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;
import org.dradera.dofeparticipant.presenter.view.ActivityLogListView;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;

/**
 * The logs of one activity of a section; a log opens in PostDetailFragment, and a badge that
 * editing it earned shows in BadgeAcquiredDialogFragment.
 */
public class SkillActivity extends BaseMvpActivity<ActivityLogListView, ActivityLogListPresenter>
        implements ActivityLogListView, ItemClickListener<ActivityLog>, BadgeAcquiredDialogFragment.BadgeAcquiredCallback {

    private ItemAdapter<ActivityLog> adapter;

    /** The participant's award, whose state lets PostDetailFragment edit a log; null while unknown. */
    private Award award;

    /**
     * The leader's review passes editable false, and the logs open read-only. The participant's
     * passes true: the participant's award is loaded, and its state handed on with each log.
     */
    public static void start(Context context, ActivityData activity, boolean editable) {
        context.startActivity(new Intent(context, SkillActivity.class).putExtra("ARG_ACTIVITY_DATA", activity)
                .putExtra("ARG_EDITABLE", editable));
    }

    private ActivityData getActivityData() {
        return (ActivityData) getIntent().getSerializableExtra("ARG_ACTIVITY_DATA");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill);
        setHomeAsUpEnabled(true);
        setTitle(R.string.skill_logs_title);

        adapter = new ItemAdapter<>(this, new ItemAdapter.ViewHolderFactory<ActivityLog>() {
            @Override
            protected ItemViewHolder<ActivityLog> createViewHolder(ViewGroup parent, int viewType) {
                return new LogViewHolder(parent);
            }
        });
        RecyclerView list = findViewById(R.id.recycler);
        list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        attachView(this);
        if (getIntent().getBooleanExtra("ARG_EDITABLE", false)) {
            new ParticipantAwardPresenter().attachView(new ContentView<Award>() {
                @Override
                public void showData(Award data) {
                    award = data;
                }

                @Override
                public void setBusy(boolean isBusy) {
                }

                @Override
                public void showLoadError(String error) {
                    SkillActivity.this.showLoadError(error);
                }
            });
        }
    }

    /**
     * A log edited (12) or deleted (10) on its screen: the list shows the change, and the badge
     * that an edit earned shows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && (resultCode == 10 || resultCode == 12)) {
            getPresenter().reload();
            Long badgeId = resultCode == 12 ? (Long) data.getSerializableExtra("ARG_NEW_BADGE_ID") : null;
            if (badgeId != null) {
                BadgeAcquiredDialogFragment.show(getSupportFragmentManager(), null, BadgeAcquiredDialogFragment.createArguments(badgeId,
                        award.getAwardLevel().getValue(), LocalStore.getInstance().getOrganizationId()));
            }
        }
    }

    @Override
    public void onAcknowledged() {
    }

    @Override
    public void showData(List<ActivityLog> logs) {
        showActivityLogList(logs);
    }

    @Override
    public void showActivityLogList(List<ActivityLog> logs) {
        adapter.setItems(logs, true);
        findViewById(R.id.empty).setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBusy(boolean isBusy) {
        // the list stays empty until the logs arrive
    }

    @Override
    public void showLoadError(String error) {
        Snackbar.make(getMainContentView(), error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onItemClick(ActivityLog item, ItemViewHolder<ActivityLog> holder, View view) {
        DetailActivity.start(this, PostDetailFragment.class, PostDetailFragment.newArguments(getActivityData(), item,
                award == null ? null : award.getAwardState()),
                new ActivityConfig.Builder().setRequestCode(100).build());
    }

    static class LogViewHolder extends ItemViewHolder<ActivityLog> {

        LogViewHolder(ViewGroup parent) {
            super(parent.getContext(), R.layout.item_activity_log, parent);
        }

        @Override
        public void onBind(ActivityLog log) {
            ((TextView) itemView.findViewById(R.id.log_date)).setText(TextFormatter.formatDate(DateParser.parse(log.getDate()), true)
                    + " · " + TextFormatter.formatDuration(log.getDuration()));
            ((TextView) itemView.findViewById(R.id.log_description)).setText(log.getDescription());
        }
    }
}
