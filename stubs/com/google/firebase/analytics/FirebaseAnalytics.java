package com.google.firebase.analytics;

import android.content.Context;

import m9.d_2;

/**
 * Stand-in for Firebase Analytics, a cloud service: nothing is sent. Like the library's start-up
 * provider on a device, it makes the default app (m9.d_2) when none exists.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        d_2.b(context);
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
