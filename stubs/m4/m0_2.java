package m4;

import l4.e2_2;

/** Stand-in for ExoPlayer's analytics release task (shrunk build); no analytics are collected here. */
public class m0_2 implements Runnable {
    public m0_2(e2_2.Analytics collector) {
    }

    @Override
    public void run() {
    }
}
