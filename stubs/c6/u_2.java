package c6;

/**
 * Stand-in for a listener's cue group of ExoPlayer's shrunk build, which the service only names.
 */
public class u_2 {
}
