/*
 * Serializable product that ties a screen id to a store product id. It also holds a title and a
 * price string, which is shown exactly as stored.
 */
package com.miralio.models;

import java.io.Serializable;

public class InAppPurchaseProduct implements Serializable {
    private String screenId, productId, title, price;

    public String getScreenId() {
        return screenId;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
