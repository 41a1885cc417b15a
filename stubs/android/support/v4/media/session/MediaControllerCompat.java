package android.support.v4.media.session;

import android.media.session.MediaController;

/**
 * Stand-in for the support library's MediaControllerCompat of the shrunk build, over the
 * framework MediaController (a.a), and its transport controls d_2 with their per-API-level kinds
 * e_2, f_2, g_2 and h_2: a, b and c are pause, play and stop, delivered in-process to the
 * callback of the session that the controls belong to.
 */
public class MediaControllerCompat {
    public final MediaControllerImplApi21 a;

    MediaControllerCompat(MediaController controller) {
        a = new MediaControllerImplApi21(controller);
    }

    public static class MediaControllerImplApi21 {
        public final MediaController a;

        MediaControllerImplApi21(MediaController controller) {
            a = controller;
        }
    }

    public abstract static class d_2 {
        final MediaController.TransportControls controls;

        d_2(MediaController.TransportControls controls) {
            this.controls = controls;
        }

        private MediaSessionCompat.a_2 callback() {
            return MediaSessionCompat.callbacks.getOrDefault(controls, new MediaSessionCompat.a_2() {});
        }

        public void a() {
            callback().c();
        }

        public void b() {
            callback().d();
        }

        public void c() {
            callback().e();
        }
    }

    public static class e_2 extends d_2 {
        public e_2(MediaController.TransportControls controls) {
            super(controls);
        }
    }

    public static class f_2 extends e_2 {
        public f_2(MediaController.TransportControls controls) {
            super(controls);
        }
    }

    public static class g_2 extends f_2 {
        public g_2(MediaController.TransportControls controls) {
            super(controls);
        }
    }

    public static class h_2 extends g_2 {
        public h_2(MediaController.TransportControls controls) {
            super(controls);
        }
    }
}
