package l4;

/** Stand-in for ExoPlayer's base player (shrunk build). */
public abstract class e_2 implements t1_2 {
}
