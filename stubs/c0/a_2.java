package c0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Stand-in for ContextCompat (shrunk build): c starts a service, in the foreground from API 26. */
public class a_2 {
    public static void c(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
