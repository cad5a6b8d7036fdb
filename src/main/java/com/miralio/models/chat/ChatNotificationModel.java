/*
 * Serializable payload with no fields, passed as an intent extra to forward a chat notification.
 */
package com.miralio.models.chat;

import java.io.Serializable;

public class ChatNotificationModel implements Serializable {
}
