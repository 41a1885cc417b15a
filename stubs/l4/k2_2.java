package l4;

/** Stand-in for ExoPlayer's timeline (shrunk build), only named. */
public class k2_2 {
}
