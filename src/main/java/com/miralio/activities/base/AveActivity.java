/*
 * Base activity that builds a Dagger ActivityComponent around itself in onCreate and passes it to
 * injectActivity, where each subclass injects its own fields. Injected members can be used only
 * after super.onCreate has returned.
 */
package com.miralio.activities.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.miralio.interfaces.ActivityComponent;
import com.miralio.interfaces.DaggerActivityComponent;

public abstract class AveActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectActivity(DaggerActivityComponent.builder().activityModule(new ActivityComponent.ActivityModule(this)).build());
    }

    public abstract AppCompatActivity injectActivity(ActivityComponent activityComponent);
}
