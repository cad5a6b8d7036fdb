package com.miralio.activities.user;

import android.support.v7.app.AppCompatActivity;

/**
 * The change password screen; its title is its label.
 */
public class UserChangePasswordActivity extends AppCompatActivity {
}
