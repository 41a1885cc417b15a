package y5;

/**
 * Stand-in for a listener's track selections of ExoPlayer's shrunk build, which the service only names.
 */
public class j_2 {
}
