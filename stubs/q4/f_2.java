package q4;

/** Stand-in for ExoPlayer's extractors factory (shrunk build), only named. */
public class f_2 {
}
