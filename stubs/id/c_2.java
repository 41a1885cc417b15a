package id;

import org.greenrobot.eventbus.EventBus;

/** Stand-in for the event bus (shrunk build), handing on to org.greenrobot:eventbus. */
public class c_2 {
    private static final c_2 defaultBus = new c_2();

    public static c_2 b() {
        return defaultBus;
    }

    public void f(Object event) {
        EventBus.getDefault().post(event);
    }
}
