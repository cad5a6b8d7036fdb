/*
 * Test helpers shared by the Robolectric tests. They load JSON samples from stubs/api with Gson,
 * read and write the app's shared preferences, and build DuoSlidingMenu activities and inspect
 * what they show. configure stores the sample language and settings through ConfigurationHelper,
 * then starts the local screen server on the port taken from the app's api_url string. await pumps
 * the main looper while a test waits for network answers. Every menu built through menu is kept in
 * a static list until releaseMenus unregisters it from the default EventBus, so a test that builds
 * menus should call releaseMenus when it ends.
 */
package com.miralio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.betting.tips20.R;
import com.google.gson.Gson;
import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.adapters.DuoMenuAdapter;
import com.miralio.helpers.ConfigurationHelper;
import com.miralio.helpers.ScreenHelper;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.models.MainModel;
import com.miralio.models.NavigationModel;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.ApiServer;

/** Shared set-up: the sample configuration in stubs/api, the API stand-in, and the menu screen. */
public class Fixtures {
    /**
     * Static, so it outlives a single test; it holds every menu built through menu until
     * releaseMenus empties it.
     */
    private static final List<DuoSlidingMenu> menus = new ArrayList<>();

    public static <T> T json(String text, Class<T> type) {
        return new Gson().fromJson(text, type);
    }

    public static <T> T read(String path, Class<T> type) throws IOException {
        // Paths are relative to the working directory, and the whole file is decoded as UTF-8
        // before Gson maps it; a missing file throws IOException.
        return json(new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"), type);
    }

    public static SharedPrefHelper prefs() {
        return new SharedPrefHelper(RuntimeEnvironment.getApplication());
    }

    public static void set(String key, Object value) {
        // A value that is neither Boolean nor Integer is cast to String, so a Long or Float throws
        // ClassCastException, while null goes through putString.
        SharedPreferences.Editor editor = prefs().getSharedPrefs(RuntimeEnvironment.getApplication()).edit();
        if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else
            editor.putString(key, (String) value);
        // apply updates the in-memory preferences at once, so a read later in the same test
        // already sees the value.
        editor.apply();
    }

    public static boolean flag(String key) {
        // A key that was never written reads as false.
        return prefs().getSharedPrefs(RuntimeEnvironment.getApplication()).getBoolean(key, false);
    }

    /** Stores the sample settings as the splash does, and starts the API stand-in. */
    public static void configure() throws IOException {
        // The sample MainModel is loaded first because both ConfigurationHelper calls take it; the
        // language is set before the other settings.
        MainModel liveObj = read("stubs/api/liveObj.json", MainModel.class);
        ConfigurationHelper helper = new ConfigurationHelper(prefs(), RuntimeEnvironment.getApplication(), new ScreenHelper(RuntimeEnvironment.getApplication()));
        helper.setAppLanguage(liveObj);
        helper.setAppSettings(liveObj);
        try {
            // The port comes from the app's api_url string; for example, a URL ending in :8765/
            // gives 8765. The server is never stopped, so a second configure in the same JVM gets
            // BindException, which is taken to mean it is already running and ignored.
            ApiServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort(), new File("stubs/api/screens"));
        } catch (BindException alreadyRunning) {
        }
    }

    public static Intent menuIntent(NavigationModel navigationModel) {
        return new Intent(RuntimeEnvironment.getApplication(), DuoSlidingMenu.class).putExtra("localObj", navigationModel);
    }

    public static DuoSlidingMenu menu(Intent intent) {
        // setup drives the activity through create, start and resume before it is returned and
        // recorded.
        DuoSlidingMenu menu = Robolectric.buildActivity(DuoSlidingMenu.class, intent).setup().get();
        menus.add(menu);
        return menu;
    }

    /** Menus never leave EventBus; the ones a test started leave it after the test. */
    public static void releaseMenus() {
        for (DuoSlidingMenu menu : menus)
            EventBus.getDefault().unregister(menu);
        menus.clear();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), for up to 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 20 ms sleep, which gives the 10 s limit. Each round first runs
        // whatever is queued on the main looper, then sleeps so background threads can post more.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so a condition that became true during the last sleep still counts.
        return condition.getAsBoolean();
    }

    public static Fragment shown(DuoSlidingMenu menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    public static String shownUrl(DuoSlidingMenu menu) {
        // Gives an empty string, not null, when no fragment is in the content frame; the shown
        // fragment's arguments are assumed present.
        return shown(menu) == null ? "" : shown(menu).getArguments().getString("url");
    }

    public static String title(DuoSlidingMenu menu) {
        return String.valueOf(((Toolbar) menu.findViewById(R.id.toolbar)).getTitle());
    }

    public static List<String> drawerTitles(DuoSlidingMenu menu) {
        // Child 1 of the duo_menu view is the option list, because DuoMenuView keeps the inflated
        // header at index 0 and adds the list after it.
        ListView options = (ListView) ((ViewGroup) menu.findViewById(R.id.duo_menu)).getChildAt(1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < options.getCount(); i++)
            titles.add(((DuoMenuAdapter) options.getAdapter()).getItem(i).getTitle());
        return titles;
    }

    /** The newest shown dialog with that title or content. */
    public static MaterialDialog dialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the end of the shown-dialog list, so the most recently shown match wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Every shown dialog is cast to MaterialDialog, so any other kind of dialog in the
            // list throws ClassCastException. The text must equal the title or the content
            // exactly.
            MaterialDialog dialog = (MaterialDialog) dialogs.get(i);
            if (text.equals(String.valueOf(dialog.getTitleView().getText())) || text.equals(String.valueOf(dialog.getContentView().getText())))
                return dialog;
        }
        // null when no shown dialog's title or content equals the text.
        return null;
    }
}
