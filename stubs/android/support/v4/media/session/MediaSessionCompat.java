package android.support.v4.media.session;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the support library's MediaSessionCompat (shrunk build), over the framework
 * MediaSession: a, the session; b, its controller; c, its activation listeners. Robolectric has no
 * media session service to route transport controls, so the callback set with b() gets them
 * in-process.
 */
public class MediaSessionCompat {
    static final Map<MediaController.TransportControls, a_2> callbacks = new WeakHashMap<>();

    public final MediaSessionImplApi21 a;
    public final MediaControllerCompat b;
    public final List<g_2> c = new ArrayList<>();

    public MediaSessionCompat(Context context, String tag) {
        MediaSession session = new MediaSession(context, tag);
        a = new MediaSessionImplApi21(session);
        b = new MediaControllerCompat(new MediaController(context, session.getSessionToken()));
    }

    /** The handler is not used: the callback is called in-process. */
    public void b(a_2 callback, Handler handler) {
        callbacks.put(b.a.a.getTransportControls(), callback);
    }

    /** The session's callback: c, d and e are pause, play and stop. */
    public abstract static class a_2 {
        public void c() {
        }

        public void d() {
        }

        public void e() {
        }
    }

    public interface g_2 {
        void a();
    }

    public static class MediaSessionImplApi21 {
        public final MediaSession a;

        MediaSessionImplApi21(MediaSession session) {
            a = session;
        }

        public void b(boolean active) {
            a.setActive(active);
        }

        public void g(MediaMetadataCompat metadata) {
            MediaMetadata.Builder builder = new MediaMetadata.Builder();
            for (String key : metadata.a.keySet()) {
                builder.putString(key, metadata.a.getString(key));
            }
            a.setMetadata(builder.build());
        }

        public void a() {
            a.release();
        }
    }
}
