/*
 * Fragment base whose hosts implement BackHandlerInterface to be told which fragment is showing.
 */
package com.miralio.fragments;

import android.support.v4.app.Fragment;

public abstract class BackHandledFragment extends Fragment {
    public interface BackHandlerInterface {
        void setSelectedFragment(BackHandledFragment backHandledFragment);
    }
}
