package l4;

import android.content.BroadcastReceiver;
import android.content.Context;

/** Stand-in for ExoPlayer's stream volume manager (shrunk build); nothing sets its fields here. */
public class g2_2 {
    public Context a;
    public c_2 e;

    public abstract static class c_2 extends BroadcastReceiver {
    }
}
