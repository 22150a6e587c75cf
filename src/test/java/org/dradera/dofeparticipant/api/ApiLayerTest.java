/*
 * Tests the API layer below the screens against the server: ApiClient's services, LocalStore's
 * session and selected organization, and AppEnvironment's custom URL. Calls go through send, whose
 * Outcome exposes value and error. Failures are therefore checked through the error's user
 * message, not through exceptions. authenticate and overview wrap the two services used, and
 * totalCount sums group counts so that two organizations' overviews can be told apart.
 */
package org.dradera.dofeparticipant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.AppEnvironment;
import org.dradera.dofeparticipant.ServerTest;
import org.dradera.dofeparticipant.api.model.AuthenticateResponse;
import org.dradera.dofeparticipant.api.model.LoginData;
import org.dradera.dofeparticipant.api.model.TaskCountGroupWrapper;
import org.dradera.dofeparticipant.api.service.AuthenticationService;
import org.dradera.dofeparticipant.api.service.TaskService;
import org.dradera.dofeparticipant.persistence.LocalStore;
import org.junit.Test;

import java.util.List;

public class ApiLayerTest extends ServerTest {

    private static Outcome<AuthenticateResponse> authenticate(String password) {
        // Always authenticates as leader; only the password varies.
        return send(ApiClient.getInstance().createService(AuthenticationService.class)
                .authenticate(new LoginData().username("leader").password(password), null));
    }

    private static Outcome<List<TaskCountGroupWrapper>> overview() {
        return send(ApiClient.getInstance().createService(TaskService.class).getTaskOverview(null, null));
    }

    private static int totalCount(List<TaskCountGroupWrapper> groups) {
        // Sums getCount over every group and ignores blocked counts. An empty list gives 0.
        int total = 0;
        for (TaskCountGroupWrapper group : groups) {
            total += group.getCount();
        }
        return total;
    }

    @Test
    public void wrongPasswordReachesOnErrorWithTheServersMessage() {
        Outcome<AuthenticateResponse> outcome = authenticate("wrong");

        // A refused login must give no value and an error carrying the server's message.
        assertNull(outcome.value);
        assertEquals("Invalid username or password", outcome.error.getUserMessage());
    }

    @Test
    public void sessionAndSelectedOrganizationSurviveInLocalStore() {
        AuthenticateResponse response = authenticate("Leader123").value;
        // The session is built from the authentication response. LocalStore then answers the
        // token, person id and organization from it.
        LocalStore.getInstance().setUserSession(new UserSession(response));

        UserSession session = LocalStore.getInstance().getUserSession();
        assertEquals(response.getAccessToken(), session.getAccessToken());
        assertEquals(response.getPersonId(), LocalStore.getInstance().getPersonId());
        // Until one is chosen, the session's first organization is the selected one.
        Long first = response.getOrganizations().get(0).getId();
        Long second = response.getOrganizations().get(1).getId();
        assertEquals(first, LocalStore.getInstance().getOrganizationId());
        LocalStore.getInstance().setSelectedOrganizationId(second);
        assertEquals(second, LocalStore.getInstance().getOrganizationId());

        // Clearing the session must also clear the selected organization, so getOrganizationId
        // returns null.
        LocalStore.getInstance().setUserSession(null);
        assertNull(LocalStore.getInstance().getUserSession());
        assertNull(LocalStore.getInstance().getOrganizationId());
    }

    @Test
    public void apiClientCarriesTheSessionAndTheSelectedOrganization() {
        // Starts without a session, so the first request carries no token.
        LocalStore.getInstance().setUserSession(null);
        // Without a session's token the server refuses.
        assertNotNull(overview().error);

        AuthenticateResponse response = authenticate("Leader123").value;
        LocalStore.getInstance().setUserSession(new UserSession(response));
        // The organization is set on the client, not in LocalStore, so each overview reflects the
        // id set just before it.
        ApiClient.getInstance().setOrganizationId(response.getOrganizations().get(0).getId());
        List<TaskCountGroupWrapper> first = overview().value;
        ApiClient.getInstance().setOrganizationId(response.getOrganizations().get(1).getId());
        List<TaskCountGroupWrapper> second = overview().value;

        assertNotNull(first);
        // The totals must differ. With equal totals, the test could not show that the organization
        // was sent.
        assertNotEquals(totalCount(first), totalCount(second));
    }

    @Test
    public void unreachableServerReachesOnErrorWithTheConnectionMessage() {
        // Points CUSTOM at a loopback address where no server answers, so the request fails at
        // connection time.
        AppEnvironment.CUSTOM.setUrl("http://127.0.0.1:9/");

        ApiError error = overview().error;

        assertEquals(App.getContext().getString(R.string.error_connection), error.getUserMessage());
    }

    @Test
    public void customEnvironmentRejectsWhatIsNoUrl() {
        // setUrl checks its argument and throws IllegalArgumentException for text that is not a
        // URL.
        assertThrows(IllegalArgumentException.class, () -> AppEnvironment.CUSTOM.setUrl("not a url"));
    }
}
