/*
 * Logs in as a leader before each test and runs each approval job as the leader would. Each job
 * opens its to-do list from the home screen or the journey tabs, taps the participant's task and
 * acts in ApprovalDetailActivity. It then checks the result back in the list and on the server.
 * The fields host, fragment, started and tasksBefore are set by open and read by finish, so each
 * open must be followed by its own finish before the next open. Helpers find dialogs by fragment
 * tag, pick spinner entries from their popup and fetch awards from the server for state checks.
 */
package org.dradera.dofeparticipant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.activity.ApprovalAjListActivity;
import org.dradera.dofeparticipant.activity.ApprovalDetailActivity;
import org.dradera.dofeparticipant.activity.LeaderActivity;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.AjParticipantEventAwardLeaderSignoffRequest;
import org.dradera.dofeparticipant.api.model.AjParticipantEventAwardLeaderSignoffResponse;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTrainingSignoff;
import org.dradera.dofeparticipant.api.model.AjPreparationAndTrainingSignoffRequest;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.AwardALSignoffRequest;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.api.service.AjParticipantEventSignoffService;
import org.dradera.dofeparticipant.api.service.AwardSignoffService;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.LoginPresenter;
import org.dradera.dofeparticipant.presenter.UnifiedTaskListLoader;
import org.dradera.dofeparticipant.presenter.view.SimpleActionView;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.view.LabelledSpinner;
import org.dradera.dofeparticipant.view.OverviewItemView;

/** The leader's approvals and sign-offs, each from its to-do list through the detail screen to the server. */
public class ApprovalJobsTest extends ServerTest {

    @Before
    public void logIn() {
        // A one-element array so the anonymous view can set the flag from its callback; a login
        // error is turned into an AssertionError carrying its title.
        boolean[] loggedIn = new boolean[1];
        LoginPresenter login = new LoginPresenter();
        login.attachView(new SimpleActionView() {
            @Override public void onActionSucceeded() { loggedIn[0] = true; }
            @Override public void showActionError(String title) { throw new AssertionError(title); }
        });
        login.login("leader", "Leader123");
        await(() -> loggedIn[0]);
    }

    /**
     * Set by open and consumed by finish: the activity that started the detail screen, its list
     * fragment, the recorded start request and the server's task count before the action.
     */
    private FragmentActivity host;
    private ApprovalListFragment fragment;
    private ShadowActivity.IntentForResult started;
    private int tasksBefore;

    /** The tasks of the type that the server has now for the selected organization. */
    private static int tasksOnServer(String type) {
        // An anonymous UnifiedTaskListLoader is made only to reach setTaskType and createCall; the
        // size of the answer is both the expected list length and the baseline for the removal
        // check.
        return send(new UnifiedTaskListLoader() {
            Call<List<SwaggerUnifiedTask>> call() { setTaskType(type); return createCall(); }
        }.call()).value.size();
    }

    /**
     * Maps each task type to the home-screen row that opens its list; get on an unknown type
     * returns null, which fails when unboxed to the int row parameter.
     */
    private static final Map<String, Integer> TODO_ROWS = Map.of("registration", R.id.task_registration,
            "section_approval", R.id.task_activity_approval, "section_signoff", R.id.task_section_signoff,
            "award_signoff", R.id.task_award_signoff, "unassigned_participants", R.id.task_unassigned_participants);

    /** Taps the to-do row, on the leader's home screen, that opens the given type's activity. */
    private static <A extends Activity> A fromTodo(int row, Class<A> screen) {
        // A fresh home is built on each call; the row's click only records the started intent,
        // from which the target activity is then built.
        LeaderActivity home = Robolectric.buildActivity(LeaderActivity.class).setup().get();
        home.findViewById(row).performClick();
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Opens the to-do list of the type from the to-do screen. */
    private ApprovalDetailActivity open(String type, String participant) {
        DetailActivity list = fromTodo(TODO_ROWS.get(type), DetailActivity.class);
        return open(list, (ApprovalListFragment) list.getCurrentFragment(), participant);
    }

    /** Taps the participant's task in the list fragment and starts the detail screen it asks for. */
    private ApprovalDetailActivity open(FragmentActivity activity, ApprovalListFragment list, String participant) {
        host = activity;
        fragment = list;
        // The baseline is read from the server for the fragment's own task type, so the list must
        // show exactly that many rows before the search begins.
        tasksBefore = tasksOnServer(list.getArguments().getString("BUNDLE_TASK_TYPE"));
        RecyclerView recycler = list.getView().findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == tasksBefore);
        // Measuring and laying out a 1000 by 4000 area makes the RecyclerView bind view holders;
        // an unbound position gives null from findViewHolderForAdapterPosition.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 4000);
        for (int i = 0; i < tasksBefore; i++) {
            TextView name = recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.task_name);
            if (participant.equals(name.getText().toString())) {
                recycler.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Read right after the click; started.intent is kept so finish can return the
                // detail's result as the answer to this very request.
                started = shadowOf(host).getNextStartedActivityForResult();
                return Robolectric.buildActivity(ApprovalDetailActivity.class, started.intent).setup().get();
            }
        }
        throw new AssertionError(participant + " not listed");
    }

    /** Waits for the detail screen to finish, hands its result to the list and sees the task gone there and on the server. */
    private void finish(ApprovalDetailActivity detail, boolean returned) {
        await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The extra is read with the opposite of the expected value as its default, so a missing
        // BUNDLE_RETURNED fails the check either way.
        assertEquals(returned, shadowOf(detail).getResultIntent().getBooleanExtra("BUNDLE_RETURNED", !returned));
        // Once the result reaches the list it drops the task, so adapter and server must both show
        // one fewer, for example 3 before and 2 after.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(tasksBefore - 1, fragment.getAdapter().getItemCount());
        assertEquals(tasksBefore - 1, tasksOnServer(fragment.getArguments().getString("BUNDLE_TASK_TYPE")));
    }

    private static AlertDialog dialog(FragmentActivity activity, String tag) {
        // Dialog fragments are shown asynchronously, so the looper is drained before the lookup by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Types the note into the open dialog and confirms. */
    private static void confirm(FragmentActivity activity, String tag, String note) {
        AlertDialog d = dialog(activity, tag);
        ((EditText) d.findViewById(R.id.input)).setText(note);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the spinner's list and taps the item at the position once the list has it. */
    private static void pick(LabelledSpinner<?> spinner, int position) {
        spinner.performClick();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // The popup's list fills asynchronously, so the click waits until the adapter holds more
        // than position items; position 1 needs at least two.
        await(() -> popup.getListView().getAdapter().getCount() > position);
        popup.performItemClick(position);
    }

    private static Award award(long id) {
        // Reads the award straight from the server, independent of any screen, so checks see the
        // stored state.
        return send(ApiClient.getInstance().createService(AwardsApi.class).getAward(id, null, null, null)).value;
    }

    private static void selectOrganization12() {
        // Sets both the stored selection and the API client's organization, so the next list load
        // and tasksOnServer both query organization 12.
        LocalStore.getInstance().setSelectedOrganizationId(12L);
        ApiClient.getInstance().setOrganizationId(12L);
    }

    @Test
    public void newActivityIsReturnedAndRpAndJourneyProposalsApproved() {
        ApprovalDetailActivity detail = open("section_approval", "Anna Novak");
        // Anna Novak's new activity is returned with a note: finish expects BUNDLE_RETURNED true,
        // and activity 501 of award 1 goes back to SETUP.
        detail.findViewById(R.id.return_btn).performClick();
        confirm(detail, "ConfirmDialog", "Name your assessor's club");
        finish(detail, true);
        ActivityData activity = award(1).getActivities().stream().filter(a -> a.getId() == 501).findFirst().get();
        assertEquals("SETUP", activity.getActivityState().getValue());
        for (String participant : new String[]{"George Hall", "Hannah Irving"}) {
            // Each participant is opened through a fresh home and list, so tasksBefore is counted
            // anew for each.
            detail = open("section_approval", participant);
            detail.findViewById(R.id.approve_btn).performClick();
            finish(detail, false);
        }
    }

    @Test
    public void sectionReportOpensAndActivityAndRpSectionsAreSignedOff() {
        ApprovalDetailActivity detail = open("section_signoff", "Anna Novak");
        assertEquals("All hours are logged and the assessor report is attached.",
                ((TextView) detail.findViewById(R.id.fragment_approval_signoff_note)).getText().toString());
        // a report that can't be written is an error, not a file to open
        File report = new File(detail.getExternalFilesDir(null), "assessor-report-service.pdf");
        // mkdirs puts a directory at the report's path, so the download cannot be written there;
        // the test then expects the file name shown and no ACTION_VIEW intent.
        assertTrue(report.mkdirs());
        detail.findViewById(R.id.fragment_approval_signoff_downloadassessment).performClick();
        await(() -> ParticipantEvidenceTest.shown(detail, "assessor-report-service.pdf"));
        // Drains every intent started so far, and none of them may be a viewer.
        for (Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
        // With the directory gone, the second download must write a non-empty file and open it
        // through an ACTION_VIEW intent of type application/pdf.
        assertTrue(report.delete());
        detail.findViewById(R.id.fragment_approval_signoff_downloadassessment).performClick();
        Intent[] opened = new Intent[1];
        // opened is an array so the lambda can keep the intent it found; each poll consumes the
        // next started intent, so any non-view intent is skipped.
        await(() -> (opened[0] = shadowOf(detail).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(opened[0].getAction()));
        assertEquals("application/pdf", opened[0].getType());
        assertTrue(report.length() > 0);
        detail.findViewById(R.id.fragment_approval_signoff_approve).performClick();
        finish(detail, false);

        // Kieran Lewis's task is listed under organization 12, so the selection changes before his
        // list is opened.
        selectOrganization12();
        ApprovalDetailActivity rp = open("section_signoff", "Kieran Lewis");
        rp.findViewById(R.id.approve_btn).performClick();
        finish(rp, false);
    }

    @Test
    public void journeysAndTrainingAreHandledFromTheJourneyTabs() {
        ApprovalAjListActivity tabs = fromTodo(R.id.task_aj, ApprovalAjListActivity.class);
        ViewPager pager = tabs.findViewById(R.id.main_content);
        String[] types = {"aj_qualifying", "aj_practice", "aj_preparation_training"};
        String[] names = {"George Hall", "George Hall", "Anna Novak"};
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            // The looper is idled after switching pages so the tab's list fragment exists before
            // it is searched for.
            shadowOf(Looper.getMainLooper()).idle();
            String type = types[tab];
            // Picks the fragment whose BUNDLE_TASK_TYPE matches the tab; get throws if no such
            // fragment has been created.
            ApprovalListFragment list = (ApprovalListFragment) tabs.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> type.equals(f.getArguments().getString("BUNDLE_TASK_TYPE"))).findFirst().get();
            ApprovalDetailActivity detail = open(tabs, list, names[tab]);
            // Only the practice tab, index 1, is returned with a note; the qualifying journey and
            // the preparation training are approved, and finish checks BUNDLE_RETURNED to match.
            if (tab == 1) {
                detail.findViewById(R.id.return_btn).performClick();
                confirm(detail, "ConfirmDialog", "Add photos of the camp");
            } else {
                detail.findViewById(R.id.approve_btn).performClick();
            }
            finish(detail, tab == 1);
        }
        // After the training approval award 1's preparation and training is COMPLETE, and the tabs
        // activity itself reports RESULT_OK.
        assertEquals("COMPLETE", award(1).getAjPreparationAndTrainingStateType().getValue());
        assertEquals(Activity.RESULT_OK, shadowOf(tabs).getResultCode());
    }

    @Test
    public void awardIsReturnedWithSectionsThenSignedOff() {
        ApprovalDetailActivity detail = open("award_signoff", "Emily Foster");
        detail.findViewById(R.id.return_btn).performClick();
        AlertDialog revise = dialog(detail, "AwardReviseDialogFragment");
        ((CheckBox) revise.findViewById(R.id.task_award_revise_aj)).setChecked(true);
        confirm(detail, "AwardReviseDialogFragment", "Your journey log is missing");
        finish(detail, true);
        Award award = award(5);
        assertEquals("IN_PROGRESS", award.getAwardState().getValue());
        assertEquals("IN_PROGRESS", award.getAjPreparationAndTrainingStateType().getValue());

        // the participant completes the returned section again; only then may the award go for sign-off
        AjParticipantEventSignoffService journeys = ApiClient.getInstance().createService(AjParticipantEventSignoffService.class);
        AjParticipantEventAwardLeaderSignoffResponse journeyDone = new AjParticipantEventAwardLeaderSignoffResponse();
        journeyDone.setApproved(true);
        // Journeys 704 and 705 are each requested and approved through the API, without the
        // screens.
        for (long journey : new long[]{704, 705}) {
            send(journeys.requestAwardLeaderSignoff(journey, new AjParticipantEventAwardLeaderSignoffRequest()));
            send(journeys.submitAwardLeaderSignoff(journey, journeyDone, null));
        }
        AwardSignoffService signoff = ApiClient.getInstance().createService(AwardSignoffService.class);
        AjPreparationAndTrainingSignoff preparationDone = new AjPreparationAndTrainingSignoff();
        preparationDone.setApproved(true);
        send(signoff.requestAjPreparationAndTrainingSignoff(5L, new AjPreparationAndTrainingSignoffRequest()));
        send(signoff.submitAjPreparationAndTrainingSignoff(5L, preparationDone));
        // Only after those sections are done does the award sign-off request put award 5 in
        // LEADER_SIGNOFF, so it is listed for the leader again.
        assertEquals("LEADER_SIGNOFF", send(signoff.requestAwardLeaderSignoff(5L, new AwardALSignoffRequest())).value
                .getAwardState().getValue());
        detail = open("award_signoff", "Emily Foster");
        detail.findViewById(R.id.approve_btn).performClick();
        // Approving an award asks for a note in an InputDialogFragment; a non-empty note lets it
        // through and the award moves on to OFFICE_SIGNOFF.
        confirm(detail, "InputDialogFragment", "Well done");
        finish(detail, false);
        assertEquals("OFFICE_SIGNOFF", award(5).getAwardState().getValue());
    }

    @Test
    public void leaderIsAssignedAndAnotherUnassignedParticipantDeleted() {
        ApprovalDetailActivity detail = open("unassigned_participants", "Daniel Evans");
        // the organization's leaders, by last name: Laura Bennett, Martin Hughes
        pick(detail.findViewById(R.id.participant_leader).findViewById(R.id.overview_spinner), 1);
        detail.findViewById(R.id.approve_btn).performClick();
        finish(detail, false);
        // Position 1 in the order above is Martin Hughes, and award 4's leader becomes id 102.
        assertEquals(102L, (long) award(4).getAwardLeader().getId());

        selectOrganization12();
        ApprovalDetailActivity delete = open("unassigned_participants", "Mohammed Nasser");
        // the button takes clicks once the reasons of deletion have arrived
        await(delete.findViewById(R.id.return_btn)::isClickable);
        delete.findViewById(R.id.return_btn).performClick();
        AlertDialog d = dialog(delete, "ConfirmDialog");
        ((Spinner) d.findViewById(R.id.spinner)).setSelection(2);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        finish(delete, true);
    }

    @Test
    public void paymentConsentAndEmailEditedMakeTheRegistrationApprovable() {
        ApprovalDetailActivity detail = open("registration", "Chloe Davies");
        // born 2009-01-23; the award starts in 2025
        OverviewItemView born = detail.findViewById(R.id.participant_birthdate);
        // Compared through TextFormatter so the check follows the app's date format;
        // Calendar.JANUARY is used because GregorianCalendar months count from zero.
        assertEquals(TextFormatter.formatDate(new GregorianCalendar(2009, Calendar.JANUARY, 23).getTime(), true), born.getData().toString());
        // The approve button starts disabled and must become enabled only after the payment dialog
        // below is saved.
        assertFalse(detail.findViewById(R.id.approve_btn).isEnabled());
        detail.findViewById(R.id.edit_btn).performClick();
        AlertDialog d = dialog(detail, "ApprovalPaymentDialogFragment");
        // the code lists in the server's order: Not paid, Paid, ...; Online consent, Paper form, ...
        pick(d.findViewById(R.id.payment_type), 1);
        pick(d.findViewById(R.id.payment_consent), 1);
        ((CheckBox) d.findViewById(R.id.payment_transaction_confirmed)).setChecked(true);
        ((CheckBox) d.findViewById(R.id.payment_consent_confirmed)).setChecked(true);
        ((CheckBox) d.findViewById(R.id.payment_email_confirmed)).setChecked(true);
        ((EditText) d.findViewById(R.id.payment_transaction_id)).setText("TX-42");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> detail.findViewById(R.id.approve_btn).isEnabled());
        // The detail screen stays open after the edit and sets result code 2; the server then
        // holds payment PAID, both confirmations, the confirmed email and transaction TX-42.
        assertEquals(2, shadowOf(detail).getResultCode());
        Award award = award(3);
        assertEquals("PAID", award.getPaymentState().getValue());
        assertTrue(award.getIsPaymentConfirmed() && award.getIsConsentDeliveryConfirmed());
        assertTrue(award.getParticipant().getIsEmailConfirmed());
        assertEquals("TX-42", award.getParticipantRegistration().getAwardPayment().getTransactionId());
    }
}
