package l4;

/**
 * Stand-in for a listener's playback parameters of ExoPlayer's shrunk build, which the service only names.
 */
public class e1 {
}
