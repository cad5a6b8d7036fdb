/*
 * Stores each screen model as Gson JSON under its account screen id, in a preferences file of its
 * own that is separate from SharedPrefHelper's.
 */
package com.miralio.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.miralio.MiraLioApplication;
import com.miralio.models.ScreenModel;

/**
 * The local copies of the screen models, as JSON by account screen id.
 */
public class JSONStorage {
    private static SharedPreferences store() {
        // Goes through the Application, so MiraLioApplication.onCreate must have run first.
        return MiraLioApplication.getInstance().getSharedPreferences("screens", Context.MODE_PRIVATE);
    }

    public static void putScreenModel(String accountScreenID, ScreenModel screenModel) {
        // A later put for the same id replaces the earlier copy.
        store().edit().putString(accountScreenID, new Gson().toJson(screenModel)).apply();
    }

    public static ScreenModel getScreenModel(String accountScreenID) {
        // With no stored copy the string is null, and Gson returns null for it.
        return new Gson().fromJson(store().getString(accountScreenID, null), ScreenModel.class);
    }
}
