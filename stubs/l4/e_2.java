package l4;

/**
 * Stand-in for ExoPlayer's base player of the shrunk build.
 */
public abstract class e_2 implements t1_2 {
}
