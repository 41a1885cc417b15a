package c6;

/** Stand-in for ExoPlayer's cue group (shrunk build), only named. */
public class u_2 {
}
