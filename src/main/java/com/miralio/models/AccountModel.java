/*
 * Serializable account entry holding a title, a package name and an optional logo. It has no
 * setters, so its values arrive only through deserialization.
 */
package com.miralio.models;

import java.io.Serializable;

public class AccountModel implements Serializable {
    private String title, packageName;
    private ImageModel logo;

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public ImageModel getLogo() {
        return logo;
    }
}
