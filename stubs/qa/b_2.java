package qa;

/** Stand-in for a Firebase event handler (shrunk build); nothing publishes events here. */
public class b_2 {
}
