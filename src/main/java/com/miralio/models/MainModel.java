/*
 * Serializable app configuration with the available languages, the default language, the action
 * bar colour and the intro text. It also holds switches for the exit prompt, chat, each ad type
 * and in-app purchases, together with their unit ids and products. It has only getters, so every
 * value comes from deserialization.
 */
package com.miralio.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The app's configuration: its languages and settings.
 */
public class MainModel implements Serializable {
    /**
     * The getter returns this list itself, not a copy, so changes made by callers show up in the
     * model.
     */
    private ArrayList<String> languages;
    private ArrayList<InAppPurchaseProduct> inAppPurchaseProducts;
    /**
     * Colours and unit ids are kept as raw strings; parsing them is up to the code that reads
     * them.
     */
    private String defaultLanguage, actionBarColor, introText, adUnitID, bannerAdUnitID;
    /**
     * These are primitive flags, so a flag that is never set reads false and never null.
     */
    private boolean askBeforeExit, chatActive, thirdPartyAds, splashAds, adEnabled, bannerAdEnabled, videoAds, inAppPurchaseActive;

    public ArrayList<String> getLanguages() {
        return languages;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getActionBarColor() {
        return actionBarColor;
    }

    public String getIntroText() {
        return introText;
    }

    public boolean isAskBeforeExit() {
        return askBeforeExit;
    }

    public boolean isChatActive() {
        return chatActive;
    }

    public boolean isThirdPartyAds() {
        return thirdPartyAds;
    }

    public boolean isSplashAds() {
        return splashAds;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public String getAdUnitID() {
        return adUnitID;
    }

    public boolean isBannerAdEnabled() {
        return bannerAdEnabled;
    }

    public String getBannerAdUnitID() {
        return bannerAdUnitID;
    }

    public boolean isVideoAds() {
        return videoAds;
    }

    public boolean isInAppPurchaseActive() {
        return inAppPurchaseActive;
    }

    public ArrayList<InAppPurchaseProduct> getInAppPurchaseProducts() {
        return inAppPurchaseProducts;
    }
}
