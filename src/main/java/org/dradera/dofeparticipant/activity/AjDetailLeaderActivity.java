package org.dradera.dofeparticipant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.BaseActivity;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.fragment.AjOverviewLeaderFragment;
import org.dradera.dofeparticipant.fragment.ParticipantsAjFragment;

/**
 * An AJ event for a leader: its overview and its participants, in two tabs.
 */
public class AjDetailLeaderActivity extends BaseActivity {

    private static final String EXTRA_EVENT = "EXTRA_EVENT";

    private AjEvent event;

    private static Intent createIntent(Context context, AjEvent event) {
        return new Intent(context, AjDetailLeaderActivity.class).putExtra(EXTRA_EVENT, event);
    }

    public static void start(Context context, AjEvent event) {
        context.startActivity(createIntent(context, event));
    }

    /**
     * The context is the activity that gets the result under the request code.
     */
    public static void startForResult(Context context, AjEvent event, int requestCode) {
        ((Activity) context).startActivityForResult(createIntent(context, event), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setHomeAsUpEnabled(true);
        event = (AjEvent) getIntent().getSerializableExtra(EXTRA_EVENT);
        setTitle(R.string.leader_title_aj_events);
        getSupportActionBar().setSubtitle(event.getTitle());

        setUpTabs(getCurrentFragment() instanceof ParticipantsAjFragment ? 1 : 0, this::showTab, R.string.aj_detail_tab_overview, R.string.aj_detail_tab_participants);
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    private void showTab(int position) {
        if (position == 0) {
            setInitialFragment(AjOverviewLeaderFragment.class, AjOverviewLeaderFragment.newArguments(event.getId()));
        } else {
            setInitialFragment(ParticipantsAjFragment.class, ParticipantsAjFragment.createArgs(event));
        }
    }
}
