package q4;

/**
 * Stand-in for the extractors factory of ExoPlayer's shrunk build, which the service only names.
 */
public class f_2 {
}
