/*
 * Converts display values: colour strings to ints, heights in dp to pixels, and asset font names
 * to typefaces.
 */
package com.miralio.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import javax.inject.Inject;

public class ScreenHelper {
    private final Context context;

    @Inject
    public ScreenHelper(Context context) {
        this.context = context;
    }

    /**
     * A hex colour, with or without its leading '#'.
     */
    public int setColorUnselected(String color) {
        // "FF0000" and "#FF0000" both give opaque red. A malformed string makes Color.parseColor
        // throw IllegalArgumentException.
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    /**
     * A height in dp, in pixels for this device.
     */
    public int getHeightForDevice(int height, Activity activity) {
        // At density 2.0, 48 becomes 96. At density 1.5, 15 gives 22.5, which rounds to 23 instead
        // of being cut to 22.
        return Math.round(height * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * The font file of that name in the app's assets; the default font when there is none.
     */
    public Typeface getFontFromAsset(String fontName) {
        try {
            // createFromAsset throws a RuntimeException when the asset is missing or can't be
            // read.
            return Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
