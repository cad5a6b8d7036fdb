/*
 * Event bus message that names, as a string, the screen whose purchase succeeded.
 */
package com.miralio.models.events;

public class InAppPurchaseSuccessEvent {
    public String screenId;

    public InAppPurchaseSuccessEvent(String screenId) {
        this.screenId = screenId;
    }
}
