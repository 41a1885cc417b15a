package b6;

import java.util.Objects;

/** Stand-in for ExoPlayer's Assertions (shrunk build): d checks a state, e a reference. */
public class a_2 {
    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T e(T reference) {
        return Objects.requireNonNull(reference);
    }
}
