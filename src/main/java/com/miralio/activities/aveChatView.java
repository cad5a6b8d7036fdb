package com.miralio.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * The chat screen; its title is its label.
 */
public class aveChatView extends AppCompatActivity {
}
