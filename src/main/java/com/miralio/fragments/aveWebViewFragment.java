/*
 * Fragment whose view is a bare WebView, created in code, that loads the "url" argument.
 */
package com.miralio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A web view on the screen's URL (argument "url").
 */
public class aveWebViewFragment extends BackHandledFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // The arguments must be set before the view is made; MenuHelper.getFragment sets "url"
        // from the screen model. Without arguments, getArguments() is null and this line throws.
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
