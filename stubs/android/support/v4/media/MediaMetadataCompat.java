package android.support.v4.media;

import android.os.Bundle;

/** Stand-in for the support library's MediaMetadataCompat (shrunk build). */
public class MediaMetadataCompat {
    public static final String METADATA_KEY_ARTIST = "android.media.metadata.ARTIST";
    public static final String METADATA_KEY_ALBUM = "android.media.metadata.ALBUM";
    public static final String METADATA_KEY_TITLE = "android.media.metadata.TITLE";

    public final Bundle a;

    public MediaMetadataCompat(Bundle values) {
        a = new Bundle(values);
    }

    public static class b_2 {
        public final Bundle a = new Bundle();

        /**
         * Accepts any key unchecked; the library's putString throws IllegalArgumentException for
         * non-text keys.
         */
        public b_2 a(String key, String value) {
            a.putString(key, value);
            return this;
        }
    }
}
