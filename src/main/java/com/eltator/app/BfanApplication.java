package com.eltator.app;

import android.app.Application;

import com.eltator.app.persistence.Persistence;
import com.eltator.app.utils.Preferences;

/**
 *    class BfanApplication extends Application
 *
 *      1.  Builds the App Component (context, otto bus, repository).
 *      2.  Keeps the Persistence instance every screen shares.
 */
public class BfanApplication extends Application {

    private static AppComponent component;
    private static Persistence persistence;

    @Override
    public void onCreate() {
        super.onCreate();
        Preferences.init(this);
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        persistence = new Persistence(component.repository());
    }

    public static AppComponent getComponent() { return component; }

    public static Persistence getPersistence() { return persistence; }
}
