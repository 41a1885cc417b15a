package qa;

/**
 * Stand-in for a handler of Firebase events of the shrunk build. No event is published here, so
 * a handler is only subscribed and unsubscribed.
 */
public class b_2 {
}
