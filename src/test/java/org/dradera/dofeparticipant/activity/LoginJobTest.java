/*
 * Starts the login screen as the launcher would and checks both outcomes against the server. logIn
 * fills the username and password and clicks the login button, leaving the caller to wait for the
 * result; other tests reuse it to reach a home screen. On success, the home's approval count is
 * compared with the server's own overview. On failure, the server's message must show and no
 * activity may start.
 */
package org.dradera.dofeparticipant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.TaskCountGroupWrapper;
import org.dradera.dofeparticipant.api.service.TaskService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The first job: a leader logs in from the launcher and sees the to-do counts.
 */
public class LoginJobTest extends ServerTest {

    /** Starts the app from its launcher and sends the login form. */
    public static LoginActivity logIn(String user, String password) {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager's launch Intent opens the login screen exactly as the launcher
        // would.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void leaderSeesTheTaskCountsThatTheServerComputed() {
        LoginActivity login = logIn("leader", "Leader123");
        // The login screen finishing marks a successful login, after which the started home Intent
        // can be read.
        await(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(LeaderActivity.class.getName(), home.getComponent().getClassName());

        LeaderActivity leader = Robolectric.buildActivity(LeaderActivity.class, home).setup().get();
        TextView ready = leader.findViewById(R.id.task_activity_approval).findViewById(R.id.task_count_approved);
        // The count view turns visible once counts have loaded. Only then is its text worth
        // comparing.
        await(() -> ready.getVisibility() == View.VISIBLE);

        // The expected value is the section_approval group's count minus its blocked count. If no
        // group has that name, the loop asserts nothing.
        for (TaskCountGroupWrapper group : send(ApiClient.getInstance().createService(TaskService.class)
                .getTaskOverview(null, null)).value) {
            if (group.getNameId().equals("section_approval")) {
                assertEquals(String.valueOf(group.getCount() - group.getBlockedCount()), ready.getText().toString());
            }
        }
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreenWithTheServersMessage() {
        LoginActivity login = logIn("leader", "wrong");
        View button = login.findViewById(R.id.btn_login);
        // The button is enabled again when the request ends, so the snackbar can be read once this
        // wait passes.
        await(button::isEnabled);

        TextView message = login.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Invalid username or password", message.getText().toString());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // a credentials screen left with back returns no data: the form stays as it is
        login.getCurrentFragment().onActivityResult(1, Activity.RESULT_CANCELED, null);
        // A cancelled result with null data must leave the username field as it was typed.
        assertEquals("leader", ((EditText) login.findViewById(R.id.username)).getText().toString());
    }
}
