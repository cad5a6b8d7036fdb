/*
 * Colours the status bar with the stored action bar colour.
 */
package com.miralio.helpers;

import android.app.Activity;
import android.os.Build;

import javax.inject.Inject;

public class ToolbarHelper {
    private final SharedPrefHelper sharedPrefHelper;

    @Inject
    public ToolbarHelper(SharedPrefHelper sharedPrefHelper) {
        this.sharedPrefHelper = sharedPrefHelper;
    }

    public void setStatusBar(Activity activity) {
        // setStatusBarColor exists only from API 21 on, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            activity.getWindow().setStatusBarColor(sharedPrefHelper.getActionBarColor());
    }
}
