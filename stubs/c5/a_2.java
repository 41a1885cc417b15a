package c5;

/**
 * Stand-in for a listener's metadata of ExoPlayer's shrunk build, which the service only names.
 */
public class a_2 {
}
