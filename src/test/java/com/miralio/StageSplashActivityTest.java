/*
 * Robolectric tests of StageSplashActivity. The splash is given the sample liveObj and navObj
 * models as extras, and after three seconds of the main looper's clock it should have opened
 * DuoSlidingMenu and finished. The tests check what it leaves in shared preferences. They also
 * check that a missing extra ends in an error toast and a finish, and that with no active network
 * it only shows a toast and stays open.
 */
package com.miralio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;

import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.activities.preview.StageSplashActivity;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.models.MainModel;
import com.miralio.models.NavigationModel;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StageSplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the intent with both sample models, then removes the named extra; passing "" removes
     * nothing. After setup, idleMainLooper moves the main looper's clock 3 s ahead, so work the
     * splash posted with a delay runs before the checks.
     */
    private StageSplashActivity start(String missing) throws Exception {
        Intent intent = new Intent(app, StageSplashActivity.class).putExtra("navObj", Fixtures.read("stubs/api/navObj.json", NavigationModel.class))
                .putExtra("liveObj", Fixtures.read("stubs/api/liveObj.json", MainModel.class));
        intent.removeExtra(missing);
        StageSplashActivity splash = Robolectric.buildActivity(StageSplashActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void keepsTheLoginValuesAppliesTheSettingsAndOpensTheMenuAfterThreeSeconds() throws Exception {
        SharedPrefHelper prefs = Fixtures.prefs();
        prefs.setUserEmail("ann@example.com");
        prefs.setUserPassword("secret");
        prefs.setUsername("Ann");
        prefs.setUserLoginStatus(true);
        Fixtures.set(SharedPrefHelper.APP_LANGUAGE, "tr");

        StageSplashActivity splash = start("");

        Intent menu = shadowOf(app).getNextStartedActivity();
        assertEquals(DuoSlidingMenu.class.getName(), menu.getComponent().getClassName());
        // The sample navObj has six navigation items, and all of them reach the menu as localObj.
        assertEquals(6, ((NavigationModel) menu.getSerializableExtra("localObj")).getNavigationItems().size());
        // The default true is passed so that the assertion fails if the splash leaves introMsg
        // out.
        assertFalse(menu.getBooleanExtra("introMsg", true));
        assertTrue(splash.isFinishing());
        assertEquals("ann@example.com", prefs.getUserEmail());
        assertEquals("secret", prefs.getUserPassword());
        assertEquals("Ann", prefs.getUsernameForPreview());
        assertFalse(prefs.getUserLoginStatus());
        assertTrue(prefs.getUserLoginActive());
        assertTrue(Fixtures.flag(SharedPrefHelper.USER_LOGIN_REGISTRATION_ACTIVE));
        assertEquals("en", prefs.getAppLanguage());
        assertEquals(Color.parseColor("#1B5E20"), prefs.getActionBarColor());
        assertTrue(prefs.getAskBeforeExit());
    }

    @Test
    public void withoutLiveObjOrNavObjShowsAnErrorAndFinishes() throws Exception {
        // getNextStartedActivity also removes the intent it returns, so each round sees only what
        // its own splash started.
        for (String missing : new String[]{"liveObj", "navObj"}) {
            StageSplashActivity splash = start(missing);
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        // Toasts from both rounds add up: two in total, the last one reading the error text.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void offlineShowsAToastAndOpensNothing() throws Exception {
        // A null active network makes the connectivity check see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        StageSplashActivity splash = start("");

        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // Unlike the missing-extra case, the splash does not finish when offline.
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
