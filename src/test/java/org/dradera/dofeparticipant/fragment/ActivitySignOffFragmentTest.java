/*
 * Drives activity 503 end to end against the test server, from the participant's home list to its
 * sign-off request. It first sends the activity to its assessor with a note and waits until the
 * server state is ASSESSMENT and the row reads "With assessor". The same row then opens
 * ActivitySignOffFragment, whose send button first refuses without a scanned page. After a cached
 * file is given to it through onActivityResult, the send finishes the screen with result code 40
 * and moves the activity to LEADER_SIGNOFF.
 */
package org.dradera.dofeparticipant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.activity.ParticipantActivity;
import org.dradera.dofeparticipant.activity.ParticipantHomeTest;
import org.dradera.dofeparticipant.activity.base.DetailActivity;

/** P5, P13: a finished activity goes to its assessor, then the assessor's scanned report to sign-off. */
public class ActivitySignOffFragmentTest extends ServerTest {

    @Test
    public void participantSendsTheActivityToTheAssessorThenTheScannedReport() throws Exception {
        ParticipantActivity home = ParticipantHomeTest.openHome();
        RecyclerView list = home.getCurrentFragment().requireView().findViewById(R.id.recycler);
        // Five rows must be present before any click, since the section rows come from the
        // server's answer.
        await(() -> list.getAdapter().getItemCount() == 5);
        ParticipantActivitiesTest.clickSection(list, "Physical recreation: Swimming");
        // Picks the second entry of the row's list dialog; the dialog read next carries the
        // note-for-assessor field.
        ParticipantActivitiesTest.choose(1);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.note_for_assessor)).setText("40 lengths without stopping");
        dialog.findViewById(R.id.btn_send).performClick();
        // Checked both on the server and on the home row, so the state change and the list's
        // refresh are each covered.
        await(() -> "ASSESSMENT".equals(ParticipantActivitiesTest.activity(503).getActivityState().getValue()));
        await(() -> ((TextView) ParticipantActivitiesTest.section(list, "Physical recreation: Swimming")
                .findViewById(R.id.aj_pt_date)).getText().toString().equals("With assessor"));

        // the assessed activity's row opens its sign-off request
        ParticipantActivitiesTest.clickSection(list, "Physical recreation: Swimming");
        DetailActivity host = ParticipantActivitiesTest.follow(home);
        ActivitySignOffFragment screen = (ActivitySignOffFragment) host.getCurrentFragment();
        ((EditText) host.findViewById(R.id.signoff_note)).setText("Report of my swimming coach");

        // no scanned page yet: the screen asks for one
        host.findViewById(R.id.signoff_btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Collects every view in the window showing the scan-required text; a non-empty result
        // proves the prompt appeared instead of a send.
        ArrayList<View> shown = new ArrayList<>();
        host.getWindow().getDecorView().findViewsWithText(shown, host.getString(R.string.snackbar_aj_scan_required),
                View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());

        // Writes a real three-byte file into the cache so the Uri handed to the screen points at
        // an existing, non-empty file.
        File page = new File(App.getContext().getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Gives the screen a result for request code 101 carrying the file's Uri, as a picker
        // would return it, so the next send has a page attached.
        screen.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(page)));
        host.findViewById(R.id.signoff_btn_send).performClick();
        await(host::isFinishing);

        assertEquals(40, shadowOf(host).getResultCode());
        assertEquals("LEADER_SIGNOFF", ParticipantActivitiesTest.activity(503).getActivityState().getValue());
    }
}
