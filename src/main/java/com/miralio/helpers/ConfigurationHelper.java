/*
 * Copies the configuration model into the preferences file in two batches. The first holds the
 * languages; the second holds the display, chat, ad and purchase settings that SharedPrefHelper,
 * MenuHelper and InAppPurchaseHelper read back. Each batch is one editor saved with apply, so its
 * values land together in memory and reach disk in the background.
 */
package com.miralio.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.miralio.models.MainModel;

/**
 * Stores the app's languages and settings from its configuration.
 */
public class ConfigurationHelper {
    private final SharedPrefHelper sharedPrefHelper;
    private final Context context;
    private final ScreenHelper screenHelper;

    public ConfigurationHelper(SharedPrefHelper sharedPrefHelper, Context context, ScreenHelper screenHelper) {
        this.sharedPrefHelper = sharedPrefHelper;
        this.context = context;
        this.screenHelper = screenHelper;
    }

    public void setAppLanguage(MainModel mainModel) {
        // Languages are joined with commas, so ["en","de"] is stored as "en,de". MenuHelper splits
        // on the same comma, so a language code must not contain one.
        sharedPrefHelper.getSharedPrefs(context).edit()
                .putString(SharedPrefHelper.LANGUAGES, TextUtils.join(",", mainModel.getLanguages()))
                .putString(SharedPrefHelper.DEFAULT_LANGUAGE, mainModel.getDefaultLanguage())
                .apply();
    }

    public void setAppSettings(MainModel mainModel) {
        sharedPrefHelper.getSharedPrefs(context).edit()
                .putInt(SharedPrefHelper.ACTION_BAR_COLOR, screenHelper.setColorUnselected(mainModel.getActionBarColor()))
                .putBoolean(SharedPrefHelper.ASK_BEFORE_EXIT, mainModel.isAskBeforeExit())
                .putBoolean(SharedPrefHelper.CHAT_ACTIVE, mainModel.isChatActive())
                .putString(SharedPrefHelper.INTRO_TEXT, mainModel.getIntroText())
                .putBoolean(SharedPrefHelper.THIRD_PARTY_ADS, mainModel.isThirdPartyAds())
                .putBoolean(SharedPrefHelper.SPLASH_ADS, mainModel.isSplashAds())
                .putBoolean(SharedPrefHelper.AD_ENABLED, mainModel.isAdEnabled())
                .putString(SharedPrefHelper.AD_UNIT_ID, mainModel.getAdUnitID())
                .putBoolean(SharedPrefHelper.BANNER_AD_ENABLED, mainModel.isBannerAdEnabled())
                .putString(SharedPrefHelper.BANNER_AD_UNIT_ID, mainModel.getBannerAdUnitID())
                .putBoolean(SharedPrefHelper.VIDEO_ADS, mainModel.isVideoAds())
                .putBoolean(SharedPrefHelper.IN_APP_PURCHASE_ACTIVE, mainModel.isInAppPurchaseActive())
                .putString(SharedPrefHelper.IN_APP_PURCHASE_PRODUCTS, new Gson().toJson(mainModel.getInAppPurchaseProducts()))
                .apply();
    }
}
