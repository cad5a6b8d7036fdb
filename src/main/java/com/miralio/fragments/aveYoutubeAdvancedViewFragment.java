package com.miralio.fragments;

/**
 * A YouTube screen: the web page of its channel or video URL, shown without the toolbar.
 */
public class aveYoutubeAdvancedViewFragment extends aveWebViewFragment {
}
