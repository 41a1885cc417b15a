package com.ralrirel.christmascarolslyrics;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric with the stream URL given as -Dstream.url, and prints each
 * status posted on the bus and the notification's title and actions as they come, for a few
 * seconds. Plain `mvn test` skips it: `mvn -q test -Dtest=RadioRunner -Dstream.url=URL`.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioRunner {
    @Test
    public void run() {
        Host host = new Host();
        host.start(System.getProperty("stream.url"));
        Notification shown = null;
        for (int tick = 0, printed = 0; tick < 100; tick++, host.deliverStarted()) {
            while (printed < host.statuses.size()) {
                System.out.println(host.statuses.get(printed++));
            }
            if (host.notification() != shown) {
                shown = host.notification();
                StringBuilder line = new StringBuilder("notification: ").append(shown.extras.getCharSequence(Notification.EXTRA_TITLE));
                for (Notification.Action action : shown.actions) {
                    line.append(" [").append(action.title).append(']');
                }
                System.out.println(line);
            }
        }
        host.close();
    }
}
