package a6;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Stand-in for ExoPlayer's data source (shrunk build): its factory opens a URI with java.net.URL. */
public class p {
    public static class a_2 {
        public a_2(Context context) {
        }

        public InputStream a(Uri uri) throws IOException {
            return new URL(uri.toString()).openStream();
        }
    }
}
