package org.dradera.dofeparticipant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.activity.base.DetailActivity;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.service.AwardsApi;
import org.dradera.dofeparticipant.presenter.LoginPresenter;
import org.dradera.dofeparticipant.presenter.view.SimpleActionView;

public class ActivitySignOffFragmentTest extends ServerTest {

    private static ActivityData activity(long id) {
        Award award = send(ApiClient.getInstance().createService(AwardsApi.class).getAward(1L, null, null, null)).value;
        return award.getActivities().stream().filter(a -> a.getId() == id).findFirst().get();
    }

    @Test
    public void participantSendsTheScannedReportAndTheSectionGoesToSignOff() throws Exception {
        boolean[] loggedIn = new boolean[1];
        LoginPresenter login = new LoginPresenter();
        login.attachView(new SimpleActionView() {
            @Override public void onCancel() { loggedIn[0] = true; }
            @Override public void showTitle(String title) { throw new AssertionError(title); }
        });
        login.login("participant", "Particip123");
        await(() -> loggedIn[0]);

        // the page thumbnails load through Picasso, whose provider the host creates only on demand
        Robolectric.setupContentProvider(PicassoProvider.class, "picasso");
        Bundle args = AbstractSignOffViewModelBaseFragment.newArguments(503L);
        args.putSerializable("ARG_ACTIVITY_DATA", activity(503));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        DetailActivity.start(launcher, ActivitySignOffFragment.class, args);
        Activity host = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ActivitySignOffFragment screen = (ActivitySignOffFragment) ((DetailActivity) host).getCurrentFragment();
        ((EditText) host.findViewById(R.id.signoff_note)).setText("Report of my swimming coach");

        // no scanned page yet: the screen asks for one
        host.findViewById(R.id.signoff_btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<>();
        host.getWindow().getDecorView().findViewsWithText(shown, host.getString(R.string.snackbar_aj_scan_required),
                View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());

        File page = new File(App.getContext().getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(new byte[]{1, 2, 3});
        }
        screen.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(page)));
        host.findViewById(R.id.signoff_btn_send).performClick();
        await(host::isFinishing);

        assertEquals(40, shadowOf(host).getResultCode());
        assertEquals("LEADER_SIGNOFF", activity(503).getActivityState().getValue());
    }
}
