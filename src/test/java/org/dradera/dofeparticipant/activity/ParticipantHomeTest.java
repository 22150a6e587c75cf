/*
 * Logs a participant in through the launcher's login form and checks three parts of
 * ParticipantActivity against the server: the unread badge with the summary PDF, the notifications
 * tab, and the award leader tab. login() and openHome() are public so other tests can start from a
 * logged-in state. login() goes through LoginPresenter without any screen, while openHome() uses
 * the real login form. Each check selects navigation, waits for the fragment or list to change,
 * then compares with what the server reports.
 */
package org.dradera.dofeparticipant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.PdfViewActivity;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.service.NotificationsApi;
import org.dradera.dofeparticipant.fragment.AwardProfileFragment;
import org.dradera.dofeparticipant.fragment.NotificationsFragment;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.LoginPresenter;
import org.dradera.dofeparticipant.presenter.view.SimpleActionView;

/** P1-P3: the participant's home: unread count and summary PDF, notifications, award leader. */
public class ParticipantHomeTest extends ServerTest {

    public static void login(String user, String password) {
        // Clears the session first, so the await below cannot pass on a session left by an earlier
        // login.
        LocalStore.getInstance().setUserSession(null);
        LoginPresenter login = new LoginPresenter();
        login.attachView(new SimpleActionView() {
            @Override public void onActionSucceeded() { }
            // Any login error throws, so the caller fails at once.
            @Override public void showActionError(String title) { throw new AssertionError(title); }
        });
        login.login(user, password);
        await(() -> LocalStore.getInstance().getUserSession() != null);
    }

    /** The participant app's start: its launcher's login form leads a participant to the home. */
    public static ParticipantActivity openHome() {
        return openHome("participant", "Particip123");
    }

    public static ParticipantActivity openHome(String user, String password) {
        // Reuses LoginJobTest.logIn, then waits for the login screen to finish before reading the
        // Intent it started.
        LoginActivity login = LoginJobTest.logIn(user, password);
        await(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(ParticipantActivity.class.getName(), home.getComponent().getClassName());
        // The device starts Picasso's provider; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "picasso");
        return Robolectric.buildActivity(ParticipantActivity.class, home).setup().get();
    }

    @Test
    public void homeCountsSummaryNotificationsAndLeader() {
        ParticipantActivity home = openHome();
        BottomNavigationView nav = home.findViewById(R.id.bottom_navigation);
        // The badge appears once the unread count has loaded, and it must show 1.
        await(() -> nav.getBadge(R.id.nav_participant_notifications) != null);
        assertEquals(1, nav.getBadge(R.id.nav_participant_notifications).getNumber());

        // P1 summary PDF
        shadowOf(home).clickMenuItem(R.id.action_award_summary);
        // The one-element array carries the started Intent out of the awaited lambda.
        Intent[] pdf = new Intent[1];
        await(() -> (pdf[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(PdfViewActivity.class.getName(), pdf[0].getComponent().getClassName());

        // P2 notifications: shown and marked read
        nav.setSelectedItemId(R.id.nav_participant_notifications);
        await(() -> home.getCurrentFragment() instanceof NotificationsFragment);
        RecyclerView list = home.getCurrentFragment().requireView().findViewById(R.id.recycler);
        // The notifications list must hold four rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The server's unread count must reach 0 after the list is shown. Only then is the badge
        // checked as removed.
        await(() -> send(ApiClient.getInstance().createService(NotificationsApi.class).getNotificationsCount(null)).value.getCount() == 0);
        assertNull(nav.getBadge(R.id.nav_participant_notifications));

        // P3 the award leader
        nav.setSelectedItemId(R.id.nav_participant_leader);
        await(() -> home.getCurrentFragment() instanceof AwardProfileFragment);
        View profile = home.getCurrentFragment().requireView();
        // The leader tab must show the leader's email once the profile has loaded.
        await(() -> ((TextView) profile.findViewById(R.id.profile_email)).getText().toString().equals("leader@example.org"));
    }
}
