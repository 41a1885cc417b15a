package p4;

import l4.a1_2;

/** Stand-in for ExoPlayer's DRM session manager provider (shrunk build); there is no DRM here. */
public class f_2 {
    public final Object a = new Object();
    public a1_2.e_2 b;
    public p c;

    public p a(a1_2.e_2 configuration) {
        return p.a;
    }
}
