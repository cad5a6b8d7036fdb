/*
 * Starts the in-app purchase activity and passes the screen id as a string under the "screenId"
 * extra.
 */
package com.miralio.util;

import android.app.Activity;
import android.content.Intent;

import com.miralio.activities.InAppPurchaseActivity;

public class MiralioIntent {
    public static void startInAppPurchaseActivity(Activity activity, String screenId, String screenType, boolean isBackAvailable) {
        activity.startActivity(new Intent(activity, InAppPurchaseActivity.class).putExtra("screenId", screenId));
    }
}
