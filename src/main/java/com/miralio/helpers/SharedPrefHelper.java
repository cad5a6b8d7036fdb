/*
 * Gives typed access to the app's single preferences file. Each key constant names one stored
 * value; absent booleans read false, absent strings read "", and writes go through apply.
 * ConfigurationHelper writes the settings in bulk and they are read back here one by one, while
 * the user, language, token, rating and start-count values are written by the helpers that use
 * them. All instances share the file, so any instance sees another's writes.
 */
package com.miralio.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

/**
 * Every stored value of the app, in one preferences file. ConfigurationHelper writes the settings
 * under the keys below.
 */
public class SharedPrefHelper {
    /**
     * These strings are the stored keys; renaming one orphans the values already saved under the
     * old name.
     */
    public static final String USER_EMAIL = "userEmail", USER_PASSWORD = "userPassword", USERNAME = "username",
            USER_IMAGE_URL = "userImageUrl", USER_LOGIN_STATUS = "userLoginStatus", USER_LOGIN_ACTIVE = "userLoginActive",
            USER_LOGIN_REGISTRATION_ACTIVE = "userLoginRegistrationActive", LANGUAGES = "languages",
            DEFAULT_LANGUAGE = "defaultLanguage", APP_LANGUAGE = "appLanguage", ACTION_BAR_COLOR = "actionBarColor",
            ASK_BEFORE_EXIT = "askBeforeExit", CHAT_ACTIVE = "chatActive", INTRO_TEXT = "introText",
            THIRD_PARTY_ADS = "thirdPartyAds", SPLASH_ADS = "splashAds", AD_ENABLED = "adEnabled", AD_UNIT_ID = "adUnitID",
            BANNER_AD_ENABLED = "bannerAdEnabled", BANNER_AD_UNIT_ID = "bannerAdUnitID", VIDEO_ADS = "videoAds",
            IN_APP_PURCHASE_ACTIVE = "inAppPurchaseActive", IN_APP_PURCHASE_PRODUCTS = "inAppPurchaseProducts",
            PUSH_TOKEN = "pushToken", TOKEN_SENT = "tokenSent", MENU_STARTS = "menuStarts", RATED = "rated";

    /**
     * Created once for the process. The ad network is outside this build, so the banner is a
     * placeholder view.
     */
    private static View bannerAd;
    /**
     * Used by the private readers and writers; getSharedPrefs uses its own argument instead.
     */
    private final Context context;

    @Inject
    public SharedPrefHelper(Context context) {
        this.context = context;
    }

    /**
     * Any Context reaches the same file, because the file name is fixed.
     */
    public SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences("miralio", Context.MODE_PRIVATE);
    }

    /**
     * Absent keys read false, so every flag stays off until the configuration has been stored.
     */
    boolean get(String key) {
        return getSharedPrefs(context).getBoolean(key, false);
    }

    /**
     * Absent keys read "", never null, so callers test isEmpty rather than null.
     */
    String getString(String key) {
        return getSharedPrefs(context).getString(key, "");
    }

    void put(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read that
        // follows sees the new value.
        getSharedPrefs(context).edit().putBoolean(key, value).apply();
    }

    void put(String key, String value) {
        getSharedPrefs(context).edit().putString(key, value).apply();
    }

    public String getUserEmail() {
        return getString(USER_EMAIL);
    }

    public void setUserEmail(String email) {
        put(USER_EMAIL, email);
    }

    public String getUserPassword() {
        return getString(USER_PASSWORD);
    }

    public void setUserPassword(String password) {
        put(USER_PASSWORD, password);
    }

    public String getUsernameForPreview() {
        return getString(USERNAME);
    }

    public void setUsername(String username) {
        put(USERNAME, username);
    }

    public String getUserImageUrl() {
        return getString(USER_IMAGE_URL);
    }

    public boolean getUserLoginStatus() {
        return get(USER_LOGIN_STATUS);
    }

    public void setUserLoginStatus(boolean status) {
        put(USER_LOGIN_STATUS, status);
    }

    public boolean getUserLoginActive() {
        return get(USER_LOGIN_ACTIVE);
    }

    public void setUserLoginActive(boolean active) {
        put(USER_LOGIN_ACTIVE, active);
    }

    public void setUserLoginRegistrationActive(boolean active) {
        put(USER_LOGIN_REGISTRATION_ACTIVE, active);
    }

    /**
     * The language the user chose, else the app's default one.
     */
    public String getAppLanguage() {
        String language = getString(APP_LANGUAGE);
        // With no choice stored and a default of "en", this gives "en"; with no default either,
        // the result is "".
        return language.isEmpty() ? getString(DEFAULT_LANGUAGE) : language;
    }

    public int getActionBarColor() {
        // This fixed colour is used until ConfigurationHelper has stored one.
        return getSharedPrefs(context).getInt(ACTION_BAR_COLOR, Color.parseColor("#3F51B5"));
    }

    public boolean getAskBeforeExit() {
        return get(ASK_BEFORE_EXIT);
    }

    public boolean getIsChatActive() {
        return get(CHAT_ACTIVE);
    }

    public boolean getThirdPartyAdsStatus() {
        return get(THIRD_PARTY_ADS);
    }

    public boolean getSplashAdsStatus() {
        return get(SPLASH_ADS);
    }

    public boolean getIsAdEnabled() {
        return get(AD_ENABLED);
    }

    public String getAdUnitID() {
        return getString(AD_UNIT_ID);
    }

    public boolean getIsBannerAdEnabled() {
        return get(BANNER_AD_ENABLED);
    }

    public String getBannerAdUnitID() {
        return getString(BANNER_AD_UNIT_ID);
    }

    public boolean getVideoAdsStatus() {
        return get(VIDEO_ADS);
    }

    public View getBannerAd() {
        // Null until setBannerAd has run in this process.
        return bannerAd;
    }

    public void setBannerAd(Context context) {
        // The view is built with the given Context, shows the stored unit id as text, and replaces
        // any earlier view for every instance.
        TextView banner = new TextView(context);
        banner.setText(getBannerAdUnitID());
        bannerAd = banner;
    }
}
