/*
 * Picks a title from a map keyed by language, using the app language from SharedPrefHelper.
 */
package com.miralio.helpers;

import java.util.HashMap;

import javax.inject.Inject;

public class LocalizationHelper {
    private final SharedPrefHelper sharedPrefHelper;

    @Inject
    public LocalizationHelper(SharedPrefHelper sharedPrefHelper) {
        this.sharedPrefHelper = sharedPrefHelper;
    }

    /**
     * The title in the app's language, else the first one given.
     */
    public String getLocalizedTitle(HashMap<String, String> titles) {
        String title = titles.get(sharedPrefHelper.getAppLanguage());
        // Falls back to whichever value the HashMap iterates first, which is not the insertion
        // order. An empty map throws NoSuchElementException.
        return title != null ? title : titles.values().iterator().next();
    }
}
