/*
 * Login screen that ignores back presses when launched with "isBackAvailable" false. Without the
 * extra, back works as usual.
 */
package com.miralio.activities.user;

import android.support.v7.app.AppCompatActivity;

/**
 * The login screen; its title is its label. With "isBackAvailable" false, back does nothing.
 */
public class UserLoginActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("isBackAvailable", true))
            super.onBackPressed();
    }
}
