package b6;

import android.util.Log;

/** Stand-in for ExoPlayer's Log (shrunk build): c logs a warning. */
public class o_2 {
    public static void c(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
