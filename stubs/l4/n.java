package l4;

/**
 * Stand-in for a listener's device info of ExoPlayer's shrunk build, which the service only names.
 */
public class n {
}
