package l4;

import java.util.List;

/** Stand-in for ExoPlayer's player interface (shrunk build) and its listener, all defaults empty. */
public interface t1_2 {
    void d(int windowIndex, long positionMs);

    int g();

    interface e_2 {
        default void a(c6.u_2 cues) {}
        default void c(List cues) {}
        default void d(c5.a_2 metadata) {}
        default void x() {}
        default void w() {}
        default void G(n info) {}
        default void M(boolean playWhenReady, int reason) {}
        default void F(float volume) {}
        default void s(p1_2 error) {}
        default void H(t1_2 player, d_2 events) {}
        default void R(k2_2 timeline, int reason) {}
        default void D(k5.k0_2 trackGroups, y5.j_2 trackSelections) {}
        default void e(e1 params) {}
        default void g(boolean playWhenReady, int state) {}
        default void j(int repeatMode) {}
        default void v(boolean enabled) {}
        default void Z(p1_2 error) {}
        default void o(a1_2 mediaItem, int reason) {}
        default void i0(boolean skipSilence) {}
        default void d0(b_2 commands) {}
        default void f(int repeatMode) {}
        default void X(n2_2 parameters) {}
        default void V(int width, int height) {}
        default void h0(int reason, boolean shuffle) {}
        default void b(boolean loading) {}
        default void A(s1_2 error) {}
        default void i(boolean enabled) {}
        default void L(int state) {}
        default void b0(f_2 oldPosition, f_2 newPosition, int reason) {}
    }

    /**
     * Holds nothing in this stub, whereas ExoPlayer's Player.Events, which the listener's H
     * receives as events, carries the set of events that occurred.
     */
    class d_2 {
    }

    class b_2 {
    }

    class f_2 {
    }
}
