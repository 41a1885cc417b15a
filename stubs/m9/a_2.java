package m9;

/**
 * Stand-in for Firebase's data-collection-default-change event of the shrunk build. No event is
 * published here: there is no Firebase service to publish it.
 */
public class a_2 {
}
