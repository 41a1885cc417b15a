/*
 * Sets up process-wide state when the app starts. It publishes itself as a static context, fetches
 * the Firebase Analytics instance and switches Firebase Messaging auto-init on. It also writes
 * that choice to the messaging preferences file.
 */
package com.ralrirel.christmascarolslyrics.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import m9.d_2;

import qa.b_2;

public class ApplicationManager extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // RadioService reads the default preferences through this field, so the field stays null
        // until this line runs.
        appContext = this;

        FirebaseAnalytics.getInstance(this);

        // turn on Firebase Messaging auto-init and persist the setting
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(d_2.c());
        }
        FirebaseMessaging.a_2 autoInit = messaging.g;
        synchronized (autoInit) {
            autoInit.a();
            b_2 dataCollectionHandler = autoInit.c;
            if (dataCollectionHandler != null) {
                autoInit.a.c(m9.a_2.class, dataCollectionHandler);
                autoInit.c = null;
            }
            d_2 firebaseApp = messaging.a;
            firebaseApp.a();
            // Writing auto_init as true to this private preferences file keeps the setting across
            // app restarts.
            SharedPreferences.Editor editor = firebaseApp.a.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
            editor.putBoolean("auto_init", true);
            editor.apply();
            messaging.g();
            autoInit.d = Boolean.TRUE;
        }
    }
}
