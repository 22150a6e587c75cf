/*
 * Exercises LeaderActivity, the leader's home, against the server: to-do counts, AJ event
 * participants, the participant list with filter, search and sign-off, and the profile screen.
 * home() logs in through LoginPresenter without any login screen and waits for LocalStore to hold
 * a session before it builds the activity. Later screens are built from Intents that Robolectric
 * recorded, and their results are handed back with receiveResult. list() waits for a RecyclerView
 * to reach an expected size, then measures and lays it out so rows can be clicked by position.
 * Expected values are read back from the server through ApiClient, so assertions compare the UI
 * with what the server reports.
 */
package org.dradera.dofeparticipant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.PdfViewActivity;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.PasswordChangeRequest;
import org.dradera.dofeparticipant.api.model.TaskCountGroupWrapper;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.api.service.PersonService;
import org.dradera.dofeparticipant.api.service.TaskService;
import org.dradera.dofeparticipant.fragment.AjEventsFragment;
import org.dradera.dofeparticipant.fragment.MyProfileFragment;
import org.dradera.dofeparticipant.fragment.ParticipantsAjFragment;
import org.dradera.dofeparticipant.fragment.ParticipantsFragment;
import org.dradera.dofeparticipant.lib.common.events.EventBus;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.LoginPresenter;
import org.dradera.dofeparticipant.presenter.view.SimpleActionView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The leader's home: to-do counts on an organization switch or a push, AJ events, participants, profile. */
public class LeaderHomeJobsTest extends ServerTest {

    /**
     * The view's error callback throws, so a refused login fails the test at once instead of being
     * left to the await.
     */
    private static LeaderActivity home() {
        LoginPresenter login = new LoginPresenter();
        login.attachView(new SimpleActionView() {
            @Override public void onActionSucceeded() { }
            @Override public void showActionError(String title) { throw new AssertionError(title); }
        });
        login.login("leader", "Leader123");
        await(() -> LocalStore.getInstance().getUserSession() != null);
        // Registered before the activity is built, so the provider exists when the activity's
        // setup runs.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(LeaderActivity.class).setup().get();
    }

    /** The filter set without "remember" lasts as long as the process: here, the test JVM. */
    private static RecyclerView list(View root, int size) {
        // Finds the list by the shared R.id.recycler id inside root, so root should be the
        // fragment's view that holds it.
        return list((RecyclerView) root.findViewById(R.id.recycler), size);
    }

    private static RecyclerView list(RecyclerView list, int size) {
        // The adapter must be set and hold exactly size items. A list that loads more or fewer
        // items never meets the condition.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == size);
        // Without a measure and layout pass, no view holders are bound and
        // findViewHolderForAdapterPosition returns null. measure(0, 0) passes UNSPECIFIED specs,
        // and the layout gives the list a 1000 by 4000 area.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static String waiting(String group) {
        // Asks the server for the task overview and returns, as text, the group's count minus its
        // blocked count. For example, count 5 with 2 blocked gives "3". A group name the server
        // does not return ends in AssertionError.
        for (TaskCountGroupWrapper g : send(ApiClient.getInstance().createService(TaskService.class)
                .getTaskOverview(null, null)).value) {
            if (g.getNameId().equals(group)) {
                return String.valueOf(g.getCount() - g.getBlockedCount());
            }
        }
        throw new AssertionError(group);
    }

    /** The count of waiting tasks that a to-do row shows. */
    private static String shown(TextView count) {
        // Treats a hidden count view as zero, so it can be compared with waiting() when no task is
        // waiting.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "0";
    }

    @Test
    public void todoCountsReloadOnAPushAndOnAnOrganizationSwitch() {
        LeaderActivity home = home();
        TextView count = home.findViewById(R.id.task_registration).findViewById(R.id.task_count_approved);
        // The expected count is fetched under the organization ApiClient holds right after login.
        String org11 = waiting("registration");
        await(() -> org11.equals(shown(count)));
        // what a push reloads: the counts of the client's organization, here set behind the screen's back
        ApiClient.getInstance().setOrganizationId(12L);
        String org12 = waiting("registration");
        // The two organizations must differ in waiting registrations. Otherwise the later awaits
        // would pass without any reload.
        assertNotEquals(org11, org12);
        // The screen reacts to the push-notification id posted on the app's EventBus. Its count
        // must then follow organization 12.
        EventBus.getInstance().post(R.id.message_push_notification);
        await(() -> org12.equals(shown(count)));
        // the spinner lists organizations 11 and 12
        home.<Spinner>findViewById(R.id.au_spinner).setSelection(0);
        // Selecting position 0 goes back to organization 11. The screen reloads the count and
        // saves the choice in LocalStore, as the next assertion checks.
        await(() -> org11.equals(shown(count)));
        assertEquals(11L, (long) LocalStore.getInstance().getOrganizationId());
    }

    @Test
    public void ajEventsOpenWithTheirParticipants() {
        // ajEventParticipant walks the screens and returns the Intent that the event's participant
        // row starts.
        Intent intent = ajEventParticipant(home());
        assertEquals(ParticipantDetailActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** AJ events, the first event, its participants: what its one participant opens. */
    private static Intent ajEventParticipant(LeaderActivity home) {
        // The bottom navigation swaps the current fragment after the click, so the fragment type
        // is awaited.
        home.findViewById(R.id.nav_bottom_aj).performClick();
        await(() -> home.getCurrentFragment() instanceof AjEventsFragment);
        // The events list must hold 5 rows, and row 0 is opened.
        list(home.getCurrentFragment().requireView(), 5).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row opens its detail for a result, so the Intent is read from the for-result queue.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        AjDetailLeaderActivity detail = Robolectric.buildActivity(AjDetailLeaderActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.aj_overview_journey_title).findViewById(R.id.overview_title);
        // The detail counts as loaded once the overview title matches the toolbar subtitle.
        await(() -> title.getText().toString().equals(detail.getSupportActionBar().getSubtitle().toString()));

        // Tab 1 must show ParticipantsAjFragment, as the next await checks.
        detail.<TabLayout>findViewById(R.id.tabs).getTabAt(1).select();
        await(() -> detail.getCurrentFragment() instanceof ParticipantsAjFragment);
        // The event's participant list must hold exactly one row.
        list(detail.getCurrentFragment().requireView(), 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(detail).getNextStartedActivityForResult().intent;
    }

    /** The sign-off dialog, opened from the participant's menu once the organization has offered it. */
    private static AlertDialog signOff(ParticipantDetailActivity detail) {
        // The item is clicked only after it turns visible.
        Menu actions = detail.<Toolbar>findViewById(R.id.toolbar).getMenu();
        await(() -> actions.findItem(R.id.action_signoff).isVisible());
        actions.performIdentifierAction(R.id.action_signoff, 0);
        // The dialog fragment's tag is looked up again after the await, because the await only
        // checks that the fragment exists.
        await(() -> detail.getSupportFragmentManager().findFragmentByTag("AwardOfflineSignOffDialogFragment") != null);
        return (AlertDialog) ((DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("AwardOfflineSignOffDialogFragment")).getDialog();
    }

    @Test
    public void participantsAreFilteredSearchedAndSignedOff() {
        LeaderActivity home = home();
        // from an AJ event, Anna Novak's award comes without the residential project that she has
        ParticipantDetailActivity fromEvent = Robolectric.buildActivity(ParticipantDetailActivity.class,
                ajEventParticipant(home)).setup().get();
        // Only the RP checkbox's enabled state is checked here. This dialog and detail screen are
        // not used again.
        assertTrue(signOff(fromEvent).findViewById(R.id.task_award_revise_rp).isEnabled());

        home.findViewById(R.id.nav_bottom_participants).performClick();
        await(() -> home.getCurrentFragment() instanceof ParticipantsFragment);
        ParticipantsFragment participants = (ParticipantsFragment) home.getCurrentFragment();
        // Without archived participants the list holds 8. After the archive filter below it holds
        // 9.
        list(participants.requireView(), 8);
        Menu menu = home.<Toolbar>findViewById(R.id.toolbar).getMenu();

        // the filter screen: archived participants too
        menu.performIdentifierAction(R.id.action_filter, 0);
        // The filter screen is opened for a result. Its result code is handed back by hand,
        // because Robolectric does not pass results between activities built separately.
        ShadowActivity.IntentForResult filter = shadowOf(home).getNextStartedActivityForResult();
        DetailActivity filterScreen = Robolectric.buildActivity(DetailActivity.class, filter.intent).setup().get();
        filterScreen.findViewById(R.id.filter_show_archive).performClick();
        filterScreen.findViewById(R.id.button_apply_filter).performClick();
        await(filterScreen::isFinishing);
        // Null data means the participants screen gets only the result code. The list growing to 9
        // shows that the filter took effect without any returned Intent.
        shadowOf(home).receiveResult(filter.intent, shadowOf(filterScreen).getResultCode(), null);
        list(participants.requireView(), 9);

        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("Novak", false);
        // Runs the main looper 500 ms ahead, so delayed work posted by the query change can run
        // before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Exactly one participant must match the query.
        RecyclerView found = list(participants.requireView(), 1);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        ParticipantDetailActivity detail = Robolectric.buildActivity(ParticipantDetailActivity.class, open.intent).setup().get();
        // Anna Novak's award is in progress in organization 11, a hybrid one: signed off on paper with a PIN
        AlertDialog dialog = signOff(detail);
        // All five area boxes are clicked in the order of the array.
        for (int box : new int[] {R.id.task_award_revise_physical, R.id.task_award_revise_skills,
                R.id.task_award_revise_service, R.id.task_award_revise_rp, R.id.task_award_revise_aj}) {
            dialog.findViewById(box).performClick(); // the RP box only where the award has an RP
        }
        ((EditText) dialog.findViewById(R.id.input)).setText("2468");
        // The PIN is typed into the dialog's input before the positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(detail::isFinishing);
        // The participant detail must finish with result code 1 after the sign-off.
        assertEquals(1, shadowOf(detail).getResultCode());
        // Award 1 is read back from the server, and its state must now be LEADER_SIGNOFF.
        assertEquals("LEADER_SIGNOFF", send(ApiClient.getInstance().createService(AwardsApi.class)
                .getAward(1L, null, null, null)).value.getAwardState().getValue());
    }

    /**
     * Logs in, opens the home and switches to the profile tab. It returns the home activity whose
     * views the profile tests click.
     */
    private static LeaderActivity profile() {
        LeaderActivity home = home();
        home.findViewById(R.id.nav_bottom_profile).performClick();
        await(() -> home.getCurrentFragment() instanceof MyProfileFragment);
        return home;
    }

    @Test
    public void leaderChangesAndRemovesTheProfilePhoto() throws Exception {
        LeaderActivity home = profile();
        TextView email = home.findViewById(R.id.my_profile_email).findViewById(R.id.overview_title);
        await(() -> "leader@example.org".equals(email.getText().toString()));

        // The edit view opens a list dialog. Idling lets its fragment attach before the lookup by
        // tag.
        home.findViewById(R.id.nav_header_photo_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = (AlertDialog) ((DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("PhotoEditDialog")).getDialog();
        // Item 1 must start an ACTION_GET_CONTENT picker for a result.
        shadowOf(choice.getListView()).performItemClick(1);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A file is written into the activity's cache directory so that a file Uri can be handed
        // back as the picked item.
        File photo = new File(home.getCacheDir(), "me.jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0});
        // Feeds the picker's result back to the home as RESULT_OK with the file's Uri. The upload
        // then shows as a non-null photo URL on the server.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(() -> profilePhoto() != null);

        home.findViewById(R.id.nav_header_photo_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choice = (AlertDialog) ((DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("PhotoEditDialog")).getDialog();
        // Item 2 must remove the photo, so the server's photo URL goes back to null.
        shadowOf(choice.getListView()).performItemClick(2);
        await(() -> profilePhoto() == null);
    }

    private static String profilePhoto() {
        // Fetches the logged-in person's profile from the server and returns its photo URL.
        return send(ApiClient.getInstance().createService(PersonService.class).getProfile(null, null, null)).value.getPhotoUrl();
    }

    @Test
    public void profileRowsChangeThePasswordAndLanguageOpenTheGuideAndLogOut() {
        LeaderActivity home = profile();
        TextView about = home.findViewById(R.id.my_profile_about).findViewById(R.id.overview_title);
        // The awaited text joins the app's version and the environment name on two lines.
        await(() -> about.getText().toString().equals("2.5.7\nEnvironment: Custom"));

        home.findViewById(R.id.my_profile_password).performClick();
        DetailActivity password = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) password.findViewById(R.id.password_old)).setText("Leader123");
        ((EditText) password.findViewById(R.id.password_new1)).setText("Leader456");
        ((EditText) password.findViewById(R.id.password_new2)).setText("Leader456");
        password.findViewById(R.id.password_btn_change).performClick();
        await(password::isFinishing);
        // Sets the password back through the API, so later logins with Leader123 still work. A
        // null error means the server accepted Leader456 as the current password.
        PasswordChangeRequest back = new PasswordChangeRequest();
        back.setCurrentPassword("Leader456");
        back.setNewPassword("Leader123");
        assertEquals(null, send(ApiClient.getInstance().createService(PersonService.class)
                .changePassword(ApiClient.getInstance().getUserId(), back)).error);

        home.findViewById(R.id.my_profile_user_guide).performClick();
        DetailActivity guide = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        guide.findViewById(R.id.leader_user_app_guide).performClick();
        // The one-element array carries the started Intent out of the lambda, which can only
        // capture effectively final locals.
        Intent[] pdf = new Intent[1];
        // The PDF activity's start is awaited instead of being read at once.
        await(() -> (pdf[0] = shadowOf(guide).getNextStartedActivity()) != null);
        assertEquals(PdfViewActivity.class.getName(), pdf[0].getComponent().getClassName());

        home.findViewById(R.id.my_profile_language).performClick();
        // The dialog's custom panel holds the language RecyclerView as its first child, and it
        // must list one language.
        RecyclerView languages = list((RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(androidx.appcompat.R.id.custom)).getChildAt(0), 1);
        languages.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView[] snackbar = new TextView[1];
        // Same array use, to keep the snackbar's text view once it appears.
        await(() -> (snackbar[0] = home.findViewById(com.google.android.material.R.id.snackbar_text)) != null);
        assertEquals(home.getString(R.string.my_profile_language_changed), snackbar[0].getText().toString());

        // Logging out must start LoginActivity, finish the home and clear the session in
        // LocalStore.
        home.findViewById(R.id.my_profile_logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals(null, LocalStore.getInstance().getUserSession());
    }
}
