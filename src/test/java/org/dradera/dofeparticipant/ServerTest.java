package org.dradera.dofeparticipant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.dradera.dofeparticipant.api.ApiCallback;
import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.ApiError;
import org.dradera.dofeparticipant.api.model.ParticipantsFilter;
import org.dradera.dofeparticipant.service.filter.ParticipantsFilterManager;
import org.junit.After;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import retrofit2.Call;

import stubserver.StubServer;

/**
 * Runs the app against the replacement server, started afresh with its seed data for each test
 * class; the custom environment points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        AppEnvironment.CUSTOM.setUrl("http://127.0.0.1:" + server.getPort() + "/");
        AppEnvironment.setCurrent(AppEnvironment.CUSTOM);
        // What a new process would start with: the app's singletons outlive a test here.
        ApiClient.getInstance().setOrganizationId(null);
        ParticipantsFilterManager.getInstance().setFilter(new ParticipantsFilter(), false);
    }

    /**
     * Lets every call that the test started answer within it, so that no answer reaches the
     * screens of the next test.
     */
    @After
    public void finishCalls() throws Exception {
        awaitCalls();
    }

    /** Waits until every call has answered, and its answer has reached the screens. */
    protected static void awaitCalls() throws Exception {
        Field field = ApiClient.class.getDeclaredField("httpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(ApiClient.getInstance());
        await(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, where the calls' callbacks arrive, until the condition holds.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** What a call gave: its body, or the error that reached ApiCallback.onError. */
    protected static class Outcome<T> {
        public T value;
        public ApiError error;
        boolean done;
    }

    /** Sends the call as the presenters do, through ApiCallback, and waits for its outcome. */
    protected static <T> Outcome<T> send(Call<T> call) {
        Outcome<T> outcome = new Outcome<>();
        call.enqueue(new ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                outcome.value = result;
                outcome.done = true;
            }

            @Override
            public void onError(ApiError error) {
                outcome.error = error;
                outcome.done = true;
            }
        });
        await(() -> outcome.done);
        return outcome;
    }
}
