package l4;

/** Stand-in for ExoPlayer's playback parameters (shrunk build), only named. */
public class e1 {
}
