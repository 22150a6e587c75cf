package org.dradera.dofeparticipant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.BaseMvpActivity;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.Organization;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.dialog.AwardOfflineSignOffDialogFragment;
import org.dradera.dofeparticipant.fragment.AjProgressFragment;
import org.dradera.dofeparticipant.fragment.ParticipantOverviewFragment;
import org.dradera.dofeparticipant.presenter.AwardLeaderSignoffPresenter;
import org.dradera.dofeparticipant.presenter.view.OrganizationView;
import org.dradera.dofeparticipant.util.TextFormatter;

/**
 * A participant's award for a leader: the participant's overview and AJ progress (view only) in two
 * tabs. Where the selected organization keeps paper record books, the leader signs off an award in
 * progress (AwardOfflineSignOffDialogFragment); the activity then ends with result code 1.
 */
public class ParticipantDetailActivity extends BaseMvpActivity<OrganizationView, AwardLeaderSignoffPresenter>
        implements OrganizationView, AwardOfflineSignOffDialogFragment.AwardSignOffCallback {

    private static final String ARG_PERSON = "ARG_PERSON";
    private static final String ARG_AWARD = "ARG_AWARD";

    private Person person;
    private Award award;
    private boolean signOffOffered;

    public static void startForResult(Fragment fragment, Person person, Award award, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), ParticipantDetailActivity.class)
                .putExtra(ARG_PERSON, person)
                .putExtra(ARG_AWARD, award);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setHomeAsUpEnabled(true);
        person = (Person) getIntent().getSerializableExtra(ARG_PERSON);
        award = (Award) getIntent().getSerializableExtra(ARG_AWARD);
        getSupportActionBar().setSubtitle(TextFormatter.formatName(person));

        setUpTabs(getCurrentFragment() instanceof AjProgressFragment ? 1 : 0, this::showTab, R.string.participant_detail_tab_overview, R.string.participant_detail_tab_aj);
        if (savedInstanceState == null) {
            showTab(0);
        }
        attachView(this);
    }

    private void showTab(int position) {
        if (position == 0) {
            setInitialFragment(ParticipantOverviewFragment.class, ParticipantOverviewFragment.createArgs(person));
        } else {
            setInitialFragment(AjProgressFragment.class, AjProgressFragment.createArguments(award.getId()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.participant_detail, menu);
        menu.findItem(R.id.action_signoff).setVisible(signOffOffered);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_signoff) {
            getPresenter().loadAwardForSignoff();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The selected organization: a paper-only or hybrid one offers the sign-off of an award in
     * progress.
     */
    @Override
    public void showData(Organization organization) {
        signOffOffered = !"ONLINE".equals(organization.getOrganizationMode().getValue())
                && "IN_PROGRESS".equals(award.getAwardState().getValue());
        invalidateOptionsMenu();
    }

    @Override
    public void setBusy(boolean isBusy) {
    }

    @Override
    public void showLoadError(String error) {
        showOrganizationError(error);
    }

    @Override
    public void submitSignOff(String pin) {
        getPresenter().submitLeaderSignoff(pin);
    }

    @Override
    public void showOrganizationError(String error) {
        Snackbar.make(getMainContentView(), error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The residential project box is decided from the participant's whole award.
     */
    @Override
    public void showSignOff(Award wholeAward) {
        AwardOfflineSignOffDialogFragment.show(getSupportFragmentManager(), null,
                AwardOfflineSignOffDialogFragment.createArguments(wholeAward.getResidentialProject() != null));
    }

    @Override
    public void showAwardSignedOff(Award award) {
        setResult(1);
        finish();
    }
}
