package l4;

import android.content.Context;

/** Stand-in for ExoPlayer's player interface (shrunk build) and its builder, whose r marks it used. */
public interface q_2 extends t1_2 {
    final class b_2 {
        public boolean r;

        public b_2(Context context) {
        }
    }
}
