package android.support.v4.media.session;

import android.media.session.MediaController;

/**
 * Stand-in for the support library's MediaControllerCompat (shrunk build), over the framework
 * MediaController a.a. Its transport controls d_2 (e_2 to h_2 by API level) deliver a, b and c,
 * pause, play and stop, in-process to the callback of the session that they belong to.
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

        public void a() {
            MediaSessionCompat.callbacks.get(controls).c();
        }

        public void b() {
            MediaSessionCompat.callbacks.get(controls).d();
        }

        public void c() {
            MediaSessionCompat.callbacks.get(controls).e();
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
