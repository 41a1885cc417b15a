package id;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the event bus of the shrunk build; hands on to org.greenrobot:eventbus.
 * b() gives the default bus and f(event) posts the event to its @Subscribe listeners.
 */
public class c_2 {
    private static final c_2 defaultBus = new c_2();

    public static c_2 b() {
        return defaultBus;
    }

    public void f(Object event) {
        EventBus.getDefault().post(event);
    }
}
