package com.startapp.android.publish.ads.splash;

/**
 * Stand-in for the StartApp SDK's splash settings (the ad network is not rebuilt here).
 */
public class SplashConfig {
    public static SplashConfig getDefaultSplashConfig() {
        return new SplashConfig();
    }
}
