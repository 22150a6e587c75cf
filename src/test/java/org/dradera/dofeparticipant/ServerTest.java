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
import org.dradera.dofeparticipant.api.ApiError;

import java.util.function.BooleanSupplier;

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
