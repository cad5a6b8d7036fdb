/*
 * Base for the menu screen. It holds the navigation data and the flags that the menu code reads,
 * filters the items by chat and login state, and checks purchases per screen.
 */
package com.miralio.activities.base;

import com.miralio.helpers.InAppPurchaseHelper;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.models.InAppPurchaseProduct;
import com.miralio.models.NavigationItemModel;
import com.miralio.models.NavigationModel;
import com.miralio.models.ScreenModel;
import com.miralio.models.chat.ChatNotificationModel;

import java.util.ArrayList;

import billing.AppStoreBilling;

public abstract class AveMenuActivity extends AveActivity {
    public NavigationModel navigationModel;
    public ArrayList<NavigationItemModel> navigationItemModels;
    public boolean showIntro, pushNotified;
    public ScreenModel screenModel;
    public ChatNotificationModel chatNotificationModel;

    /**
     * The items this user can open: chat screens only while chat is on, and screens that need a
     * login only while logged in.
     */
    public ArrayList<NavigationItemModel> getValidItems(boolean chatActive) {
        // The login state is read from preferences once per call, not once per item.
        boolean loggedIn = new SharedPrefHelper(this).getUserLoginStatus();
        ArrayList<NavigationItemModel> validItems = new ArrayList<>();
        // navigationItemModels must be set first. An item whose screen type is null throws here;
        // MenuHelper.checkNavItems prevents this by dropping such items. The type match ignores
        // case, so with chat off an "AVECHATVIEW" item is dropped too.
        for (NavigationItemModel item : navigationItemModels)
            if ((chatActive || !item.getScreenType().equalsIgnoreCase("aveChatView")) && (loggedIn || !item.isLoginRequired()))
                validItems.add(item);
        return validItems;
    }

    /**
     * A screen counts as owned when any product mapped to it is purchased. A screen with no
     * products gives false.
     */
    public boolean isScreenPurchased(String screenId) {
        for (InAppPurchaseProduct product : InAppPurchaseHelper.getProducts(screenId))
            if (AppStoreBilling.isPurchased(product.getProductId()))
                return true;
        return false;
    }
}
