/*
 * Dagger component that injects the splash and sliding-menu activities from one module built
 * around an activity. The module provides the activity itself and its application. The application
 * is provided both as MiraLioApplication and as the plain Context, so any injected Context is the
 * application and lives longer than the activity.
 */
package com.miralio.interfaces;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.miralio.MiraLioApplication;
import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.activities.preview.StageSplashActivity;

import dagger.Component;
import dagger.Module;
import dagger.Provides;

@Component(modules = ActivityComponent.ActivityModule.class)
public interface ActivityComponent {
    void inject(StageSplashActivity activity);

    void inject(DuoSlidingMenu activity);

    /**
     * The activity, and the application as the helpers' Context.
     */
    @Module
    class ActivityModule {
        /**
         * The module has no no-argument constructor, so Dagger needs this instance to be passed in
         * when the component is built.
         */
        private final AppCompatActivity activity;

        public ActivityModule(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Provides
        AppCompatActivity activity() {
            return activity;
        }

        @Provides
        MiraLioApplication application() {
            // Throws ClassCastException if the application is not a MiraLioApplication.
            return (MiraLioApplication) activity.getApplication();
        }

        @Provides
        Context context() {
            return activity.getApplication();
        }
    }
}
