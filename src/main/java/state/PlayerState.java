package state;

import model.StreamItem;

/**
 * The player's state shared by the service and its screens.
 */
public class PlayerState {
    public static final PlayerState instance = new PlayerState();

    public boolean radioActive;
    public StreamItem currentItem;
}
