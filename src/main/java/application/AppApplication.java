package application;

import android.app.Application;

/** The application: keeps the instance that AppUtils' shared preferences are read from. */
public class AppApplication extends Application {

    private static AppApplication instance;

    public static AppApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
