package b6;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for ExoPlayer's handler wrapper (shrunk build): j posts to the main looper. */
public class k_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean j(Runnable runnable) {
        return handler.post(runnable);
    }
}
