/*
 * Drives the participant screens under Robolectric against the test server and checks the state
 * each evidence step leaves on award 1. Each test starts from the participant home screen, follows
 * the started intents into detail screens, fills the form fields and presses send. It then reads
 * the award back through the API to assert the new state. The helpers share one order: press send,
 * wait for the confirmation dialog, pick a button, then idle the main looper so posted work runs.
 * Sending with a report also routes through a second sign-off screen, whose result is handed back
 * to the form by hand.
 */
package org.dradera.dofeparticipant.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.activity.AjDetailActivity;
import org.dradera.dofeparticipant.activity.ParticipantActivity;
import org.dradera.dofeparticipant.activity.ParticipantHomeTest;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTraining;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTrainingSignoff;
import org.dradera.dofeparticipant.api.service.AwardSignoffService;
import org.dradera.dofeparticipant.api.service.AwardsApi;

/** P7-P11, P15: journey aim, preparation (with the participant's own items), journey and residential project evidence and sign-off. */
public class ParticipantEvidenceTest extends ServerTest {

    /**
     * Reads award 1 back through the API client on every call, so each assertion sees the server's
     * state after a send rather than anything the screens hold.
     */
    private static Award award() {
        return send(ApiClient.getInstance().createService(AwardsApi.class).getAward(1L, null, null, null)).value;
    }

    private static String journeyState() {
        // Picks journey 701 out of the award's journeys; findFirst().get() throws if that journey
        // is missing, which fails the test instead of comparing against null.
        return award().getAdventurousJourneys().stream().filter(j -> j.getId() == 701).findFirst().get().getState().getValue();
    }

    private static void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs whatever the button click posted, so the next await or
        // assertion sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT collects every view under the decor view whose
     * text contains the string, ignoring case, so a partial message still counts as shown.
     */
    static boolean shown(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    /** Sends the evidence form's text with the assessor's report, from the sign-off screen that it opens. */
    private static void sendWithReport(Activity form) throws Exception {
        form.findViewById(R.id.aj_post_btn_send).performClick();
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        // The neutral button opens the sign-off screen instead of sending directly.
        clickDialog(DialogInterface.BUTTON_NEUTRAL);
        // peekNextStartedActivity leaves the intent queued so follow can still start the screen
        // from it, while the copy kept here is needed to address the result back to the form.
        Intent signOff = shadowOf(form).peekNextStartedActivity();
        DetailActivity report = ParticipantActivitiesTest.follow(form);
        signOff(report);
        // Robolectric does not return the sign-off screen's result on its own, so its result code
        // and intent are delivered to the form explicitly before waiting for the form to finish.
        shadowOf(form).receiveResult(signOff, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        await(form::isFinishing);
    }

    /** Sends a scanned page and the note from a sign-off screen. */
    private static void signOff(DetailActivity host) throws Exception {
        // Writes a three-byte file into the cache directory so the sign-off screen has a real file
        // Uri to upload as the scanned page.
        File page = new File(App.getContext().getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Hands the file to the current fragment as a successful result for request 101, as if a
        // page had been picked.
        host.getCurrentFragment().onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(page)));
        ((EditText) host.findViewById(R.id.signoff_note)).setText("The assessor's report");
        host.findViewById(R.id.signoff_btn_send).performClick();
        await(host::isFinishing);
    }

    @Test
    public void journeyAimEvidenceAssessmentAndSignOff() throws Exception {
        // Switches to the journey tab and waits until its fragment is current and its list holds
        // three rows.
        ParticipantActivity home = ParticipantHomeTest.openHome();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_participant_aj);
        await(() -> home.getCurrentFragment() instanceof AjProgressFragment);
        RecyclerView list = home.getCurrentFragment().requireView().findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 3);
        // Row 1 is the second row; the state checks below read journey 701, so this row is taken
        // to open that journey.
        ParticipantActivitiesTest.clickRow(list, 1);
        // getNextStartedActivity takes the intent out of the queue; the detail screen is then
        // built from it by hand, and the same intent is reused for a second screen later.
        Intent open = shadowOf(home).getNextStartedActivity();
        AjDetailActivity journey = Robolectric.buildActivity(AjDetailActivity.class, open).setup().get();

        // P15 the aim, which the participant app edits
        assertEquals(View.VISIBLE, journey.findViewById(R.id.aj_detail_aim_group).getVisibility());
        assertEquals(View.VISIBLE, journey.findViewById(R.id.aj_detail_add_evidence).getVisibility());
        ((EditText) journey.findViewById(R.id.aj_detail_aim)).setText("Lead the navigation on both days");
        journey.findViewById(R.id.aj_detail_aim_save).performClick();
        await(() -> shown(journey, journey.getString(R.string.aj_detail_aim_saved)));

        // P8 evidence, then sent to the assessor
        journey.findViewById(R.id.aj_detail_add_evidence).performClick();
        await(() -> journey.getCurrentFragment() instanceof AddAjPostFragment);
        ((EditText) journey.findViewById(R.id.aj_post_observations)).setText("Day two: I led the group.");
        journey.findViewById(R.id.aj_post_btn_send).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // The positive button sends the observations without a report, which moves the journey to
        // ASSESSMENT.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        await(journey::isFinishing);
        // The journey screen reports the send to its caller with result code 10.
        assertEquals(10, shadowOf(journey).getResultCode());
        assertEquals("ASSESSMENT", journeyState());

        // P9 the assessor's scanned report, for the leader's sign-off
        AjDetailActivity again = Robolectric.buildActivity(AjDetailActivity.class, open).setup().get();
        again.findViewById(R.id.aj_detail_add_evidence).performClick();
        await(() -> again.getCurrentFragment() instanceof AddAjPostFragment);
        ((EditText) again.findViewById(R.id.aj_post_observations)).setText("Photos of the route.");
        // Sending this time with the assessor's report moves the journey on from ASSESSMENT to
        // LEADER_SIGNOFF.
        sendWithReport(again);
        assertEquals(10, shadowOf(again).getResultCode());
        assertEquals("LEADER_SIGNOFF", journeyState());
    }

    @Test
    public void residentialProjectEvidenceAssessmentAndSignOff() throws Exception {
        ParticipantActivity home = ParticipantHomeTest.openHome();
        RecyclerView list = home.getCurrentFragment().requireView().findViewById(R.id.recycler);
        // The participant home list is expected to hold five rows before the residential project
        // section is clicked.
        await(() -> list.getAdapter().getItemCount() == 5);
        ParticipantActivitiesTest.clickSection(list, "Residential project: Conservation week");
        // Peeking keeps the intent queued for follow and also keeps a copy to open a second screen
        // once the first has finished.
        Intent open = shadowOf(home).peekNextStartedActivity();
        DetailActivity post = ParticipantActivitiesTest.follow(home);
        ((EditText) post.findViewById(R.id.aj_post_observations)).setText("We cleared two ponds.");
        post.findViewById(R.id.aj_post_btn_send).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        await(post::isFinishing);
        // The residential project form finishes with result code 30, where the journey screen used
        // 10.
        assertEquals(30, shadowOf(post).getResultCode());
        assertEquals("ASSESSMENT", award().getResidentialProject().getState().getValue());

        // A new DetailActivity from the kept intent repeats the evidence form, this time with the
        // report attached.
        DetailActivity again = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        ((EditText) again.findViewById(R.id.aj_post_observations)).setText("Photos of the ponds.");
        sendWithReport(again);
        assertEquals(30, shadowOf(again).getResultCode());
        assertEquals("LEADER_SIGNOFF", award().getResidentialProject().getState().getValue());
    }

    @Test
    public void returnedPreparationGoesBackForSignOff() {
        // Logs in as the leader and rejects the preparation sign-off, which returns the
        // preparation to the participant before the app opens.
        ParticipantHomeTest.login("leader", "Leader123");
        AjPreparationAndTrainingSignoff back = new AjPreparationAndTrainingSignoff();
        back.setApproved(false);
        send(ApiClient.getInstance().createService(AwardSignoffService.class).submitAjPreparationAndTrainingSignoff(1L, back));

        ParticipantActivity home = ParticipantHomeTest.openHome();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_participant_aj);
        await(() -> home.getCurrentFragment() instanceof AjProgressFragment);
        RecyclerView list = home.getCurrentFragment().requireView().findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 3);
        // Row 0 of the journey tab opens the preparation and training screen.
        ParticipantActivitiesTest.clickRow(list, 0);
        DetailActivity preparation = ParticipantActivitiesTest.follow(home);
        View send = preparation.findViewById(R.id.aj_pt_send);
        // The send button only becomes enabled once the returned preparation has loaded.
        await(send::isEnabled);

        // an item of the participant's own added, and one removed, before sending
        ((EditText) preparation.findViewById(R.id.aj_pt_new_name)).setText("Night navigation");
        preparation.findViewById(R.id.aj_pt_add).performClick();
        RecyclerView items = preparation.findViewById(R.id.recycler);
        // Clicking an existing item opens a dialog; the looper is idled so it is showing before
        // its positive button confirms removing that item.
        ParticipantActivitiesTest.clickSection(items, "Camp craft and cooking");
        shadowOf(Looper.getMainLooper()).idle();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        send.performClick();
        await(preparation::isFinishing);
        // The preparation screen reports its send with result code 20.
        assertEquals(20, shadowOf(preparation).getResultCode());
        Award award = award();
        assertEquals("LEADER_SIGNOFF", award.getAjPreparationAndTrainingStateType().getValue());
        // The list the server keeps has the removed item gone and the participant's added item
        // present, in this order.
        assertEquals(List.of("First aid and emergency procedures", "Map and compass", "Night navigation"),
                award.getAjPreparationAndTrainingList().stream().map(AjPreparationAndTraining::getName).collect(Collectors.toList()));
    }
}
