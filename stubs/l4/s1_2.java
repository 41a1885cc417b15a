package l4;

/**
 * Stand-in for a listener's playback error of ExoPlayer's shrunk build, which the service only names.
 */
public class s1_2 {
}
