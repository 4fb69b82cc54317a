/*
 * On creation, publishes itself as the static instance and sets the AppContextHolder before any
 * activity starts.
 */
package application;

import android.app.Application;

import app.common.AppContextHolder;

/**
 * The application: keeps the instance that AppUtils' shared preferences are read from, and starts
 * the application-wide view models.
 */
public class AppApplication extends Application {

    private static AppApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static AppApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.instance = new AppContextHolder(this);
    }
}
