package l4;

/** Stand-in for ExoPlayer's playback error (shrunk build), which listeners get for a stream that can't be read. */
public class p1_2 {
}
