package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import m9.d_2;

/** Stand-in for Firebase Messaging, a cloud service: one instance per app, and its auto-init. */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final d_2 a;
    public final a_2 g = new a_2();

    FirebaseMessaging(d_2 app) {
        a = app;
    }

    public static synchronized FirebaseMessaging getInstance(d_2 app) {
        if (instance == null || instance.a != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** Would start the token sync with the messaging server, which isn't here. */
    public void g() {
    }

    /** The auto-init setting. */
    public class a_2 {
        public final Subscriber a = new Subscriber();
        public qa.b_2 c;
        public Boolean d;
        private boolean initialized;

        /** Reads auto_init once; while it is unset, follows data-collection events. */
        public synchronized void a() {
            if (initialized) {
                return;
            }
            SharedPreferences preferences = FirebaseMessaging.this.a.a.getSharedPreferences("com.google.firebase.messaging", 0);
            if (preferences.contains("auto_init")) {
                d = preferences.getBoolean("auto_init", false);
            } else {
                c = new qa.b_2();
                a.subscribe(m9.a_2.class, c);
            }
            initialized = true;
        }
    }

    /** The handlers subscribed to Firebase events. */
    public static class Subscriber {
        public final Set<Object> handlers = new HashSet<>();

        void subscribe(Class<?> type, qa.b_2 handler) {
            handlers.add(handler);
        }

        public void c(Class<?> type, qa.b_2 handler) {
            handlers.remove(handler);
        }
    }
}
