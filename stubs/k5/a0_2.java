package k5;

import a6.p;

import l4.a1_2;

/** Stand-in for ExoPlayer's media source (shrunk build): the item a and the data source factory b. */
public class a0_2 {
    public final a1_2 a;
    public final p.a_2 b;

    public a0_2(a1_2 mediaItem, p.a_2 dataSourceFactory, b0_2 extractorFactory, p4.p drmSessionManager,
                a6.t_2 loadErrorPolicy, int continueLoadingCheckIntervalBytes, Object tag) {
        a = mediaItem;
        b = dataSourceFactory;
    }
}
