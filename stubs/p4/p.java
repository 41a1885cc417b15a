package p4;

/** Stand-in for ExoPlayer's DRM session manager (shrunk build): a, the one for media without DRM. */
public class p {
    public static final p a = new p();
}
