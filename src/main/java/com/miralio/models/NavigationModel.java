/*
 * Serializable menu configuration holding the drawer items, the background colour, the menu type
 * and whether registration and login are offered.
 */
package com.miralio.models;

import java.io.Serializable;
import java.util.ArrayList;

public class NavigationModel implements Serializable {
    private ArrayList<NavigationItemModel> navigationItems;
    /**
     * menuType has a setter but no getter here. MenuUtil fills it with the sliding menu's class
     * name.
     */
    private String menuBackgroundColor, menuType;
    private boolean registrationActive, loginActive;

    public ArrayList<NavigationItemModel> getNavigationItems() {
        return navigationItems;
    }

    public String getMenuBackgroundColor() {
        return menuBackgroundColor;
    }

    public boolean isRegistrationActive() {
        return registrationActive;
    }

    public boolean isLoginActive() {
        return loginActive;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }
}
