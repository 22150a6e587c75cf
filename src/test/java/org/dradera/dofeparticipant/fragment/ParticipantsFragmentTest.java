/*
 * Checks that the leader's participants tab lists the awards of the selected organization and
 * reloads when another organization is chosen. The test logs in through LoginPresenter, opens
 * LeaderActivity and switches to the participants tab. It then changes the organization spinner
 * and asserts both the list size and the organization id held by the API client and by the local
 * store.
 */
package org.dradera.dofeparticipant.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.activity.LeaderActivity;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.LoginPresenter;
import org.dradera.dofeparticipant.presenter.view.SimpleActionView;

public class ParticipantsFragmentTest extends ServerTest {

    @Test
    public void participantsTabListsTheSelectedOrganizationsAwardsAndReloadsOnASwitch() {
        boolean[] loggedIn = new boolean[1];
        LoginPresenter login = new LoginPresenter();
        // The view throws on any login error, so a failed login ends the test at once instead of
        // waiting forever on the flag.
        login.attachView(new SimpleActionView() {
            @Override public void onActionSucceeded() { loggedIn[0] = true; }
            @Override public void showActionError(String title) { throw new AssertionError(title); }
        });
        login.login("leader", "Leader123");
        await(() -> loggedIn[0]);

        LeaderActivity activity = Robolectric.buildActivity(LeaderActivity.class).setup().get();
        activity.findViewById(R.id.nav_bottom_participants).performClick();
        await(() -> activity.getCurrentFragment() instanceof ParticipantsFragment);
        ParticipantsFragment participants = (ParticipantsFragment) activity.getCurrentFragment();
        // organization 11, the session's first: 9 awards, one of an archived participant, whom the
        // default filter hides
        await(() -> participants.getAdapter() != null && participants.getAdapter().getItemCount() == 8);

        // the spinner lists both organizations; organization 12 has 4 awards
        activity.<android.widget.Spinner>findViewById(R.id.au_spinner).setSelection(1);
        // Selecting spinner position 1 switches to organization 12; the list reloading to four
        // rows shows the switch reached the fragment.
        await(() -> participants.getAdapter().getItemCount() == 4);
        // The switch must update both the API client's organization id and the one kept in the
        // local store.
        assertEquals(12L, (long) ApiClient.getInstance().getOrganizationId());
        assertEquals(12L, (long) LocalStore.getInstance().getOrganizationId());
    }
}
