/*
 * Event bus message that names, as an int, the screen to open after login.
 */
package com.miralio.models.events;

public class LoginEvent {
    public int screenId;

    public LoginEvent(int screenId) {
        this.screenId = screenId;
    }
}
