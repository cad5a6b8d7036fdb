/*
 * Keeps the running Application in a static field from onCreate on; getInstance returns null
 * before that.
 */
package com.miralio;

import android.app.Application;

public class MiraLioApplication extends Application {
    private static MiraLioApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MiraLioApplication getInstance() {
        return instance;
    }
}
