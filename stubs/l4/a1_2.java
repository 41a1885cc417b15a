package l4;

import android.net.Uri;

/** Stand-in for ExoPlayer's media item (shrunk build): v holds its URI and DRM configuration c. */
public class a1_2 {
    public final h_2 v;

    a1_2(Uri uri) {
        v = new h_2(uri);
    }

    public static a1_2 a(Uri uri) {
        return new a1_2(uri);
    }

    public static class h_2 {
        public final Uri a;
        public e_2 c;

        h_2(Uri uri) {
            a = uri;
        }
    }

    public static class e_2 {
    }
}
