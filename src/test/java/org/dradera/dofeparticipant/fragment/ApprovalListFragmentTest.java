/*
 * Logs in as the leader before each test, then builds screens straight from intents rather than
 * from the home screen. The first test opens the registration list in a DetailActivity and
 * approves the ready registration. It checks that the list keeps only Chloe Davies and that the
 * host activity reports RESULT_OK. The second test opens SkillActivity for activity 503 and waits
 * for its two logs.
 */
package org.dradera.dofeparticipant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.activity.ApprovalDetailActivity;
import org.dradera.dofeparticipant.activity.SkillActivity;
import org.dradera.dofeparticipant.activity.base.ActivityConfig;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.presenter.LoginPresenter;
import org.dradera.dofeparticipant.presenter.view.SimpleActionView;

public class ApprovalListFragmentTest extends ServerTest {

    @Before
    public void logIn() {
        boolean[] loggedIn = new boolean[1];
        LoginPresenter login = new LoginPresenter();
        login.attachView(new SimpleActionView() {
            @Override public void onActionSucceeded() { loggedIn[0] = true; }
            @Override public void showActionError(String title) { throw new AssertionError(title); }
        });
        login.login("leader", "Leader123");
        await(() -> loggedIn[0]);
    }

    @Test
    public void approvingARegistrationTakesItOffTheListAndReportsIt() {
        // The extras name the fragment class, its arguments and an ActivityConfig; the current
        // fragment of the built DetailActivity is then expected to be an ApprovalListFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("ARG_FRAGMENT_CLASS", ApprovalListFragment.class)
                .putExtra("ARG_FRAGMENT_BUNDLE", ApprovalListFragment.createArguments("registration", R.string.task_registration, true))
                .putExtra("ARG_CONFIG", new ActivityConfig());
        DetailActivity list = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ApprovalListFragment fragment = (ApprovalListFragment) list.getCurrentFragment();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // organization 11: award 2 is ready, award 3 waits for its payment
        await(() -> fragment.getAdapter().getItemCount() == 2);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        // The order of the two rows is not assumed: whichever row shows Ben Carter is the ready
        // one, at position 0 or 1.
        int ready = "Ben Carter".equals(nameAt(recycler, 0)) ? 0 : 1;
        recycler.findViewHolderForAdapterPosition(ready).itemView.performClick();

        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        ApprovalDetailActivity detail = Robolectric.buildActivity(ApprovalDetailActivity.class, started.intent).setup().get();
        assertTrue(detail.findViewById(R.id.approve_btn).isEnabled());
        detail.findViewById(R.id.approve_btn).performClick();
        await(detail::isFinishing);
        // The detail's own result code and intent are passed back, so the list reacts to exactly
        // what the screen set.
        shadowOf(list).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        assertEquals(1, fragment.getAdapter().getItemCount());
        // Laid out again so the remaining row is bound at position 0 before its name is read.
        recycler.layout(0, 0, 1000, 2000);
        assertEquals("Chloe Davies", nameAt(recycler, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    private static String nameAt(RecyclerView recycler, int position) {
        // Needs the row to be bound by an earlier layout; an unbound position gives null and a
        // NullPointerException.
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.task_name)).getText().toString();
    }

    @Test
    public void skillActivityListsTheActivitysLogs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillActivity.class)
                .putExtra("ARG_ACTIVITY_DATA", new Gson().fromJson("{\"id\":503}", ActivityData.class));
        SkillActivity skill = Robolectric.buildActivity(SkillActivity.class, intent).setup().get();
        RecyclerView recycler = skill.findViewById(R.id.recycler);
        await(() -> recycler.getAdapter().getItemCount() == 2);
    }
}
