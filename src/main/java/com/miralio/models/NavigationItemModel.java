/*
 * Serializable drawer item holding its titles, an icon, the account screen id it opens, that
 * screen's type and update date, and whether login is needed. It has only getters, so it is filled
 * by deserialization.
 */
package com.miralio.models;

import java.io.Serializable;
import java.util.HashMap;

public class NavigationItemModel implements Serializable {
    /**
     * Titles by language code.
     */
    private HashMap<String, String> title;
    private ImageModel iconImage;
    /**
     * The menu tests expect the screen type and update date to be passed on to ConnectionRequired
     * when a screen cannot be loaded.
     */
    private String accountScreenID, screenType, updateDate;
    /**
     * The menu tests show that an item needing login is left out of the drawer while no user is
     * logged in.
     */
    private boolean loginRequired;

    public HashMap<String, String> getTitle() {
        return title;
    }

    public ImageModel getIconImage() {
        return iconImage;
    }

    public String getAccountScreenID() {
        return accountScreenID;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }
}
