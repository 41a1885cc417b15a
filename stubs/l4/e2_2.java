package l4;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.Surface;

import b6.k_2;
import b6.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import k5.a0_2;

/**
 * Stand-in for ExoPlayer's player of the shrunk build; this host has no audio device. d.y() reads
 * the item's URI through off the main thread; the listeners added with d.p() hear, on the main
 * looper, BUFFERING (2), READY (3) at the first bytes, ENDED (4) at the end, or an error and IDLE
 * (1). The position runs with SystemClock while playing and ready.
 */
public class e2_2 implements q_2 {
    public final Set<t1_2.e_2> g = new CopyOnWriteArraySet<>();
    public final Internal d = new Internal();
    public final Analytics h = new Analytics();
    public final Manager i = new Manager();
    public final FocusManager j = new FocusManager();
    public final g2_2 k = new g2_2();
    public final Manager l = new Manager();
    public final Manager m = new Manager();
    public AudioTrack o;
    public Surface q;
    public boolean B;
    public List<?> y = Collections.emptyList();
    public float volume = 1f;

    private final k_2 mainHandler = new k_2();
    private a0_2 source;
    private boolean playWhenReady;
    private int state = 1;
    private long positionMs;
    private long sinceMs;

    public e2_2(q_2.b_2 builder) {
    }

    /** Checks the application thread; every call comes on it here. */
    public void A() {
    }

    public boolean s() {
        return playWhenReady;
    }

    public void w(boolean playWhenReady) {
        positionMs = k();
        sinceMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
    }

    public long k() {
        return positionMs + (playWhenReady && state == 3 ? SystemClock.elapsedRealtime() - sinceMs : 0);
    }

    @Override
    public void d(int windowIndex, long positionMs) {
        this.positionMs = positionMs;
        sinceMs = SystemClock.elapsedRealtime();
    }

    @Override
    public int g() {
        return 0;
    }

    public void y(float volume) {
        this.volume = volume;
    }

    /** Sets the source and resets the position to 0. */
    public void v(a0_2 source) {
        this.source = source;
        positionMs = 0;
        sinceMs = SystemClock.elapsedRealtime();
    }

    public void z(boolean playWhenReady, int playerCommand, int reason) {
        w(playWhenReady && playerCommand != -1);
    }

    public static int t(boolean playWhenReady, int playerCommand) {
        return playWhenReady && playerCommand != 1 ? 2 : 1;
    }

    void setState(int state) {
        w(playWhenReady);
        this.state = state;
        for (n.c_2 holder : d.i.d) {
            ((t1_2.e_2) holder.a).L(state);
        }
    }

    /** The player's listeners and loading. */
    public class Internal {
        public final n i = new n();
        private volatile int load;
        private volatile InputStream stream;

        public void p(t1_2.e_2 listener) {
            i.d.add(new n.c_2(listener));
        }

        /** Prepares: BUFFERING, then the source is read off the main thread. */
        public void y() {
            int id = cancel();
            a0_2 loading = source;
            setState(2);
            new Thread(() -> read(id, loading)).start();
        }

        /** Stops loading: IDLE. */
        public void B(boolean reset, Object error) {
            cancel();
            setState(1);
        }

        /** Releases: loading stops and no more callbacks come. */
        public void z() {
            cancel();
        }

        private int cancel() {
            load++;
            close(stream);
            return load;
        }

        private void read(int id, a0_2 loading) {
            try (InputStream in = loading.b.a(loading.a.v.a)) {
                stream = in;
                byte[] buffer = new byte[8192];
                for (boolean first = true; id == load && in.read(buffer) != -1; first = false) {
                    if (first) {
                        post(id, () -> setState(3));
                    }
                }
                post(id, () -> setState(4));
            } catch (IOException e) {
                post(id, () -> {
                    for (n.c_2 holder : i.d) {
                        ((t1_2.e_2) holder.a).s(new p1_2());
                    }
                    setState(1);
                });
            }
        }

        private void post(int id, Runnable callback) {
            mainHandler.j(() -> {
                if (id == load) {
                    callback.run();
                }
            });
        }

        private void close(InputStream in) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static class Analytics {
        public final k_2 B = new k_2();
    }

    /** The service itself handles focus, headphones and its Wi-Fi lock. */
    public static class FocusManager {
        public Object c;

        /** The player command: 1 plays when ready, -1 does not play. */
        public int e(boolean playWhenReady, int playbackState) {
            return playWhenReady ? 1 : -1;
        }

        public void a() {
        }
    }

    /** The player's audio-becoming-noisy handling, and its wake and Wi-Fi locks. */
    public static class Manager {
        public boolean d;

        public void a() {
        }

        public void a(boolean enabled) {
        }
    }
}
