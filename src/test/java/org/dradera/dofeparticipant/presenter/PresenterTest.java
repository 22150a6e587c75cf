/*
 * Exercises presenters against the test server, each attached to a small view that records what
 * the presenter shows or reports. The presenters cover login, paged journey loading, reattaching
 * to loaded data, residential project sign-off with photo uploads and password change. A test logs
 * in first through the login helper, attaches a view, starts the presenter, and polls the view's
 * fields until the asynchronous result arrives. It then checks the server's state through API
 * calls.
 */
package org.dradera.dofeparticipant.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.adapter.PhotoItem;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.AjEvent;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.api.model.ResidentialProjectApprovalResponse;
import org.dradera.dofeparticipant.api.model.TaskCountGroupWrapper;
import org.dradera.dofeparticipant.api.service.AwardFileService;
import org.dradera.dofeparticipant.api.service.ResidentialProjectService;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.dradera.dofeparticipant.presenter.view.ErrorView;
import org.dradera.dofeparticipant.presenter.view.GenericResultView;
import org.dradera.dofeparticipant.presenter.view.ItemView;
import org.dradera.dofeparticipant.presenter.view.SimpleActionView;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PresenterTest extends ServerTest {

    /** Records what a list or content presenter shows. */
    static class Recorder<T> implements ItemView<T> {
        /**
         * showData and showItem both append here, so each load shows up as one entry.
         */
        final List<T> shown = new ArrayList<>();
        /**
         * Counts only the calls that turned busy on, so zero means no load was started.
         */
        int busy;

        @Override public void showData(T data) { shown.add(data); }
        @Override public void showItem(T item) { shown.add(item); }
        @Override public void setBusy(boolean isBusy) { busy += isBusy ? 1 : 0; }
        @Override public void showLoadError(String error) { throw new AssertionError(error); }
    }

    /** Logs in through LoginPresenter; the message shown, or null once logged in. */
    private static String login(String user, String password) {
        // outcome[0] marks that the presenter answered, and outcome[1] holds the error title,
        // which stays null when login succeeds.
        String[] outcome = new String[2];
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(new SimpleActionView() {
            @Override public void onActionSucceeded() { outcome[0] = "done"; }
            @Override public void showActionError(String title) { outcome[0] = "done"; outcome[1] = title; }
        });
        presenter.login(user, password);
        await(() -> outcome[0] != null);
        return outcome[1];
    }

    @Test
    public void loginKeepsTheSessionAndShowsTheServersMessageOnAWrongPassword() {
        // Clearing the session first shows that a rejected login stores none.
        LocalStore.getInstance().setUserSession(null);
        assertEquals("Invalid username or password", login("leader", "wrong"));
        assertNull(LocalStore.getInstance().getUserSession());

        assertNull(login("leader", "Leader123"));
        assertEquals(101L, (long) LocalStore.getInstance().getUserSession().getPersonId());
        // A successful login leaves the API client on the same organization the local store holds.
        assertEquals(LocalStore.getInstance().getOrganizationId(), ApiClient.getInstance().getOrganizationId());
    }

    @Test
    public void aShortPageEndsTheListAndEachPageStartsAfterTheLast() {
        login("leader", "Leader123");
        ApiClient.getInstance().setOrganizationId(11L);
        // Organization 11 has 5 journeys: pages of 2, 2 and 1.
        AjEventListPresenter presenter = new AjEventListPresenter() {
            // A page size of 2 splits organization 11's five journeys into pages of 2, 2 and 1;
            // the third page, being short, marks the end.
            @Override protected int getPageSize() { return 2; }
        };
        Recorder<List<AjEvent>> view = new Recorder<>();
        presenter.attachView(view);
        Set<Long> ids = new HashSet<>();
        for (int page = 1; page <= 3; page++) {
            // Attaching the view loads page 1 by itself; only later pages need loadNextPage.
            if (page > 1) {
                presenter.loadNextPage();
            }
            // Copied into a local so the lambda gets an effectively final value.
            int expected = page;
            await(() -> view.shown.size() == expected);
            for (AjEvent event : view.shown.get(page - 1)) {
                // HashSet.add returns false on a repeat, so a page that overlaps the previous one
                // fails here.
                assertTrue(ids.add(event.getId()));
            }
            assertEquals(page == 3, presenter.isEndReached());
        }
        assertEquals(5, ids.size());
    }

    @Test
    public void reattachedViewGetsTheLoadedDataWithoutANewRequest() {
        login("leader", "Leader123");
        TodoListPresenter presenter = new TodoListPresenter();
        Recorder<List<TaskCountGroupWrapper>> first = new Recorder<>();
        presenter.attachView(first);
        await(() -> !first.shown.isEmpty());

        Recorder<List<TaskCountGroupWrapper>> second = new Recorder<>();
        presenter.attachView(second);
        assertSame(first.shown.get(0), second.shown.get(0));
        // The second view gets the same list object and busy never turns on, so no new request was
        // made.
        assertEquals(0, second.busy);
    }

    @Test
    public void rpSignOffSendsTheUrlsOnceEveryPhotoIsUploaded() throws IOException {
        login("leader", "Leader123");
        ResidentialProjectApprovalResponse approval = new ResidentialProjectApprovalResponse();
        approval.setApproved(true);
        // Approves residential project 551 as the leader first, so it can then be signed off.
        send(ApiClient.getInstance().createService(ResidentialProjectService.class).approveResidentialProject(551L, approval));
        AwardFileService files = ApiClient.getInstance().createService(AwardFileService.class);
        // Number of files the server lists for id 6 before the upload, used to count the new ones.
        int filesBefore = send(files.getAwardFiles(6L, null, null, null, null, null, null, null, null)).value.size();

        List<PhotoItem> photos = new ArrayList<>();
        for (String name : Arrays.asList("page1.png", "page2.png")) {
            File file = new File(App.getContext().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(name.getBytes());
            }
            photos.add(new PhotoItem(Uri.fromFile(file)));
        }
        // The "add photo" entry has no file and is not uploaded.
        photos.add(new PhotoItem((String) null));
        ResidentialProject[] result = new ResidentialProject[1];
        ResidentialProjectSignoffLoader presenter = new ResidentialProjectSignoffLoader();
        presenter.attachView(new GenericResultView<ResidentialProject>() {
            @Override public void showResult(ResidentialProject project) { result[0] = project; }
            @Override public void setSaving(boolean saving) { }
            @Override public void showMessage(String text) { throw new AssertionError(text); }
        });
        presenter.uploadPhotos(551L, photos, "Both pages of the report");
        // Uploads both pages and then sends the note; the view's result only arrives after the
        // sign-off, so the wait covers the whole chain.
        await(() -> result[0] != null);

        assertEquals("LEADER_SIGNOFF", result[0].getState().getValue());
        // Exactly two new files confirms that the entry with no file was skipped.
        assertEquals(filesBefore + 2, send(files.getAwardFiles(6L, null, null, null, null, null, null, null, null)).value.size());
    }

    @Test
    public void passwordChangeNeedsTheCurrentPasswordAndAStrongNewOne() {
        login("leader2", "Leader234");
        String[] outcome = new String[1];
        PasswordChangePresenter presenter = new PasswordChangePresenter();
        presenter.attachView(new ErrorView() {
            @Override public void showPasswordChanged() { outcome[0] = "changed"; }
            @Override public void showApiError(ApiError error) { outcome[0] = error.getErrorCode(); }
        });
        // Each row holds the current password, the new one and the expected outcome: too short, no
        // digits, wrong current password, and then a valid change.
        String[][] cases = {{"Leader234", "short1A", "WEAK_PASSWORD"}, {"Leader234", "nodigitsHere", "WEAK_PASSWORD"},
                {"wrong", "Newpass123", "WRONG_PASSWORD"}, {"Leader234", "Newpass123", "changed"}};
        for (String[] c : cases) {
            // Reset before each case so the wait below only ends on this case's answer.
            outcome[0] = null;
            presenter.changePassword(102L, c[0], c[1]);
            await(() -> outcome[0] != null);
            // The new password is passed as the assertion message, so a failure names the case.
            assertEquals(c[1], c[2], outcome[0]);
        }
        // Logging in with the new password proves the change was stored on the server.
        assertNull(login("leader2", "Newpass123"));
    }
}
