package l4;

/**
 * Stand-in for the player's error, which listeners get when a stream can't be opened or read of ExoPlayer's shrunk build, which the service only names.
 */
public class p1_2 {
}
