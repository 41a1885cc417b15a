package l4;

/** Stand-in for ExoPlayer's device info (shrunk build), only named. */
public class n {
}
