/*
 * Tests the participant's side against the test server, with static helpers that
 * ActivitySignOffFragmentTest also uses. activity reads a section straight from award 1, section
 * and clickSection find home rows by title, follow builds the screen an activity last started, and
 * choose taps an entry of the latest list dialog. The tests set up a new activity with its
 * category and assessor, keep a returned activity's category across recreation, edit and delete
 * logs with the badge dialog, resend a returned sign-off and request the award's sign-off. Some
 * tests log in as a leader first to put an item into the state the participant must react to.
 */
package org.dradera.dofeparticipant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.activity.ParticipantActivity;
import org.dradera.dofeparticipant.activity.ParticipantHomeTest;
import org.dradera.dofeparticipant.activity.SkillActivity;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.ActivityApprovalResponse;
import org.dradera.dofeparticipant.api.model.ActivityAwardLeaderSignoffResponse;
import org.dradera.dofeparticipant.api.service.ActivityService;
import org.dradera.dofeparticipant.api.service.ActivityWorkflowService;
import org.dradera.dofeparticipant.api.service.AwardsApi;

/** P4, P13, P14: the participant's activities, their logs, returned items and the award's sign-off. */
public class ParticipantActivitiesTest extends ServerTest {

    static ActivityData activity(long id) {
        // Always reads award 1, so the ids passed must belong to it; get throws
        // NoSuchElementException when none matches.
        Award award = send(ApiClient.getInstance().createService(AwardsApi.class).getAward(1L, null, null, null)).value;
        return award.getActivities().stream().filter(a -> a.getId() == id).findFirst().get();
    }

    static void clickRow(RecyclerView list, int position) {
        // Exact 1000 by 3000 measure specs give the list a fixed size so its rows are bound; a
        // negative position only lays out without clicking.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        if (position >= 0) list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The home's row of the section (the rows follow the sections' last change). */
    static View section(RecyclerView list, String title) {
        // Lays the list out first, since only bound rows can be searched; rows without an
        // aj_pt_title view are skipped.
        clickRow(list, -1);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView text = row.findViewById(R.id.aj_pt_title);
            if (text != null && text.getText().toString().equals(title)) {
                return row;
            }
        }
        throw new AssertionError(title);
    }

    static void clickSection(RecyclerView list, String title) {
        section(list, title).performClick();
    }

    static DetailActivity follow(Activity from) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be
        // followed only once.
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Picks a category on the new activity's form. */
    private static void pickCategory(DetailActivity form, int row) {
        form.findViewById(R.id.activity_text_category).performClick();
        // Peeked rather than consumed so follow can still take it; it is kept to return the picked
        // category to the form as the answer to that same intent.
        Intent pick = shadowOf(form).peekNextStartedActivity();
        DetailActivity categories = follow(form);
        ListView rows = (ListView) categories.getCurrentFragment().requireView();
        // The category screen's fragment view is the ListView itself, and the wait lasts until it
        // has an adapter.
        await(() -> rows.getAdapter() != null);
        shadowOf(rows).performItemClick(row);
        shadowOf(form).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
    }

    /** Picks an entry of the list dialog that a row opened. */
    static void choose(int item) {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    @Test
    public void setsUpTheWaitingActivityWithAnAssessor() {
        ParticipantActivity home = ParticipantHomeTest.openHome();
        RecyclerView list = home.getCurrentFragment().requireView().findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 5);
        clickSection(list, "Skill");
        DetailActivity form = follow(home);
        // The assessor part of the form is read directly; its option id tells whether an assessor
        // option is chosen.
        AssessorDetailsFragment assessor = ((AddNewActivityFragment) form.getCurrentFragment()).assessorDetails;
        pickCategory(form, 0);
        await(() -> assessor.getAssessorOptionId() != null);
        // "Music - Other" has no assessor: the former one is no choice, and the details show
        pickCategory(form, 1);
        await(() -> assessor.getAssessorOptionId() == null);
        assertEquals(View.VISIBLE, form.findViewById(R.id.assessor_layout_name).getVisibility());
        // Back on the first category the assessor option returns, and the submit finishes with
        // result code 10 and activity 507 in APPROVAL.
        pickCategory(form, 0);
        ((EditText) form.findViewById(R.id.activity_edit_target)).setText("Play five songs");
        await(() -> assessor.getAssessorOptionId() != null);
        shadowOf(form).clickMenuItem(R.id.action_submit);
        await(form::isFinishing);
        assertEquals(10, shadowOf(form).getResultCode());
        assertEquals("APPROVAL", activity(507).getActivityState().getValue());
    }

    /** A returned activity's form, made anew as a turn of the screen does, keeps the category chosen on it. */
    @Test
    public void keepsTheNewCategoryOfAReturnedActivityWhenTheFormIsMadeAnew() throws Exception {
        // As leader, activity 501 is returned with a note through the API, so the participant's
        // "Skill: Guitar" row opens the returned activity's form.
        ParticipantHomeTest.login("leader", "Leader123");
        ActivityApprovalResponse back = new ActivityApprovalResponse();
        back.setApproved(false);
        back.setNote("Is this the activity you do?");
        send(ApiClient.getInstance().createService(ActivityService.class).approveActivity(501L, back));

        ParticipantActivity home = ParticipantHomeTest.openHome();
        RecyclerView list = home.getCurrentFragment().requireView().findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 5);
        clickSection(list, "Skill: Guitar");
        ActivityController<DetailActivity> form = Robolectric.buildActivity(DetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        pickCategory(form.get(), 2);
        // Pending calls finish before recreate, so the chosen category has reached the form before
        // the activity is rebuilt.
        awaitCalls();
        form.recreate();
        assertEquals("Arts and crafts - Photography", ((TextView) form.get().findViewById(R.id.activity_edit_category)).getText().toString());
        shadowOf(form.get()).clickMenuItem(R.id.action_submit);
        await(form.get()::isFinishing);
        // Category 403 on the server shows that the kept choice was the one submitted.
        assertEquals(403L, (long) activity(501).getActivityCategory().getId());
    }

    /**
     * Edits the first log on its screen, through its editor, and goes back to the log list with
     * the result; returns the log's screen.
     */
    private static DetailActivity editFirstLog(SkillActivity skill, String description, String minutes) {
        clickRow(skill.findViewById(R.id.recycler), 0);
        // The request code is peeked before follow consumes the start; it is needed later to hand
        // the log screen's result to the skill screen.
        int open = shadowOf(skill).peekNextStartedActivityForResult().requestCode;
        DetailActivity detail = follow(skill);
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        Intent editing = shadowOf(detail).peekNextStartedActivity();
        DetailActivity edit = follow(detail);
        ((EditText) edit.findViewById(R.id.post_edit_description)).setText(description);
        ((EditText) edit.findViewById(R.id.post_edit_duration)).setText(minutes);
        shadowOf(edit).clickMenuItem(R.id.action_submit);
        await(edit::isFinishing);
        // The editor's result goes back to the log screen as the answer to the edit intent, and
        // the log screen must then show the new description.
        shadowOf(detail).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(description, ((TextView) detail.findViewById(R.id.post_detail_content)).getText().toString());
        detail.finish();
        // (by request code: the host's receiveResult takes the editor's intent, its twin)
        shadowOf(skill).callOnActivityResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        return detail;
    }

    /** P16 too: the save that reaches a badge shows it, with the next level; one that earns nothing shows none. */
    @Test
    public void editsAndDeletesALogFromTheActivitysRow() throws Exception {
        ParticipantActivity home = ParticipantHomeTest.openHome();
        RecyclerView list = home.getCurrentFragment().requireView().findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 5);
        clickSection(list, "Physical recreation: Swimming");
        choose(0);
        SkillActivity skill = Robolectric.buildActivity(SkillActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView logs = skill.findViewById(R.id.recycler);
        awaitCalls();

        // 1 h 45 min logged, the first badge at 2 h
        editFirstLog(skill, "Club session, 50 lengths", "60");
        // After the first edit, to 60 minutes, two logs remain and no BadgeAcquiredDialog fragment
        // exists.
        await(() -> logs.getAdapter().getItemCount() == 2 && text(logs, 0).equals("Club session, 50 lengths"));
        assertNull(skill.getSupportFragmentManager().findFragmentByTag("BadgeAcquiredDialog"));
        // The second edit, to 80 minutes, brings up the badge dialog naming Regular logger with
        // Keen as the next level.
        editFirstLog(skill, "Club session, 60 lengths", "80");
        awaitCalls();
        Dialog badge = ((DialogFragment) skill.getSupportFragmentManager().findFragmentByTag("BadgeAcquiredDialog")).getDialog();
        assertEquals("Regular logger", ((TextView) badge.findViewById(R.id.badge_name)).getText().toString());
        assertEquals("Keen", ((TextView) badge.findViewById(R.id.next_level_name)).getText().toString());

        // deleted
        clickRow(logs, 0);
        // Deletion takes the same route as an edit: open the log, delete from its menu, confirm
        // the alert, then pass the result by request code until one log is left.
        int open = shadowOf(skill).peekNextStartedActivityForResult().requestCode;
        DetailActivity detail = follow(skill);
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(detail::isFinishing);
        shadowOf(skill).callOnActivityResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        await(() -> logs.getAdapter().getItemCount() == 1);
    }

    private static String text(RecyclerView logs, int position) {
        // Lays the list out first so the row at the position is bound before its text is read.
        clickRow(logs, -1);
        return ((TextView) logs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.log_description))
                .getText().toString();
    }

    @Test
    public void showsWhyTheSignOffCameBackAndSendsItAgain() {
        // As leader, activity 502's sign-off is sent back with a note, which the participant's
        // screen must then show.
        ParticipantHomeTest.login("leader", "Leader123");
        ActivityAwardLeaderSignoffResponse back = new ActivityAwardLeaderSignoffResponse();
        back.setIsApproved(false);
        back.setNote("Please add the assessor's report");
        send(ApiClient.getInstance().createService(ActivityWorkflowService.class).submitAwardLeaderSignoff(502L, back, null));

        ParticipantActivity home = ParticipantHomeTest.openHome();
        RecyclerView list = home.getCurrentFragment().requireView().findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 5);
        clickSection(list, "Service: Food bank volunteering");
        choose(1);
        DetailActivity info = follow(home);
        TextView note = info.findViewById(R.id.rejection_note);
        await(() -> note.getText().toString().equals("Please add the assessor's report"));
        ((EditText) info.findViewById(R.id.rejection_input)).setText("Report added");
        info.findViewById(R.id.rejection_send).performClick();
        await(info::isFinishing);
        // After the resend, activity 502 is in LEADER_SIGNOFF.
        assertEquals("LEADER_SIGNOFF", activity(502).getActivityState().getValue());
    }

    /** The award's sign-off, with the personal reflection, waits until every section is complete. */
    @Test
    public void asksForTheAwardsSignOffOnceEverySectionIsComplete() {
        // participant2 still has an open section, so the first request only shows which one and
        // the screen stays open.
        ParticipantActivity home = ParticipantHomeTest.openHome("participant2", "Particip234");
        shadowOf(home).clickMenuItem(R.id.action_request_award_signoff);
        DetailActivity request = follow(home);
        ((EditText) request.findViewById(R.id.rejection_reflection)).setText("I learnt to keep going");
        request.findViewById(R.id.rejection_send).performClick();
        await(() -> ParticipantEvidenceTest.shown(request, "Still open: Skill: Guitar"));

        // As leader3, activity 506 is signed off through the API; participant2 then logs back in
        // so the repeated request is theirs, and award 13 reaches LEADER_SIGNOFF.
        ParticipantHomeTest.login("leader3", "Leader345");
        ActivityAwardLeaderSignoffResponse signOff = new ActivityAwardLeaderSignoffResponse();
        signOff.setIsApproved(true);
        send(ApiClient.getInstance().createService(ActivityWorkflowService.class).submitAwardLeaderSignoff(506L, signOff, null));
        ParticipantHomeTest.login("participant2", "Particip234");
        request.findViewById(R.id.rejection_send).performClick();
        await(request::isFinishing);
        assertEquals("LEADER_SIGNOFF", send(ApiClient.getInstance().createService(AwardsApi.class)
                .getAward(13L, null, null, null)).value.getAwardState().getValue());
    }
}
