/*
 * Event bus message carrying a new profile image URL and user name. The menu tests show that a
 * null name leaves the shown name unchanged.
 */
package com.miralio.models.events;

public class ProfileUpdateEvent {
    private String profileImageURL, userName;

    public ProfileUpdateEvent(String profileImageURL, String userName) {
        this.profileImageURL = profileImageURL;
        this.userName = userName;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public String getUserName() {
        return userName;
    }
}
