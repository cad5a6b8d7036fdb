/*
 * Splash screen for preview mode. It wipes the stored preferences but keeps the preview email,
 * password and username, then plays a fade animation. If the device is online, it reads the
 * "liveObj" and "navObj" extras from the launching intent and applies their language and settings.
 * After three seconds it opens the menu screen chosen from the navigation model and finishes.
 * Offline, it only shows a toast and stays on the splash. The injected helpers are first used
 * after super.onCreate returns, and the bound views after ButterKnife.bind, so that order must
 * hold.
 */
package com.miralio.activities.preview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.betting.tips20.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.miralio.MiraLioApplication;
import com.miralio.activities.base.AveActivity;
import com.miralio.helpers.ConfigurationHelper;
import com.miralio.helpers.MenuHelper;
import com.miralio.helpers.NetworkHelper;
import com.miralio.helpers.ProgressViewHelper;
import com.miralio.helpers.ScreenHelper;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.interfaces.ActivityComponent;
import com.miralio.models.MainModel;
import com.miralio.models.NavigationModel;
import com.miralio.util.MenuUtil;

import javax.inject.Inject;

/**
 * Helper fields are filled through injectActivity, and the three view fields are filled by the
 * generated binding class.
 */
public class StageSplashActivity extends AveActivity {
    @Inject
    SharedPrefHelper sharedPrefHelper;
    @Inject
    NetworkHelper networkHelper;
    @Inject
    MenuHelper menuHelper;
    @Inject
    MiraLioApplication app;

    //UI Views
    @BindView(R.id.progress_bar)
    SpinKitView mProgress;
    @BindView(R.id.dynamic_splash)
    ImageView dynamicSplash;
    @BindView(R.id.splash)
    RelativeLayout splash;

    @Inject
    ScreenHelper screenHelper;

    private NavigationModel navObj;
    private MainModel liveObj;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lifts all StrictMode checks for the main thread, so disk or network work done on it
        // later is not flagged. It is set before super.onCreate so it covers everything that
        // follows.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);


        // Keep the preview login data across clearing the preferences
        String email = sharedPrefHelper.getUserEmail();
        String password = sharedPrefHelper.getUserPassword();
        String username = sharedPrefHelper.getUsernameForPreview();
        // Removes every stored key, including the login status and the login and registration
        // flags, which are written again later from navObj.
        sharedPrefHelper.getSharedPrefs(this).edit().clear().apply();



        sharedPrefHelper.setUserEmail(email);
        sharedPrefHelper.setUserPassword(password);
        sharedPrefHelper.setUsername(username);



        // The fullscreen flag is set before setContentView, so the window is laid out without the
        // status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        // Must come after setContentView, because the binding looks views up in the decor view.
        // Must also come before startAnimating, which uses dynamicSplash.
        ButterKnife.bind(this);

        startAnimating();
        sharedPrefHelper.setUserLoginStatus(false);

        // With no connection, no navigation is scheduled, so the user stays on the splash screen
        // with only the toast.
        if (networkHelper.isConnected()) {
            liveObj = (MainModel) getIntent().getSerializableExtra("liveObj");
            navObj = (NavigationModel) getIntent().getSerializableExtra("navObj");

            // Only liveObj is checked here. A failure caused by navObj while building the next
            // intent is caught inside the delayed task instead.
            if (liveObj == null) {
                Toast.makeText(this, getString(R.string.common_error), Toast.LENGTH_SHORT).show();

                finish();
                return;
            }
            navObj = MenuUtil.setMenuTypeFromType(navObj);

            ConfigurationHelper configurationHelper = new ConfigurationHelper(sharedPrefHelper, this, screenHelper);
            configurationHelper.setAppLanguage(liveObj);
            configurationHelper.setAppSettings(liveObj);

            mProgress.setIndeterminateDrawable(ProgressViewHelper.getProgressDrawable());

            // Replaces the fade-in started by startAnimating, because a view runs one animation at
            // a time.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            dynamicSplash.startAnimation(animation);

            // The no-argument Handler posts to the current, main thread's looper, and the task
            // runs 3000 ms later. It is not cancelled in onPause. The activity finishes after the
            // task whether the next screen starts or an exception shows the error toast.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    // Start your app main activity

                    try {
                        sharedPrefHelper.setUserLoginRegistrationActive(navObj.isRegistrationActive());
                        sharedPrefHelper.setUserLoginActive(navObj.isLoginActive());
                        Intent mainIntent = MenuUtil.getMenuIntentFromMenuType(navObj, StageSplashActivity.this);
                        // The next screen receives the nav items filtered by menuHelper under
                        // "localObj", and "introMsg" set to false.
                        mainIntent.putExtra("localObj", menuHelper.checkNavItems(navObj));
                        mainIntent.putExtra("introMsg", false);
                        startActivity(mainIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(StageSplashActivity.this, getString(R.string.common_error), Toast.LENGTH_SHORT).show();
                    }

                    // close this activity
                    finish();
                }
            }, 3000);
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public AppCompatActivity injectActivity(ActivityComponent activityComponent) {
        activityComponent.inject(this);
        return this;
    }

    private void startAnimating() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        dynamicSplash.startAnimation(animation);

    }

    @Override
    protected void onPause() {
        super.onPause();

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        dynamicSplash.startAnimation(animation);

    }

    /**
     * onResume runs right after onCreate. On first launch, this fade-in therefore replaces the
     * fade-out that onCreate started while online.
     */
    @Override
    protected void onResume() {
        super.onResume();

        startAnimating();
    }
}
