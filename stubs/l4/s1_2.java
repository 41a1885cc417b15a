package l4;

/** Stand-in for ExoPlayer's playback error (shrunk build), only named. */
public class s1_2 {
}
