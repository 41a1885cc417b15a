package k5;

/** Stand-in for ExoPlayer's track groups (shrunk build), only named. */
public class k0_2 {
}
