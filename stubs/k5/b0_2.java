package k5;

/** Stand-in for ExoPlayer's extractor factory (shrunk build); the service only hands it on. */
public class b0_2 {
    public b0_2(q4.f_2 extractorsFactory) {
    }
}
