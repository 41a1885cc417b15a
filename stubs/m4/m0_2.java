package m4;

import l4.e2_2;

/**
 * Stand-in for the task of ExoPlayer's shrunk build that releases the player's analytics
 * collector. Nothing collects analytics here, so there is nothing to release.
 */
public class m0_2 implements Runnable {
    public m0_2(e2_2.Analytics collector) {
    }

    @Override
    public void run() {
    }
}
