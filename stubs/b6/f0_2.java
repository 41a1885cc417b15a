package b6;

import android.os.Build;

import java.util.Objects;

/** Stand-in for ExoPlayer's Util (shrunk build): a, the SDK level; a(a, b), equality. */
public class f0_2 {
    public static final int a = Build.VERSION.SDK_INT;

    public static boolean a(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
