package m9;

/** Stand-in for Firebase's data-collection event (shrunk build); nothing publishes it here. */
public class a_2 {
}
