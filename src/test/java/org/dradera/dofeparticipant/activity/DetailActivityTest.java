/*
 * Checks that a fragment hosted in DetailActivity gets the result of a DetailActivity it started
 * for a result. StarterFragment records what onActivityResult delivers, and EchoFragment returns
 * its ECHO argument as the result and finishes at once. Robolectric shadows carry the started
 * intent into a built activity and hand the finished one's result back to the host.
 */
package org.dradera.dofeparticipant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import org.dradera.dofeparticipant.activity.base.ActivityConfig;
import org.dradera.dofeparticipant.activity.base.DetailActivity;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** Records the result it gets. */
    public static class StarterFragment extends Fragment {
        int requestCode;
        int resultCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /** Answers with its "ECHO" argument and closes. */
    public static class EchoFragment extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Because it finishes during onCreate, setup ends with the result already set.
            requireActivity().setResult(Activity.RESULT_OK,
                    new Intent().putExtra("ECHO", requireArguments().getString("ECHO")));
            requireActivity().finish();
        }
    }

    @Test
    public void hostedFragmentsResultReachesTheFragmentThatStartedIt() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // without a result target it is a plain start
        DetailActivity.start(launcher, StarterFragment.class, null);
        // The intent the launcher started becomes a real DetailActivity whose current fragment is
        // the StarterFragment.
        DetailActivity host = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        StarterFragment starter = (StarterFragment) host.getCurrentFragment();

        Bundle args = new Bundle();
        args.putString("ECHO", "hello");
        // Request code 7 and the starter as target, which the assertions below expect to reach the
        // starter.
        DetailActivity.start(host, EchoFragment.class, args,
                new ActivityConfig.Builder().setRequestCode(7).setResultTarget(starter).build());
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        Activity detail = Robolectric.buildActivity(DetailActivity.class, started.intent).setup().get();
        assertTrue(detail.isFinishing());
        // Robolectric sends no result by itself, so receiveResult hands the detail's code and
        // intent to the host, which must pass them on to the starter.
        shadowOf(host).receiveResult(started.intent, shadowOf(detail).getResultCode(),
                shadowOf(detail).getResultIntent());

        assertEquals(7, starter.requestCode);
        assertEquals(Activity.RESULT_OK, starter.resultCode);
        assertEquals("hello", starter.data.getStringExtra("ECHO"));
    }
}
