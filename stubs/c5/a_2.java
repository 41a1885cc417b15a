package c5;

/** Stand-in for ExoPlayer's metadata (shrunk build), only named. */
public class a_2 {
}
