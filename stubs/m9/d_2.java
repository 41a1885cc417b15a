package m9;

import android.content.Context;

/** Stand-in for the Firebase app (shrunk build), of a cloud service: the default app and its Context. */
public class d_2 {
    private static d_2 defaultApp;

    public final Context a;

    d_2(Context context) {
        a = context;
    }

    /** Makes the default app from the application's Context when this application has none. */
    public static synchronized d_2 b(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (defaultApp == null || defaultApp.a != applicationContext) {
            defaultApp = new d_2(applicationContext);
        }
        return defaultApp;
    }

    public static synchronized d_2 c() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    /** Checks that the app is not deleted; nothing deletes it. */
    public void a() {
    }
}
