/*
 * Serializable settings for one content screen: its URL, update date, toolbar visibility and the
 * look of its list table. The fragment created for the screen is carried in a transient field.
 */
package com.miralio.models;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public class ScreenModel implements Serializable {
    /**
     * The tests supply tableTextColor both with and without a leading '#'.
     */
    private String url, updateDate, tableFontName, tableTextColor;
    private boolean hideToolbar;
    /**
     * Zero when never set. In that case the adapter tests expect a height derived from 100 by
     * ScreenHelper.getHeightForDevice.
     */
    private int tableRowHeight;
    private ImageModel tableCellBackground;
    /**
     * Attached by MenuHelper.getFragment; never stored or sent.
     */
    private transient Fragment fragment;

    public String getUrl() {
        return url;
    }

    /**
     * The menu tests show that a stored copy is used only when this date is not older than the
     * drawer item's update date.
     */
    public String getUpdateDate() {
        return updateDate;
    }

    public boolean isHideToolbar() {
        return hideToolbar;
    }

    public String getTableFontName() {
        return tableFontName;
    }

    public String getTableTextColor() {
        return tableTextColor;
    }

    public int getTableRowHeight() {
        return tableRowHeight;
    }

    public ImageModel getTableCellBackground() {
        return tableCellBackground;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
