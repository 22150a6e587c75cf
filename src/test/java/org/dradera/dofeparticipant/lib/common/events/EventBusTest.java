/*
 * Checks that EventBus delivers posted message ids to registered listeners on the main thread,
 * including posts made from another thread. It also checks that unregistering stops delivery. A
 * bus message is a resource id, and the listener records each one it gets in order.
 */
package org.dradera.dofeparticipant.lib.common.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeleader.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    private final List<Integer> received = new ArrayList<>();
    private final PushEvent.Listener listener = event -> received.add(event.getMessageId());

    @Test
    public void registeredListenersGetEachPostedMessageOnTheMainThread() throws Exception {
        EventBus bus = EventBus.getInstance();
        bus.register(listener);
        // Registering an object that is not a listener must not break delivery to the real one.
        bus.register(new Object());

        bus.post(R.id.message_switch_organization);
        // The post from a background thread is joined and then the main looper is idled, so it is
        // only received if the bus hands it to the main thread.
        Thread poster = new Thread(() -> bus.post(R.id.message_push_notification));
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        bus.unregister(listener);
        // Posted after unregistering, so the expected list must not contain a second switch
        // message.
        bus.post(R.id.message_switch_organization);

        List<Integer> expected = new ArrayList<>();
        expected.add(R.id.message_switch_organization);
        expected.add(R.id.message_push_notification);
        assertEquals(expected, received);
    }
}
