package l4;

/**
 * Stand-in for a listener's track selection parameters of ExoPlayer's shrunk build, which the service only names.
 */
public class n2_2 {
}
