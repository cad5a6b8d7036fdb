/*
 * Fallback screen that shows only one text view with the connection message. The view is built in
 * code, with no layout file, and the screen offers no retry action.
 */
package com.miralio.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.betting.tips20.R;

/**
 * Shown when a screen can't be loaded.
 */
public class ConnectionRequired extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.please_check_your_internet_connection);
        setContentView(message);
    }
}
