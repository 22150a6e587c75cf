/*
 * Drives LoginActivity under Robolectric through its secondary actions and checks the results
 * against the server the tests run against. Each test builds a fresh login screen with login() and
 * clicks a view. It then follows either the Intent that Robolectric recorded or the dialog that
 * appeared. Dialogs are looked up by fragment tag only after the main looper has been idled,
 * because the fragment may not be attached until queued main-thread work runs.
 */
package org.dradera.dofeparticipant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.processphoenix.ProcessPhoenix;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.AppEnvironment;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.fragment.ForgotPasswordFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login screen's other jobs: forgotten password, register link, environment switch. */
public class LeaderAccountJobsTest extends ServerTest {

    private static LoginActivity login() {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be clicked at once.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static AlertDialog dialog(FragmentManager fm, String tag) {
        // Runs pending main-thread work first. Without it, findFragmentByTag can return null and
        // the getDialog call fails.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) fm.findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void forgottenPasswordSendsAResetRequest() {
        LoginActivity login = login();
        login.findViewById(R.id.forgot_password).performClick();
        // Robolectric records the started Intent instead of launching it. Building DetailActivity
        // from that same Intent opens the screen the app would show.
        Intent intent = shadowOf(login).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ((EditText) detail.findViewById(R.id.reset_email_address)).setText("leader");
        detail.findViewById(R.id.password_btn_reset).performClick();
        // The reset screen finishing is what the test waits on. Only after that is the latest
        // toast compared with the confirmation string.
        await(detail::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.forgot_password_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerOpensTheRegistrationPage() {
        LoginActivity login = login();
        login.findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce end
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The expected data string is CUSTOM's URL joined directly to "registration", so this
        // relies on CUSTOM being the active environment.
        assertEquals(AppEnvironment.CUSTOM.getUrl() + "registration", intent.getDataString());
    }

    @Test
    public void switchingTheEnvironmentStoresItAndRestarts() {
        LoginActivity login = login();
        FragmentManager fm = login.getSupportFragmentManager();
        login.findViewById(R.id.enviroment_btn).performClick();
        AlertDialog picker = dialog(fm, "EnvironmentPickerDialog");
        ListView list = picker.getListView();
        // Item 0 must be PROD, as the assertion below checks. Picking it opens a confirm dialog
        // instead of switching at once.
        shadowOf(list).performItemClick(0);
        AlertDialog confirm = dialog(fm, "ConfirmDialog");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's handler and any work it posts, including the restart, run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppEnvironment.PROD, AppEnvironment.getCurrent());
        // The restart is read from the application's shadow, not the activity's. Its component
        // must be ProcessPhoenix's class.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), restart.getComponent().getClassName());
    }
}
