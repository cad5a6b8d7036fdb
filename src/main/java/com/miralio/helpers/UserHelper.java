/*
 * Static accessors for the logged-in user's email, display name and image URL. Each one reads
 * through a new SharedPrefHelper built on the application instance. logout clears only the login
 * flag.
 */
package com.miralio.helpers;

import android.content.Context;

import com.miralio.MiraLioApplication;

/**
 * The logged-in user, as stored by SharedPrefHelper.
 */
public class UserHelper {
    /**
     * Builds a new helper on every call. It uses the application context, so it works without an
     * activity.
     */
    private static SharedPrefHelper prefs() {
        return new SharedPrefHelper(MiraLioApplication.getInstance());
    }

    public static String getUserEmail() {
        return prefs().getUserEmail();
    }

    public static String getUserName() {
        return prefs().getUsernameForPreview();
    }

    public static String getUserImageUrl() {
        return prefs().getUserImageUrl();
    }

    /**
     * Only the login status changes here. The stored name, email and image stay in place.
     */
    public static void logout(SharedPrefHelper sharedPrefHelper, Context context) {
        sharedPrefHelper.setUserLoginStatus(false);
    }
}
