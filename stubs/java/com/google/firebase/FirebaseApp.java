// Stand-in for FirebaseApp (firebase-common, not served by the registry): initializeApp(Context)
// records the application context; nothing else is configured or contacted.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static volatile FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Returns the default app, creating it on the first call. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (FirebaseApp.class) {
            if (instance == null) {
                Context app = context.getApplicationContext();
                // This needs no options; Firebase returns null when none can be read from
                // resources.
                instance = new FirebaseApp(app != null ? app : context);
            }
            return instance;
        }
    }

    public static FirebaseApp getInstance() {
        FirebaseApp app = instance;
        if (app == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process."
                    + " Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return app;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
