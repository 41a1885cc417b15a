/*
 * Runs the app's playback path inside Robolectric for the tests. The constructor clears the static
 * player state and subscribes to the bus. createService builds RadioService and registers its
 * binder, so the bindService done by RadioServiceManager.connect reaches it. launch then builds
 * MainActivity with the stream URI. Robolectric queues service starts without running them, so
 * deliverStarted replays them into onStartCommand. idle advances the main looper and also sleeps
 * in real time, so both posted callbacks and background stream-reading threads make progress.
 */
package com.ralrirel.christmascarolslyrics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ralrirel.christmascarolslyrics.player.RadioService;
import com.ralrirel.christmascarolslyrics.player.RadioServiceManager;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import state.PlayerState;

/**
 * The host's part of a run, for the tests and RadioRunner: creates RadioService and hands its binder
 * to bindService, launches MainActivity, delivers started intents, idles the main looper, records
 * the statuses posted on the bus, and serves a live stream on 127.0.0.1.
 */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Statuses are appended on whatever thread posts them and read by await in a loop, hence the
     * copy-on-write list.
     */
    public final List<String> statuses = new CopyOnWriteArrayList<>();
    public RadioService service;
    private HttpServer server;

    public Host() {
        // a new process
        RadioServiceManager.service = null;
        PlayerState.instance.currentItem = null;
        PlayerState.instance.radioActive = false;
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus delivers every posted String here, so any string event the app posts ends up in
     * statuses, in posting order.
     */
    @Subscribe
    public void onStatus(String status) {
        statuses.add(status);
    }

    public RadioService start(String streamUrl) {
        createService();
        launch(streamUrl);
        return service;
    }

    public RadioService createService() {
        service = Robolectric.setupService(RadioService.class);
        // Without this, Robolectric would answer bindService for RadioService with no binder, and
        // RadioServiceManager would never see this service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), service.onBind(null));
        return service;
    }

    public void launch(String streamUrl) {
        Intent intent = new Intent(app, MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, streamUrl == null ? intent : intent.setData(Uri.parse(streamUrl))).setup();
        idle(50);
    }

    public void deliverStarted() {
        // Draining the queue repeatedly also covers starts that an earlier onStartCommand
        // triggers. The flags are 0 and the start ID is always 1.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(intent, 0, 1);
        }
        idle(50);
    }

    public Notification notification() {
        return shadowOf(service).getLastForegroundNotification();
    }

    public void idle(long millis) {
        // Each round advances the looper clock by 10 ms and sleeps 10 ms, so looper time and wall
        // time stay roughly in step. A call of idle(50) gives about five rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Idles until the status has been posted count times, for 5 seconds at most. */
    public void await(String status, int count) {
        // Counts only the given status, so count 2 waits for the second PLAYING after a resume.
        // The loop throws after 251 idle(10) calls.
        for (int tick = 0; statuses.stream().filter(status::equals).count() < count; idle(10)) {
            if (tick++ > 250) {
                throw new AssertionError("no " + status + " in " + statuses);
            }
        }
    }

    /** Sends a little every 50 ms, for 30 seconds at most. */
    public String liveStream(String path) throws IOException {
        // Port 0 lets the system choose a free port, which is read back for the returned URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each connection its own thread, so a slow 30-second response never
        // blocks a second request.
        server.setExecutor(Executors.newCachedThreadPool());
        // The "/" context matches every path, so path only shapes the URL the service sees (for
        // example, the ".mp3" suffix).
        server.createContext("/", exchange -> {
            // Length 0 means chunked transfer with no end announced, so the stream looks live. 600
            // writes 50 ms apart take 30 seconds.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 600; i++, Thread.sleep(50)) {
                    out.write(new byte[512]);
                    out.flush();
                }
            } catch (IOException | InterruptedException e) {
                // the player closed the stream
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void close() {
        EventBus.getDefault().unregister(this);
        if (server != null) {
            // Stop delay 0 closes at once without waiting for the open exchanges to finish.
            server.stop(0);
        }
    }
}
