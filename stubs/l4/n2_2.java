package l4;

/** Stand-in for ExoPlayer's track selection parameters (shrunk build), only named. */
public class n2_2 {
}
