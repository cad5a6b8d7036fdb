/*
 * Hosts the main screen inside a sliding drawer: onCreate reads the navigation model from the
 * launching intent and sets up the toolbar, ads and account header, and the first onResume builds
 * the menu and opens a screen. A menu tap goes through displayViewImprove, which picks a stored or
 * freshly fetched screen model; displayView then applies the purchase gate, and startAction shows
 * the screen's fragment and toolbar state. The drawer list is shared by two modes, the app screens
 * from validNavItems and a four-entry account menu, switched by setUserMenu and tracked by
 * isUserMenu. EventBus events for login, profile updates, purchases and menu opening feed back
 * into these same methods.
 */
package com.miralio.activities.menu;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.betting.tips20.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.api.services.youtube.model.Channel;
import com.miralio.DynamicConstants;
import com.miralio.MiraLioApplication;
import com.miralio.activities.ConnectionRequired;
import com.miralio.activities.aveChatView;
import com.miralio.activities.base.AveMenuActivity;
import com.miralio.activities.user.UserChangePasswordActivity;
import com.miralio.activities.user.UserLoginActivity;
import com.miralio.activities.user.UserUpdateActivity;
import com.miralio.adapters.DuoMenuAdapter;
import com.miralio.fragments.BackHandledFragment;
import com.miralio.fragments.aveWebViewFragment;
import com.miralio.fragments.aveYoutubeAdvancedViewFragment;
import com.miralio.helpers.ApiRequestManager;
import com.miralio.helpers.InAppPurchaseHelper;
import com.miralio.helpers.JSONParser;
import com.miralio.helpers.JSONStorage;
import com.miralio.helpers.LocalizationHelper;
import com.miralio.helpers.MenuHelper;
import com.miralio.helpers.NetworkHelper;
import com.miralio.helpers.ProgressViewHelper;
import com.miralio.helpers.RequestHelper;
import com.miralio.helpers.ScreenHelper;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.helpers.ToolbarHelper;
import com.miralio.helpers.UserHelper;
import com.miralio.interfaces.ActivityComponent;
import com.miralio.models.DuoMenuItemModel;
import com.miralio.models.NavigationItemModel;
import com.miralio.models.NavigationModel;
import com.miralio.models.ScreenModel;
import com.miralio.models.chat.ChatNotificationModel;
import com.miralio.models.events.InAppPurchaseSuccessEvent;
import com.miralio.models.events.LoginEvent;
import com.miralio.models.events.OpenMenuModel;
import com.miralio.models.events.ProfileUpdateEvent;
import com.miralio.util.InterstitialAdsUtil;
import com.miralio.util.MiralioIntent;
import com.miralio.views.CircleImageView;
import com.miralio.views.DuoMenuViewMBR;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import javax.inject.Inject;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the back-handling host for fragments and as the click listener of the drawer's menu
 * view; the header and footer click callbacks have empty bodies, so only option clicks act.
 */
public class DuoSlidingMenu extends AveMenuActivity implements BackHandledFragment.BackHandlerInterface, DuoMenuView.OnMenuClickListener {


    /**
     * Title of the last screen shown by startAction; the drawer callbacks put it back on the
     * toolbar.
     */
    private CharSequence mTitle;
    private DuoDrawerToggle mDrawerToggle;

    private BackHandledFragment selectedFragment;
    /**
     * Backing items for menuAdapter, cleared and refilled whenever the drawer switches between the
     * app screens and the account menu.
     */
    private ArrayList<DuoMenuItemModel> list = new ArrayList<>();
    private DuoMenuAdapter menuAdapter;
    /**
     * True while the drawer shows the account entries; onOptionClicked uses it to decide whether a
     * position means an account entry or an index into validNavItems.
     */
    private boolean isUserMenu = false;
    /**
     * Screens kept by getValidItems in setAppMenu; positions in the app menu index this list
     * directly, so it must be set before any option click or purchase event is handled.
     */
    private ArrayList<NavigationItemModel> validNavItems;
    private int order = 0;
    /**
     * Screen id carried by the last LoginEvent; zero means none, and setAppMenu then opens the
     * first screen.
     */
    private int loginEventScreenId;
    private View mHeaderView;
    private CircleImageView mUserImageView;
    private TextView mUserName, mUserEmail;
    private ImageView mDropDownImage, mLoginImage;
    private Channel mChannel;
    @Inject
    JSONParser jsonParser;
    @Inject
    MiraLioApplication app;
    @Inject
    ScreenHelper screenHelper;
    /**
     * Fragment of the screen now shown; the drawer callbacks check its type before restoring the
     * title, and it receives forwarded activity results.
     */
    private Fragment fragment = null;
    @Inject
    MenuHelper menuHelper;
    @Inject
    SharedPrefHelper sharedPrefHelper;
    @BindView(R.id.drawer_layout)
    DuoDrawerLayout mDrawerLayout;
    @BindView(com.applyze.R.id.toolbar)
    Toolbar toolbar;
    @Inject
    ToolbarHelper toolbarHelper;
    /**
     * Keeps the menu build in onResume to one run per activity instance instead of one per return
     * to the foreground.
     */
    private boolean isMenuLoaded = false;
    /**
     * Mirrors the drawer state set in the toggle callbacks; onBackPressed reads it.
     */
    private boolean isDrawerOpen = false;
    @Inject
    LocalizationHelper localizationHelper;
    @Inject
    NetworkHelper networkHelper;
    @Inject
    ApiRequestManager apiRequestManager;
    private ProgressViewHelper progressViewHelper;
    private DuoMenuViewMBR duoMenuView;

    private InterstitialAdsUtil interstitialAdsUtil;
    private int youtubeScreenId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations shows this activity without a transition.
        overridePendingTransition(0, 0);
        setContentView(R.layout.menu_duo_slider);
        ButterKnife.bind(this);
        progressViewHelper = new ProgressViewHelper(this);
        progressViewHelper.setCancelableOnCancel();
        // EventBus throws if the same subscriber registers twice, so registering is skipped when
        // this instance is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbarHelper.setStatusBar(this);

        setSupportActionBar(toolbar);
        interstitialAdsUtil = new InterstitialAdsUtil(this);
        // The saved state is passed on because the splash ad call takes it.
        checkThirdPartyAds(savedInstanceState);
        // The rating status is checked only while online.
        if (networkHelper.isConnected())
            menuHelper.checkRateStatus();
        duoMenuView = findViewById(R.id.duo_menu);
        navigationModel = (NavigationModel) getIntent().getSerializableExtra("localObj");
        showIntro = getIntent().getBooleanExtra("introMsg", false);
        navigationItemModels = navigationModel.getNavigationItems();
        pushNotified = getIntent().getBooleanExtra("pushNotified", false);
        // Without a menu colour the menu view keeps its default background.
        if (navigationModel.getMenuBackgroundColor() != null)
            duoMenuView.setBackground(screenHelper.setColorUnselected(navigationModel.getMenuBackgroundColor()));

        checkUserLoginActive();

        menuHelper.sendToken();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(sharedPrefHelper.getActionBarColor()));
        // Both callbacks record the drawer state for onBackPressed and put mTitle back on the
        // toolbar, except while an aveYoutubeAdvancedViewFragment is shown, whose toolbar
        // startAction hides; invalidateOptionsMenu then rebuilds the options menu.
        mDrawerToggle = new DuoDrawerToggle(this, mDrawerLayout, toolbar, com.applyze.R.string.app_name, com.applyze.R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                isDrawerOpen = false;
                if (!(fragment instanceof aveYoutubeAdvancedViewFragment)) {
                    toolbar.setTitle(mTitle);
                }
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
                if (!(fragment instanceof aveYoutubeAdvancedViewFragment)) {
                    toolbar.setTitle(mTitle);
                }
                invalidateOptionsMenu();
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState aligns the toggle icon with the drawer's current open or closed state.
        mDrawerToggle.syncState();

        if (navigationModel != null) {
            navigationItemModels = navigationModel.getNavigationItems();
        }

        menuHelper.showLanguageDialogAndCheckPushAndIntro();

    }

    /**
     * The StartApp splash is shown only when third-party and splash ads are both on and no other
     * format is active: interstitials off or without a unit id, no banner and no video ads. For
     * example, with banner ads enabled the splash is skipped even though splash ads are on.
     */
    private void checkThirdPartyAds(Bundle savedInstanceState) {

        if (sharedPrefHelper.getThirdPartyAdsStatus()) {
            if (sharedPrefHelper.getSplashAdsStatus()) {
                if (!sharedPrefHelper.getIsAdEnabled() || sharedPrefHelper.getAdUnitID().equals("")) {
                    if (!sharedPrefHelper.getIsBannerAdEnabled()) {
                        if (!sharedPrefHelper.getVideoAdsStatus()) {
                            SplashConfig splashConfig = SplashConfig.getDefaultSplashConfig();
                            StartAppAd.showSplash(this, savedInstanceState, splashConfig);
                        }
                    }
                }

            }
        }

    }

    /**
     * With the login feature off the header is hidden entirely. With it on, filling the header is
     * posted to the menu view's queue, so it runs on the UI thread after onCreate has returned.
     */
    private void checkUserLoginActive() {
        if (sharedPrefHelper.getUserLoginActive()) {
            duoMenuView.post(new Runnable() {
                @Override
                public void run() {
                    mHeaderView = duoMenuView.getHeaderView();
                    setNavigationUserHeader();
                }
            });
        } else {
            duoMenuView.getHeaderView().setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the header from the stored login status on every call, rebinding its views and
     * replacing the click listener, so it can be re-run after login, logout or a login event.
     * Signed in, a tap toggles the account menu; as guest, a tap opens UserLoginActivity.
     */
    private void setNavigationUserHeader() {
        mUserImageView = mHeaderView.findViewById(R.id.header_user_image);
        mUserName = mHeaderView.findViewById(R.id.header_user_name);
        mUserEmail = mHeaderView.findViewById(R.id.header_user_email);
        mDropDownImage = mHeaderView.findViewById(R.id.header_drop_down);
        mLoginImage = mHeaderView.findViewById(R.id.header_login_icon);

        if (sharedPrefHelper.getUserLoginStatus()) {
            mUserEmail.setText(UserHelper.getUserEmail());

            mHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setUserMenu();
                }
            });

            mDropDownImage.setVisibility(View.VISIBLE);
            mLoginImage.setVisibility(View.GONE);

            mUserName.setText(UserHelper.getUserName());
            // An empty image URL skips loading and leaves the image view as it was.
            if (!UserHelper.getUserImageUrl().equalsIgnoreCase("")) {
                Glide.with(this).load(UserHelper.getUserImageUrl()).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                mUserImageView.setImageResource(R.drawable.ic_account_circle_black_36dp);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into the view
                                // itself.
                                return false;
                            }
                        }).into(mUserImageView);
            }
        } else {
            mDropDownImage.setVisibility(View.GONE);
            mLoginImage.setVisibility(View.VISIBLE);
            mUserName.setText(getString(R.string.guest));
            mUserEmail.setText(getString(R.string.not_login));
            mUserImageView.setImageResource(R.drawable.ic_account_circle_black_36dp);

            mHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DuoSlidingMenu.this, UserLoginActivity.class));
                }
            });
        }
    }

    /**
     * Toggles the drawer content. From app mode it shows four fixed account entries, whose order
     * matches the cases in displayUserView, and turns the arrow upside down; from account mode it
     * rebuilds the app list from validNavItems. The flag flips at the end, so a caller that wants
     * the app list must set isUserMenu to true first, as loginEvent does.
     */
    private void setUserMenu() {
        if (!isUserMenu) {
            mDropDownImage.setRotation(180);
            list.clear();

            list.add(new DuoMenuItemModel(getString(R.string.profile), ContextCompat.getDrawable(this, R.drawable.ic_person_white_24dp)));
            list.add(new DuoMenuItemModel(getString(R.string.change_password), ContextCompat.getDrawable(this, R.drawable.ic_lock_white_36dp)));
            list.add(new DuoMenuItemModel(getString(R.string.logout), ContextCompat.getDrawable(this, R.drawable.ic_exit_to_app_white_36dp)));
            list.add(new DuoMenuItemModel(getString(R.string.return_to_menu), ContextCompat.getDrawable(this, R.drawable.ic_reply_white_24dp)));

            // A new adapter is created on each switch instead of notifying the previous one.
            menuAdapter = new DuoMenuAdapter(list, sharedPrefHelper.getActionBarColor());

            duoMenuView.setAdapter(menuAdapter);

        } else {
            mDropDownImage.setRotation(0);
            list.clear();

            // Same title and icon mapping as setAppMenu, so positions again line up with
            // validNavItems.
            for (int i = 0; i < validNavItems.size(); i++) {
                list.add(new DuoMenuItemModel(localizationHelper.getLocalizedTitle(validNavItems.get(i).getTitle()), validNavItems.get(i).getIconImage().getImageURL()));
            }

            menuAdapter = new DuoMenuAdapter(list, sharedPrefHelper.getActionBarColor());
            duoMenuView.setAdapter(menuAdapter);
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
        }
        isUserMenu = !isUserMenu;
    }


    /**
     * Filters the screens with the chat-active flag passed to getValidItems, fills the drawer and
     * opens one screen. With no valid screen the user is sent to login with back disabled, and
     * nothing else happens.
     */
    private void setAppMenu() {

        validNavItems = getValidItems(sharedPrefHelper.getIsChatActive());
        if (validNavItems.size() == 0) {
            startActivity(new Intent(DuoSlidingMenu.this, UserLoginActivity.class)
                    .putExtra("isBackAvailable", false));
            return;
        }

        duoMenuView.setOnMenuClickListener(this);
        list.clear();
        for (int i = 0; i < validNavItems.size(); i++) {
            list.add(new DuoMenuItemModel(localizationHelper.getLocalizedTitle(validNavItems.get(i).getTitle()), validNavItems.get(i).getIconImage().getImageURL()));
        }
        // An existing adapter is only notified; the first call creates one over list.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        } else {
            menuAdapter = new DuoMenuAdapter(list, sharedPrefHelper.getActionBarColor());
            duoMenuView.setAdapter(menuAdapter);
        }


        // After a login, the screen whose account id equals the event id is opened, compared as
        // text: id 42 matches the item whose id is "42". No match falls back to the first screen,
        // and the return skips the default opening below.
        if (loginEventScreenId != 0) {
            boolean navItemIsFound = false;
            for (int i = 0; i < validNavItems.size(); i++) {
                if (validNavItems.get(i).getAccountScreenID().equalsIgnoreCase(String.valueOf(loginEventScreenId))) {
                    displayViewImprove(validNavItems.get(i), i);
                    menuAdapter.setViewSelected(i, true);
                    navItemIsFound = true;
                    break;
                }

            }

            if (!navItemIsFound) {
                displayViewImprove(validNavItems.get(0), 0);
                menuAdapter.setViewSelected(0, true);
            }

            return;
        }
        displayViewImprove(validNavItems.get(0), 0);
        menuAdapter.setViewSelected(0, true);

    }

    /**
     * Positions follow the order of the four entries added in setUserMenu; entry 3 switches the
     * drawer back to the app screens, and any other position does nothing.
     */
    private void displayUserView(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(this, UserUpdateActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, UserChangePasswordActivity.class));
                break;
            case 2:
                showLogoutDialog();
                break;
            case 3:
                setUserMenu();
                break;
        }
    }

    /**
     * Shows the progress view, then picks the screen model source. In stage mode it fetches from
     * the server when online and goes to the no-connection screen when not. Otherwise, online, the
     * stored model is used only if dateControlString accepts its update date against the
     * navigation item's, else a live fetch runs; offline, the stored model, possibly null, is
     * wrapped by menuHelper.getFragment and shown as is.
     */
    public void displayViewImprove(final NavigationItemModel navigationItemModel, final int position) {
        // The progress is shown only while the activity is not finishing and it is not already
        // visible, so repeated taps do not stack it.
        if (progressViewHelper != null && !isFinishing())
            if (!progressViewHelper.isShowing())
                progressViewHelper.show();

        if (DynamicConstants.MiraLio_Stage) {
            if (networkHelper.isConnected())
                getLiveScreenModelAsync(navigationItemModel, position);
            else
                startNoConnectionActivity(navigationItemModel);
        } else {
            // This sets the screenModel field, which startAction later reads for the fragment.
            screenModel = getLocalScreenModel(navigationItemModel, position);

            if (networkHelper.isConnected()) {
                if (screenModel != null && screenModel.getUpdateDate() != null && jsonParser.dateControlString(screenModel.getUpdateDate(), navigationItemModel.getUpdateDate())) {
                    displayView(menuHelper.getFragment(navigationItemModel, screenModel, DuoSlidingMenu.this), position);
                } else {
                    getLiveScreenModelAsync(navigationItemModel, position);
                }
            } else {
                displayView(menuHelper.getFragment(navigationItemModel, screenModel, DuoSlidingMenu.this), position);
            }
        }
    }

    /**
     * Looks the stored model up by the item's account screen id.
     */
    private ScreenModel getLocalScreenModel(NavigationItemModel navigationItemModel, int position) {
        return jsonParser.getLocalScreenModel(this, navigationItemModel.getAccountScreenID());
    }

    /**
     * A screen in the purchase list that has not been bought gets the progress dismissed and the
     * purchase screen instead. A null model is fetched once more off the main thread while online;
     * still missing, or offline, it leads to ConnectionRequired.
     */
    private void displayView(ScreenModel screenModel, final int position) {
        if (screenModel != null && screenModel.getFragment() != null) {
            // The gate applies only when in-app purchases are set up and this screen id is listed;
            // bought or unlisted screens go straight to startAction.
            if (InAppPurchaseHelper.checkIsInAppPurchaseValid(this) && InAppPurchaseHelper.checkScreenIsInPurchaseList(String.valueOf(validNavItems.get(position).getAccountScreenID()))) {
                if (isScreenPurchased(validNavItems.get(position).getAccountScreenID())) {
                    startAction(position);
                } else {
                    progressViewHelper.dismiss();
                    MiralioIntent.startInAppPurchaseActivity(this, String.valueOf(validNavItems.get(position).getAccountScreenID()), validNavItems.get(position).getScreenType(), false);
                }
            } else {
                startAction(position);
            }
        } else if (networkHelper.isConnected() && screenModel == null) {
            // getScreenJSON returns the model directly, so it runs on a new worker thread and its
            // result is handled back on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ScreenModel fetchedScreenModel = apiRequestManager.getScreenJSON(validNavItems.get(position).getAccountScreenID(), DuoSlidingMenu.this);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (fetchedScreenModel == null)
                                startNoConnectionActivity(validNavItems.get(position));
                            else {
                                DuoSlidingMenu.this.screenModel = menuHelper.getFragment(validNavItems.get(position), fetchedScreenModel, DuoSlidingMenu.this);
                                // The recursive call runs the checks above again with the wrapped
                                // model.
                                displayView(DuoSlidingMenu.this.screenModel, position);
                            }
                        }
                    });
                }
            }).start();
        } else if (screenModel == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressViewHelper.dismiss();
                }
            });
            Intent intent = new Intent(DuoSlidingMenu.this, ConnectionRequired.class);
            // Integer.valueOf needs the account screen id to be numeric text; a non-numeric id
            // throws NumberFormatException here.
            intent.putExtra("screenId", Integer.valueOf(validNavItems.get(position).getAccountScreenID()));
            intent.putExtra("screenType", validNavItems.get(position).getScreenType());
            intent.putExtra("updateDate", validNavItems.get(position).getUpdateDate());
            startActivity(intent);
        }
    }

    /**
     * Reads the fragment from the screenModel field, not from a parameter, so callers set that
     * field first. YouTube advanced and share screen types keep the previous title.
     */
    private void startAction(final int position) {
        if (!validNavItems.get(position).getScreenType().equalsIgnoreCase("aveYoutubeAdvancedView")
                && !validNavItems.get(position).getScreenType().equalsIgnoreCase("aveShareView")) {
            mTitle = localizationHelper.getLocalizedTitle(validNavItems.get(position).getTitle());
            toolbar.setTitle(mTitle);
        }
        menuAdapter.setViewSelected(position, true);
        toolbar.setBackgroundColor(sharedPrefHelper.getActionBarColor());

        fragment = screenModel.getFragment();
        // The toolbar is hidden for the YouTube fragment and for web views whose model asks for
        // it; otherwise it is shown again and re-registered as the action bar, with its navigation
        // icon opening the drawer by a direct call instead of through EventBus.
        if (fragment instanceof aveYoutubeAdvancedViewFragment || (fragment instanceof aveWebViewFragment && screenModel.isHideToolbar())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toolbar.setVisibility(View.GONE);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toolbar.setVisibility(View.VISIBLE);
                }
            });

            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPostOpenMenuEvent(new OpenMenuModel());
                }
            });


        }


        // checkInterstitialAds receives the fragment and the screen's id, type and update date;
        // the progress is dismissed here only when it returns true.
        if (interstitialAdsUtil.checkInterstitialAds(fragment, screenModel, validNavItems.get(position).getAccountScreenID(), validNavItems.get(position).getScreenType(), validNavItems.get(position).getUpdateDate())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressViewHelper.dismiss();
                }
            });
        }
    }


    /**
     * Dismissal goes through runOnUiThread so it runs on the UI thread whichever thread calls
     * this; ConnectionRequired then receives the screen id, type and update date as extras.
     */
    private void startNoConnectionActivity(NavigationItemModel navigationItemModel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressViewHelper.dismiss();
            }
        });
        Intent intent = new Intent(DuoSlidingMenu.this, ConnectionRequired.class);
        intent.putExtra("screenId", Integer.valueOf(navigationItemModel.getAccountScreenID()));
        intent.putExtra("screenType", navigationItemModel.getScreenType());
        intent.putExtra("updateDate", navigationItemModel.getUpdateDate());
        startActivity(intent);
    }

    /**
     * Fetches the screen with Retrofit's enqueue, so the callback runs later. A body is stored
     * through JSONStorage under the account screen id before it is wrapped and displayed; an empty
     * body or a failure falls back to getLocalScreenModelAndDisplay. Progress is dismissed after
     * either path.
     */
    public void getLiveScreenModelAsync(final NavigationItemModel navigationItemModel, final int position) {
        ApiRequestManager apiRequestManager = new ApiRequestManager(sharedPrefHelper, new RequestHelper(this, sharedPrefHelper));
        Call<ScreenModel> screenCall = apiRequestManager.getScreenJSONAsync(navigationItemModel.getAccountScreenID(), this);
        screenCall.enqueue(new Callback<ScreenModel>() {

            @Override
            public void onResponse(Call<ScreenModel> call, Response<ScreenModel> response) {
                if (response.body() != null) {
                    screenModel = response.body();
                    JSONStorage.putScreenModel(navigationItemModel.getAccountScreenID(), screenModel);
                    screenModel = menuHelper.getFragment(navigationItemModel, screenModel, DuoSlidingMenu.this);
                    displayView(screenModel, position);
                } else
                    getLocalScreenModelAndDisplay(navigationItemModel, position);

                progressViewHelper.dismiss();


            }

            @Override
            public void onFailure(Call<ScreenModel> call, Throwable t) {
                getLocalScreenModelAndDisplay(navigationItemModel, position);
                progressViewHelper.dismiss();
            }
        });

    }

    /**
     * In stage mode there is no stored fallback, so it goes to the no-connection screen; otherwise
     * the stored model is wrapped and shown, and displayView deals with a null result.
     */
    public void getLocalScreenModelAndDisplay(NavigationItemModel navigationItemModel, final int position) {
        if (DynamicConstants.MiraLio_Stage)
            startNoConnectionActivity(navigationItemModel);
        else {
            screenModel = getLocalScreenModel(navigationItemModel, position);
            screenModel = menuHelper.getFragment(navigationItemModel, screenModel, this);
            displayView(screenModel, position);
        }
    }

    @Override
    public AppCompatActivity injectActivity(ActivityComponent activityComponent) {
        activityComponent.inject(this);
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        loginEventScreenId = loginEvent.screenId;
        setAppMenu();
        isUserMenu = true;
        setUserMenu();
        setNavigationUserHeader();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(ProfileUpdateEvent profileUpdateEvent) {
        if (profileUpdateEvent.getProfileImageURL() != null)
            Glide.with(this).load(profileUpdateEvent.getProfileImageURL()).into(mUserImageView);

        if (profileUpdateEvent.getUserName() != null)
            mUserName.setText(profileUpdateEvent.getUserName());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isMenuLoaded) {
            if (navigationItemModels != null && navigationItemModels.size() != 0)
                setAppMenu();
            else
                menuHelper.showErrorMessage(getString(R.string.empty_content_warning));

            checkBanner();

            isMenuLoaded = true;

            if (getIntent().hasExtra("Chat_Notification_Model")) {
                chatNotificationModel = (ChatNotificationModel) getIntent().getSerializableExtra("Chat_Notification_Model");
                Intent intent = new Intent(this, aveChatView.class);
                intent.putExtra("Chat_Notification_Model", chatNotificationModel);
                startActivity(intent);
            }
        }
    }

    @Override
    public void setSelectedFragment(BackHandledFragment backHandledFragment) {

    }

    @Override
    public void onBackPressed() {

        if (!isDrawerOpen) {
            mDrawerLayout.openDrawer();
        } else {
            if (sharedPrefHelper.getAskBeforeExit()) {
                new MaterialDialog.Builder(this)
                        .title(com.applyze.R.string.app_name)
                        .content(R.string.action_close_app)
                        .positiveText(R.string.yes)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (!DynamicConstants.MiraLio_Stage) {
                                    finishAffinity();
                                    System.exit(0);
                                } else {
                                    DuoSlidingMenu.super.onBackPressed();
                                }
                            }
                        })
                        .show();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The banner is created once: only when enabled, not yet stored and given a non-empty unit id,
     * with the creation posted to the main looper.
     */
    private void checkBanner() {
        if (sharedPrefHelper.getIsBannerAdEnabled() && sharedPrefHelper.getBannerAd() == null && !sharedPrefHelper.getBannerAdUnitID().isEmpty()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sharedPrefHelper.setBannerAd(getApplicationContext());
                }
            });
        }
    }

    @Override
    public void onHeaderClicked() {

    }

    @Override
    public void onFooterClicked() {

    }

    @Override
    public void onOptionClicked(int position, Object objectClicked) {
        if (isUserMenu)
            displayUserView(position);
        else {
            displayViewImprove(validNavItems.get(position), position);
        }
        mDrawerLayout.closeDrawer();
    }

    /**
     * Logout is reached only from the account menu, where isUserMenu is true, so setUserMenu here
     * returns the drawer to the app list after setAppMenu has refilled it and opened a screen; the
     * header is then redrawn from the new login status.
     */
    private void showLogoutDialog() {
        new MaterialDialog.Builder(this)
                .title(com.applyze.R.string.app_name)
                .content(R.string.logout_dialog)
                .positiveText(R.string.yes)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        UserHelper.logout(sharedPrefHelper, DuoSlidingMenu.this);

                        setAppMenu();
                        setUserMenu();
                        setNavigationUserHeader();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onPostInAppPurchaseSuccessEvent(InAppPurchaseSuccessEvent inAppPurchaseSuccessEvent) {
        for (int i = 0; i < validNavItems.size(); i++) {
            if (validNavItems.get(i).getAccountScreenID().equalsIgnoreCase(inAppPurchaseSuccessEvent.screenId)) {
                displayViewImprove(validNavItems.get(i), i);
                break;
            }
        }
    }

    @Subscribe
    public void onPostOpenMenuEvent(OpenMenuModel openMenuModel) {
        mDrawerLayout.openDrawer();
    }

}
