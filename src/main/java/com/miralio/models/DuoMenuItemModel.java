/*
 * Drawer row holding a title and one of two icon sources, a local Drawable or an icon URL. Each
 * constructor sets one source and leaves the other null, so callers must check which one is
 * present.
 */
package com.miralio.models;

import android.graphics.drawable.Drawable;

public class DuoMenuItemModel {
    private String title, iconURL;
    private Drawable icon;

    public DuoMenuItemModel(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public DuoMenuItemModel(String title, String iconURL) {
        this.title = title;
        this.iconURL = iconURL;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getIconURL() {
        return iconURL;
    }
}
