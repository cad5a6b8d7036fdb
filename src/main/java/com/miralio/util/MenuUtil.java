/*
 * Every navigation model is stamped with the sliding menu type, and every menu intent opens that
 * screen.
 */
package com.miralio.util;

import android.content.Context;
import android.content.Intent;

import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.models.NavigationModel;

/**
 * Picks the menu screen. This app has one menu type, the sliding menu.
 */
public class MenuUtil {
    /**
     * A null model is returned as null, unchanged.
     */
    public static NavigationModel setMenuTypeFromType(NavigationModel navigationModel) {
        if (navigationModel != null)
            navigationModel.setMenuType(DuoSlidingMenu.class.getSimpleName());
        return navigationModel;
    }

    /**
     * Always targets DuoSlidingMenu; the intent carries no extras, so the caller must add any it
     * needs.
     */
    public static Intent getMenuIntentFromMenuType(NavigationModel navigationModel, Context context) {
        return new Intent(context, DuoSlidingMenu.class);
    }
}
