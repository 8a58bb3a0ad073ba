package com.lanronia.kvorumcrm;

import android.app.Application;

import io.realm.Realm;

/**
 * Starts the process-wide parts that the screens only use: Prefs and the Realm store.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.init(this);
        Realm.init(this);
    }
}
