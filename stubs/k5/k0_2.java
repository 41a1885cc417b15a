package k5;

/**
 * Stand-in for a listener's track groups of ExoPlayer's shrunk build, which the service only names.
 */
public class k0_2 {
}
