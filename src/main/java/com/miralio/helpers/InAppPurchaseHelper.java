/*
 * Reads the purchase settings that ConfigurationHelper stored. Products are parsed from JSON on
 * every call and filtered by screen id, with no cache.
 */
package com.miralio.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.miralio.MiraLioApplication;
import com.miralio.models.InAppPurchaseProduct;

import java.util.ArrayList;

/**
 * The in-app purchase settings: whether purchases are on, and the products by screen.
 */
public class InAppPurchaseHelper {
    public static boolean checkIsInAppPurchaseValid(Context context) {
        // Returns false until the settings have been stored.
        return new SharedPrefHelper(context).get(SharedPrefHelper.IN_APP_PURCHASE_ACTIVE);
    }

    public static boolean checkScreenIsInPurchaseList(String screenId) {
        // A screen is purchasable when at least one product names it.
        return !getProducts(screenId).isEmpty();
    }

    public static ArrayList<InAppPurchaseProduct> getProducts(String screenId) {
        // Uses the Application as Context, so MiraLioApplication.onCreate must have run first.
        String json = new SharedPrefHelper(MiraLioApplication.getInstance()).getString(SharedPrefHelper.IN_APP_PURCHASE_PRODUCTS);
        InAppPurchaseProduct[] products = new Gson().fromJson(json, InAppPurchaseProduct[].class);
        ArrayList<InAppPurchaseProduct> screenProducts = new ArrayList<>();
        // With nothing stored, the string is "", and Gson returns null for it; the null check
        // turns that into an empty list.
        if (products != null)
            for (InAppPurchaseProduct product : products)
                if (product.getScreenId().equals(screenId))
                    screenProducts.add(product);
        return screenProducts;
    }
}
