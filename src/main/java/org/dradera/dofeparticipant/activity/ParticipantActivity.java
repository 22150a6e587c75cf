package org.dradera.dofeparticipant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.PdfViewActivity;
import org.dradera.dofeparticipant.activity.base.BaseMvpActivity;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.activity.listener.NavigationListener;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.fragment.AjProgressFragment;
import org.dradera.dofeparticipant.fragment.AwardProfileFragment;
import org.dradera.dofeparticipant.fragment.NotificationsFragment;
import org.dradera.dofeparticipant.fragment.ParticipantAwardFragment;
import org.dradera.dofeparticipant.fragment.RejectionInfoFragment;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.AwardSummaryPresenter;
import org.dradera.dofeparticipant.presenter.view.AwardSummaryView;
import org.dradera.dofeparticipant.view.NavHeaderView;

/**
 * The participant app's home: the award's sections, its adventurous journeys, the notifications
 * (their unread count on the tab) and the award leader; the menu downloads the award summary and
 * asks for the award's sign-off.
 */
public class ParticipantActivity extends BaseMvpActivity<Object, AwardSummaryPresenter>
        implements AwardSummaryView, NavigationListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView bottomNavigation;
    private NavHeaderView header;
    private TabLayout tabs;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ParticipantActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant);
        if (LocalStore.getInstance().getUserSession() == null) {
            logout(null);
            return;
        }
        header = findViewById(R.id.nav_header_main);
        tabs = findViewById(R.id.tabs);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        if (savedInstanceState == null) {
            setInitialFragment(ParticipantAwardFragment.class, null);
        } else if (getCurrentFragment() != null) {
            onFragmentChanged(null, getCurrentFragment().getClass());
        }
        attachView(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // each tab's title, as the leader's home has; a screen with a title of its own sets it
        setTitle(item.getTitle());
        switch (item.getItemId()) {
            case R.id.nav_participant_award:
                showFragment(ParticipantAwardFragment.class, null, true);
                break;
            case R.id.nav_participant_aj:
                showFragment(AjProgressFragment.class, AjProgressFragment.createArguments(LocalStore.getInstance().getAwardId()), true);
                break;
            case R.id.nav_participant_notifications:
                showFragment(NotificationsFragment.class, null, true);
                break;
            case R.id.nav_participant_leader:
                showFragment(AwardProfileFragment.class, AwardProfileFragment.emptyArguments(), true);
                break;
        }
        return true;
    }

    /**
     * The header and the award tabs belong to the award leader screen; it shows the tabs itself
     * when there are several awards.
     */
    @Override
    protected void onFragmentChanged(Class<? extends Fragment> prevClass, Class<? extends Fragment> newClass) {
        header.setVisibility(newClass == AwardProfileFragment.class ? View.VISIBLE : View.GONE);
        if (newClass != AwardProfileFragment.class) {
            tabs.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_participant, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_award_summary) {
            getPresenter().requestSummaryDownload();
            return true;
        }
        if (item.getItemId() == R.id.action_request_award_signoff) {
            // no action returned the award: a first request, with the personal reflection
            DetailActivity.start(this, RejectionInfoFragment.class, RejectionInfoFragment.newArguments(-1,
                    RejectionInfoFragment.ReturnType.AWARD_SIGNOFF, null, LocalStore.getInstance().getAwardId()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The downloaded summary report's path. */
    @Override
    public void showAwardSummary(String path) {
        startActivity(PdfViewActivity.createIntent(this, new File(path)));
    }

    /** The failure of the summary download. */
    @Override
    public void showAwardSummaryError(String error) {
        Snackbar.make(getMainContentView(), error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showCount(int value) {
        if (value > 0) {
            bottomNavigation.getOrCreateBadge(R.id.nav_participant_notifications).setNumber(value);
        } else {
            bottomNavigation.removeBadge(R.id.nav_participant_notifications);
        }
    }

    /** The profile screens pass the photo to show with the person (BaseProfileFragment, AwardProfileFragment). */
    @Override
    public void setProfile(Person person, String photoPath) {
        header.setProfile(person, null);
        header.setPhotoPath(photoPath, false);
    }

    @Override
    public void setPhotoPath(String photoPath, boolean cacheInvalidated) {
        header.setPhotoPath(photoPath, cacheInvalidated);
    }

    @Override
    public TabLayout getTabLayout() {
        return tabs;
    }

    @Override
    public void setPhotoEditEnabled(boolean enabled) {
        header.setPhotoEditEnabled(enabled);
    }
}
