package com.miralio.activities.user;

import android.support.v7.app.AppCompatActivity;

/**
 * The profile screen; its title is its label.
 */
public class UserUpdateActivity extends AppCompatActivity {
}
