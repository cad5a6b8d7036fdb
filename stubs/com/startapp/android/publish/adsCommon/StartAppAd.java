package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;

/**
 * Stand-in for the StartApp SDK's ads (the ad network is not rebuilt here): no ad is fetched or
 * drawn; each ad that would show is counted instead.
 */
public class StartAppAd {
    public static int splashesShown, adsShown;

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
        splashesShown++;
    }

    public boolean showAd() {
        // Always true here, without loading anything; StartApp's showAd returns false when no ad
        // is ready.
        adsShown++;
        return true;
    }
}
