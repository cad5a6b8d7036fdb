/*
 * Reads a screen's local copy from JSONStorage, and compares timestamps to tell whether that copy
 * is still current against the navigation data.
 */
package com.miralio.helpers;

import android.content.Context;

import com.miralio.models.ScreenModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

public class JSONParser {
    @Inject
    public JSONParser() {
    }

    public ScreenModel getLocalScreenModel(Context context, String accountScreenID) {
        // Returns null when no copy is stored for the id.
        return JSONStorage.getScreenModel(accountScreenID);
    }

    /**
     * True when the local copy's date (yyyy-MM-dd HH:mm:ss) is not older than the navigation
     * item's; a date that doesn't parse is refused.
     */
    public boolean dateControlString(String localDate, String navigationDate) {
        // A fresh formatter is made on each call, because SimpleDateFormat keeps mutable state and
        // is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            // Equal times count as current.
            return !format.parse(localDate).before(format.parse(navigationDate));
        } catch (ParseException e) {
            return false;
        }
    }
}
