/*
 * Shows a menu screen for the activity given at construction. If interstitials are switched on in
 * the stored preferences and an ad unit id is set, it first requests a StartApp interstitial. Then
 * the screen's fragment replaces whatever is in the content frame.
 */
package com.miralio.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.betting.tips20.R;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.models.ScreenModel;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class InterstitialAdsUtil {
    private final Activity activity;

    public InterstitialAdsUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows an interstitial first when interstitials are on with a unit id, then the screen's
     * fragment in the content frame. Returns true once the screen is shown.
     */
    public boolean checkInterstitialAds(Fragment fragment, ScreenModel screenModel, String accountScreenID, String screenType, String updateDate) {
        // Settings are read fresh on each call, so a change to the preferences applies from the
        // next screen onward.
        SharedPrefHelper sharedPrefHelper = new SharedPrefHelper(activity);
        // Both conditions must hold: the flag alone, with an empty unit id, shows no ad.
        if (sharedPrefHelper.getIsAdEnabled() && !sharedPrefHelper.getAdUnitID().isEmpty())
            new StartAppAd(activity).showAd();
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment).commitAllowingStateLoss();
        // Always returns true. The cast above requires an AppCompatActivity.
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state,
        // though the change may then be lost when that state is restored.
        return true;
    }
}
