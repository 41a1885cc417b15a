package k5;

/**
 * Stand-in for ExoPlayer's progressive media extractor factory of the shrunk build, which the
 * service only hands to the media source.
 */
public class b0_2 {
    public b0_2(q4.f_2 extractorsFactory) {
    }
}
