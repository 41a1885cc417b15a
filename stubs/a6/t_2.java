package a6;

/** Stand-in for ExoPlayer's load error policy (shrunk build), only named. */
public class t_2 {
}
