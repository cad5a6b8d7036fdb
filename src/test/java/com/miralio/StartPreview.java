/*
 * Plays the host's part from the splash through to the menu, using Fixtures to build the menu and
 * to read its toolbar title and drawer rows. The started-activity queue of the shadow application
 * links the steps: the splash's intent is taken from it, and later the menu's own intent, if any.
 */
package com.miralio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.activities.preview.StageSplashActivity;
import com.miralio.models.MainModel;
import com.miralio.models.NavigationModel;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start example, not one of the tests: does the host's part of a preview. It hands the splash
 * the app's configuration (JSON files -DliveObj and -DnavObj, by default the samples in stubs/api),
 * lets its 3 s pass, starts the screen it opens, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPreview {
    @Test
    public void start() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // For example, -DliveObj=my/live.json replaces only the live settings; a property left
        // unset falls back to the sample in stubs/api.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StageSplashActivity.class)
                .putExtra("liveObj", Fixtures.read(System.getProperty("liveObj", "stubs/api/liveObj.json"), MainModel.class))
                .putExtra("navObj", Fixtures.read(System.getProperty("navObj", "stubs/api/navObj.json"), NavigationModel.class));
        Robolectric.buildActivity(StageSplashActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = app.getNextStartedActivity();
        // The splash starts nothing when it stops early, for instance on a missing extra or with
        // no network, as StageSplashActivityTest shows.
        if (next == null) {
            System.out.println("The splash opened nothing.");
            return;
        }
        final DuoSlidingMenu menu = Fixtures.menu(next);
        // Waits until the menu has started another activity or put a fragment in its content
        // frame. The result of await is not checked, so after at most 10 s the printout shows
        // whatever state the menu reached.
        Fixtures.await(() -> app.peekNextStartedActivity() != null || Fixtures.shown(menu) != null);
        // peek in the wait condition left the intent in the queue, so this call takes the activity
        // the menu started, if any.
        Intent opened = app.getNextStartedActivity();
        System.out.println("Screen: " + menu.getClass().getName() + (opened == null ? "" : ", which opened " + opened.getComponent().getClassName()));
        System.out.println("Toolbar title: " + Fixtures.title(menu));
        System.out.println("Menu: " + Fixtures.drawerTitles(menu));
    }
}
