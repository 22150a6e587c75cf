/*
 * Opens a participant's home, switches to the journeys tab and checks its three row titles in
 * order. It then sets up the qualifying journey from its row and checks that journey's state on
 * the server. The set-up screen is built from the Intent the row click starts. Its result code and
 * Intent are passed back to the home by hand, because Robolectric does not deliver results between
 * activities built separately.
 */
package org.dradera.dofeparticipant.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.fragment.AjProgressFragment;

/**
 * P6: the participant's journeys tab lists the preparation row and the award's journeys; the
 * qualifying journey that waits for set-up is set up from its row and goes to the leader for
 * approval.
 */
public class ParticipantJourneysTest extends ServerTest {

    @Test
    public void journeysTabListsTheJourneysAndSetsUpTheWaitingOne() {
        ParticipantActivity home = ParticipantHomeTest.openHome();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_participant_aj);
        await(() -> home.getCurrentFragment() instanceof AjProgressFragment);
        RecyclerView list = home.getCurrentFragment().requireView().findViewById(R.id.recycler);
        // Three rows: the preparation row and two journeys.
        await(() -> list.getAdapter().getItemCount() == 3);
        // Exact 1000 by 3000 specs give the list a size, so all three rows bind and can be looked
        // up by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        assertEquals(home.getString(R.string.aj_item_preparation_and_training), title(list, 0));
        assertEquals(home.getString(R.string.aj_item_practice_journey), title(list, 1));
        assertEquals(home.getString(R.string.aj_item_qualy_journey), title(list, 2));

        // the waiting qualifying journey (SETUP) opens its set-up form
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // peek leaves the Intent in the queue, so getNextStartedActivity below still returns it.
        // The peeked Intent is kept to pair the result with its request.
        Intent open = shadowOf(home).peekNextStartedActivity();
        DetailActivity setup = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        setup.findViewById(R.id.add_aj_send).performClick();
        await(setup::isFinishing);
        // The set-up screen must finish with result code 30, and the same code is passed back to
        // the home.
        assertEquals(30, shadowOf(setup).getResultCode());
        shadowOf(home).receiveResult(open, 30, shadowOf(setup).getResultIntent());
        // The award's second journey, at index 1, must now be waiting for approval on the server.
        assertEquals("APPROVAL", send(ApiClient.getInstance().createService(AwardsApi.class)
                .getAward(1L, null, null, null)).value.getAdventurousJourneys().get(1).getState().getValue());
    }

    private static String title(RecyclerView list, int position) {
        // Reads a row's title text. The row must be bound, so the list must already be laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.aj_progress_title)).getText().toString();
    }
}
