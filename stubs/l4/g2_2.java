package l4;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Stand-in for ExoPlayer's stream volume manager of the shrunk build: the service only reads
 * and clears its Context a and its receiver e, which are never set here.
 */
public class g2_2 {
    public Context a;
    public c_2 e;

    public abstract static class c_2 extends BroadcastReceiver {
    }
}
