package org.dradera.dofeparticipant.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.activity.ParticipantActivity;
import org.dradera.dofeparticipant.activity.ParticipantHomeTest;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.ActivityLog;
import org.dradera.dofeparticipant.api.service.ActivityLogService;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.ActivityAwardLeaderSignoffResponse;
import org.dradera.dofeparticipant.api.service.ActivityWorkflowService;
import org.dradera.dofeparticipant.api.service.AwardsApi;

/** P4, P5, P13, P14: the participant's activities. */
public class ParticipantActivitiesTest extends ServerTest {

    static ActivityData activity(long id) {
        Award award = send(ApiClient.getInstance().createService(AwardsApi.class).getAward(1L, null, null, null)).value;
        return award.getActivities().stream().filter(a -> a.getId() == id).findFirst().get();
    }

    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        if (position >= 0) list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The home's row of the section (the rows follow the sections' last change). */
    static View section(RecyclerView list, String title) {
        clickRow(list, -1);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.aj_pt_title)).getText().toString().equals(title)) {
                return row;
            }
        }
        throw new AssertionError(title);
    }

    static void clickSection(RecyclerView list, String title) {
        section(list, title).performClick();
    }

    static DetailActivity follow(Activity from) {
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void setsUpTheWaitingActivityWithAnAssessor() {
        ParticipantActivity home = ParticipantHomeTest.openHome();
        RecyclerView list = home.getCurrentFragment().requireView().findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 5);
        clickSection(list, "Skill");
        DetailActivity form = follow(home);
        form.findViewById(R.id.activity_text_category).performClick();
        Intent pick = shadowOf(form).peekNextStartedActivity();
        DetailActivity categories = follow(form);
        ListView rows = (ListView) categories.getCurrentFragment().requireView();
        await(() -> rows.getAdapter() != null);
        shadowOf(rows).performItemClick(0);
        shadowOf(form).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        ((EditText) form.findViewById(R.id.activity_edit_target)).setText("Play five songs");
        await(() -> ((AddNewActivityFragment) form.getCurrentFragment()).assessorDetails.getAssessorOptionId() != null);
        shadowOf(form).clickMenuItem(R.id.action_submit);
        await(form::isFinishing);
        assertEquals(10, shadowOf(form).getResultCode());
        assertEquals("APPROVAL", activity(507).getActivityState().getValue());
    }

    /** This build shows logs read-only (no menu); the edit and delete screens are driven directly. */
    @Test
    public void viewsEditsAndDeletesALog() {
        ParticipantHomeTest.openHome();
        ActivityLogService logs = ApiClient.getInstance().createService(ActivityLogService.class);
        ActivityData swim = activity(503);
        ActivityLog log = send(logs.getActivityLogs(503L)).value.get(0);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();

        DetailActivity.start(launcher, AddPostFragment.class, AddPostFragment.newArguments(swim, log));
        DetailActivity edit = follow(launcher);
        ((EditText) edit.findViewById(R.id.post_edit_description)).setText("Club session, 50 lengths");
        shadowOf(edit).clickMenuItem(R.id.action_submit);
        await(edit::isFinishing);
        assertEquals(12, shadowOf(edit).getResultCode());
        log = send(logs.getActivityLogs(503L)).value.get(0);
        assertEquals("Club session, 50 lengths", log.getDescription());

        DetailActivity.start(launcher, PostDetailFragment.class, PostDetailFragment.newArguments(swim, log, null));
        DetailActivity detail = follow(launcher);
        assertEquals("Club session, 50 lengths", ((TextView) detail.findViewById(R.id.post_detail_content)).getText().toString());
        ((PostDetailFragment) detail.getCurrentFragment()).onPositiveButtonClicked(0);
        await(detail::isFinishing);
        assertEquals(10, shadowOf(detail).getResultCode());
        assertEquals(1, send(logs.getActivityLogs(503L)).value.size());
    }

    /** Nothing opens this screen in this build: it is started as the returned item's note would. */
    @Test
    public void showsWhyTheSignOffCameBackAndSendsItAgain() {
        ParticipantHomeTest.login("leader", "Leader123");
        ActivityAwardLeaderSignoffResponse back = new ActivityAwardLeaderSignoffResponse();
        back.setIsApproved(false);
        back.setNote("Please add the assessor's report");
        send(ApiClient.getInstance().createService(ActivityWorkflowService.class).submitAwardLeaderSignoff(502L, back, null));
        ParticipantHomeTest.openHome();

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        DetailActivity.start(launcher, RejectionInfoFragment.class, RejectionInfoFragment.newArguments(0,
                RejectionInfoFragment.ReturnType.ACTIVITY_SIGNOFF, activity(502).getActivitySection(), 502));
        DetailActivity info = follow(launcher);
        TextView note = info.findViewById(R.id.rejection_note);
        await(() -> note.getText().toString().equals("Please add the assessor's report"));
        ((EditText) info.findViewById(R.id.rejection_input)).setText("Report added");
        info.findViewById(R.id.rejection_send).performClick();
        await(info::isFinishing);
        assertEquals("LEADER_SIGNOFF", activity(502).getActivityState().getValue());

        // the award's sign-off, with the personal reflection
        DetailActivity.start(launcher, RejectionInfoFragment.class, RejectionInfoFragment.newArguments(-1,
                RejectionInfoFragment.ReturnType.AWARD_SIGNOFF, null, 1));
        DetailActivity award = follow(launcher);
        ((EditText) award.findViewById(R.id.rejection_reflection)).setText("I learnt to keep going");
        award.findViewById(R.id.rejection_send).performClick();
        await(award::isFinishing);
        assertEquals("LEADER_SIGNOFF", send(ApiClient.getInstance().createService(AwardsApi.class)
                .getAward(1L, null, null, null)).value.getAwardState().getValue());
    }
}
