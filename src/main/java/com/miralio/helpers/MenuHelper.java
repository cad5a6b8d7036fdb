/*
 * Runs the menu screen's side tasks against the preferences file: cleaning the navigation list,
 * building a fragment for each screen, counting menu starts to prompt for a rating, sending the
 * push token once, and showing the language and intro dialogs. The injected activity must be an
 * AveMenuActivity for the dialog step. Dialogs do not block, so the language dialog and the intro
 * dialog can both open in one call.
 */
package com.miralio.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.betting.tips20.R;
import com.miralio.activities.base.AveMenuActivity;
import com.miralio.fragments.aveWebViewFragment;
import com.miralio.fragments.aveYoutubeAdvancedViewFragment;
import com.miralio.models.NavigationItemModel;
import com.miralio.models.NavigationModel;
import com.miralio.models.ScreenModel;

import java.util.Iterator;

import javax.inject.Inject;

/**
 * What the menu screen does besides listing its items.
 */
public class MenuHelper {
    /**
     * Every so many menu starts, until the app is rated, the user is asked to rate it.
     */
    private static final int RATE_AFTER_STARTS = 5;
    private final AppCompatActivity activity;
    private final SharedPrefHelper sharedPrefHelper;
    private final ApiRequestManager apiRequestManager;

    @Inject
    public MenuHelper(AppCompatActivity activity, SharedPrefHelper sharedPrefHelper, ApiRequestManager apiRequestManager) {
        this.activity = activity;
        this.sharedPrefHelper = sharedPrefHelper;
        this.apiRequestManager = apiRequestManager;
    }

    /**
     * Drops the items that have no account screen id or no screen type.
     */
    public NavigationModel checkNavItems(NavigationModel navigationModel) {
        // Edits the model's own list in place through the iterator, which avoids
        // ConcurrentModificationException, and returns the same object.
        Iterator<NavigationItemModel> items = navigationModel.getNavigationItems().iterator();
        while (items.hasNext()) {
            NavigationItemModel item = items.next();
            if (item.getAccountScreenID() == null || item.getScreenType() == null)
                items.remove();
        }
        return navigationModel;
    }

    /**
     * Sets the fragment for the item's screen type on the given model, and returns that model.
     */
    public ScreenModel getFragment(NavigationItemModel navigationItemModel, ScreenModel screenModel, Activity activity) {
        // A screen that could not be loaded passes through as null.
        if (screenModel == null)
            return null;
        Fragment fragment = null;
        // Type names match ignoring case. Any other type sets the model's fragment to null,
        // replacing any fragment set before.
        if (navigationItemModel.getScreenType().equalsIgnoreCase("aveWebView"))
            fragment = new aveWebViewFragment();
        else if (navigationItemModel.getScreenType().equalsIgnoreCase("aveYoutubeAdvancedView"))
            fragment = new aveYoutubeAdvancedViewFragment();
        if (fragment != null) {
            Bundle arguments = new Bundle();
            // Both fragment types read this "url" argument when they build their WebView.
            arguments.putString("url", screenModel.getUrl());
            fragment.setArguments(arguments);
        }
        screenModel.setFragment(fragment);
        return screenModel;
    }

    public void checkRateStatus() {
        // The count is stored before the check, so every start counts even when no dialog shows.
        // With RATE_AFTER_STARTS at 5, the prompt comes at starts 5, 10, 15 and so on. Only the
        // yes button sets RATED, so a user who cancels is asked again five starts later.
        int starts = sharedPrefHelper.getSharedPrefs(activity).getInt(SharedPrefHelper.MENU_STARTS, 0) + 1;
        sharedPrefHelper.getSharedPrefs(activity).edit().putInt(SharedPrefHelper.MENU_STARTS, starts).apply();
        if (starts % RATE_AFTER_STARTS != 0 || sharedPrefHelper.get(SharedPrefHelper.RATED))
            return;
        new MaterialDialog.Builder(activity)
                .title(com.applyze.R.string.app_name)
                .content(R.string.rate_app)
                .positiveText(R.string.yes)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        sharedPrefHelper.put(SharedPrefHelper.RATED, true);
                        // Opens the store's page for this package through the market URI scheme.
                        // If no app handles that scheme, startActivity throws
                        // ActivityNotFoundException.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .show();
    }

    /**
     * Sends the push token that the push service stored, once.
     */
    public void sendToken() {
        // getString gives "" when the push service has not stored a token yet, and then nothing is
        // sent.
        String token = sharedPrefHelper.getString(SharedPrefHelper.PUSH_TOKEN);
        // TOKEN_SENT is set only when the API accepts the token, so a failed send is retried at
        // the next call.
        if (!token.isEmpty() && !sharedPrefHelper.get(SharedPrefHelper.TOKEN_SENT))
            apiRequestManager.sendToken(token);
    }

    public void showLanguageDialogAndCheckPushAndIntro() {
        // With nothing stored, "".split(",") gives one empty entry, so the count is 1 and no
        // dialog shows. "en,de" gives two entries and the user is asked, unless a language was
        // already chosen.
        final String[] languages = sharedPrefHelper.getString(SharedPrefHelper.LANGUAGES).split(",");
        if (languages.length > 1 && sharedPrefHelper.getString(SharedPrefHelper.APP_LANGUAGE).isEmpty()) {
            new MaterialDialog.Builder(activity)
                    .title(R.string.choose_language)
                    .items((CharSequence[]) languages)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // The tapped entry is found by its list position. From then on,
                            // getAppLanguage prefers this choice over the default.
                            sharedPrefHelper.put(SharedPrefHelper.APP_LANGUAGE, languages[position]);
                        }
                    })
                    .show();
        }
        // Throws ClassCastException unless the injected activity is an AveMenuActivity.
        AveMenuActivity menuActivity = (AveMenuActivity) activity;
        String introText = sharedPrefHelper.getString(SharedPrefHelper.INTRO_TEXT);
        // The intro shows only when the activity asks for it, the activity was not opened from a
        // push, and intro text was configured.
        if (menuActivity.showIntro && !menuActivity.pushNotified && !introText.isEmpty()) {
            new MaterialDialog.Builder(activity)
                    .title(com.applyze.R.string.app_name)
                    .content(introText)
                    .positiveText(android.R.string.ok)
                    .show();
        }
    }

    public void showErrorMessage(String message) {
        // Shows a long toast on the injected activity.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
