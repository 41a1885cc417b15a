package l4;

/**
 * Stand-in for a listener's timeline of ExoPlayer's shrunk build, which the service only names.
 */
public class k2_2 {
}
