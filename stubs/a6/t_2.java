package a6;

/**
 * Stand-in for the load error policy of ExoPlayer's shrunk build, which the service only names.
 */
public class t_2 {
}
