package y5;

/** Stand-in for ExoPlayer's track selections (shrunk build), only named. */
public class j_2 {
}
