package org.dradera.dofeparticipant;

import android.app.Application;
import android.content.Context;

import timber.log.Timber;

/**
 * The application: holds the process-wide context and tells which flavour of the app runs.
 */
public class App extends Application {

    private static final String LEADER_PACKAGE = "org.dradera.dofeleader";

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * The leader and participant apps share this code; the application id tells them apart.
     */
    public static boolean isLeaderApp() {
        return LEADER_PACKAGE.equals(instance.getPackageName());
    }

    /**
     * A leader only views a participant's record and does not edit it.
     */
    public static boolean isViewOnly() {
        return isLeaderApp();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Timber.plant(new Timber.DebugTree());
        if (AppEnvironment.getCurrent() == AppEnvironment.PROD) {
            Timber.plant(new CrashlyticsLogTree());
        }
    }
}
