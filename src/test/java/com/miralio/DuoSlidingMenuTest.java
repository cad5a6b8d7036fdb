/*
 * Robolectric tests for the sliding menu activity built from a navigation model. They cover which
 * drawer items it lists and which screen it opens. They also cover how it falls back to
 * ConnectionRequired, the login screen or the purchase screen, plus its dialogs, user header, back
 * handling, event bus events and ads. Setup, preference keys and helpers such as menu, shown and
 * drawerTitles come in through static imports of Fixtures and SharedPrefHelper. Each test starts
 * from configure and ends by restoring the stage flag and releasing the menus it built.
 */
package com.miralio;

import static com.miralio.Fixtures.*;
import static com.miralio.helpers.SharedPrefHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.betting.tips20.R;
import com.miralio.activities.*;
import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.activities.user.*;
import com.miralio.fragments.*;
import com.miralio.helpers.JSONParser;
import com.miralio.helpers.JSONStorage;
import com.miralio.models.*;
import com.miralio.models.chat.ChatNotificationModel;
import com.miralio.models.events.*;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import billing.AppStoreBilling;

@RunWith(RobolectricTestRunner.class)
public class DuoSlidingMenuTest {
    /**
     * Shadow of the test application, used to read, in order, the activities the menu starts.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        configure();
    }

    @After
    public void tearDown() {
        // Some tests switch the stage flag off; it is turned back on here so the next test starts
        // with it on.
        DynamicConstants.MiraLio_Stage = true;
        releaseMenus();
    }

    /** The sample menu, its first screen shown. */
    private DuoSlidingMenu start() throws Exception {
        // Waiting until a fragment is shown means every test begins from a menu that has finished
        // opening its first screen.
        final DuoSlidingMenu menu = menu(menuIntent(read("stubs/api/navObj.json", NavigationModel.class)));
        await(() -> shown(menu) != null);
        return menu;
    }

    /**
     * Builds a navigation model with one web-view item per id, and only id "104" needs login. For
     * example, ids "101" and "104" give two items, the second with loginRequired true. With no ids
     * the item list is empty.
     */
    private static DuoSlidingMenu startWith(String... ids) {
        StringBuilder items = new StringBuilder();
        for (String id : ids)
            items.append(items.length() == 0 ? "" : ",").append("{title: {en: 'Screen ").append(id).append("'}, iconImage: {}, accountScreenID: '")
                    .append(id).append("', screenType: 'aveWebView', updateDate: '2026-08-01 10:00:00', loginRequired: ").append(id.equals("104")).append("}");
        return menu(menuIntent(json("{navigationItems: [" + items + "]}", NavigationModel.class)));
    }

    /**
     * Consumes the next started activity and returns its class name. It throws
     * NullPointerException when no activity was started.
     */
    private String nextStarted() {
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * String.valueOf turns a null text into "null" instead of throwing.
     */
    private static String text(DuoSlidingMenu menu, int id) {
        return String.valueOf(((TextView) menu.findViewById(id)).getText());
    }

    /**
     * The click goes to the parent of the name view, which is the header's clickable area.
     */
    private static void tapHeader(DuoSlidingMenu menu) {
        ((View) menu.findViewById(R.id.header_user_name).getParent()).performClick();
    }

    @Test
    public void listsTheValidItemsAndOpensTheFirstScreenFromTheApi() throws Exception {
        DuoSlidingMenu menu = start();

        // Only these four titles are listed. The first one is opened, and its screen is saved in
        // JSONStorage under its id.
        assertEquals(List.of("Today's tips", "Results", "Videos", "Premium tips"), drawerTitles(menu));
        assertTrue(shown(menu) instanceof aveWebViewFragment);
        assertEquals("https://www.example.com/tips", shownUrl(menu));
        assertEquals("Today's tips", title(menu));
        assertEquals("https://www.example.com/tips", JSONStorage.getScreenModel("101").getUrl());
    }

    @Test
    public void aTapOpensThatScreenWithItsOwnTitlePastAFilteredItem() throws Exception {
        final DuoSlidingMenu menu = start();

        // Option indexes count drawer rows, so they skip items that were filtered out.
        menu.onOptionClicked(1, null);
        assertTrue(await(() -> shownUrl(menu).endsWith("/results")));
        assertEquals("Results", title(menu));
        menu.onOptionClicked(2, null);
        assertTrue(await(() -> shown(menu) instanceof aveYoutubeAdvancedViewFragment));
        // Opening the video screen hides the toolbar.
        assertEquals(View.GONE, menu.findViewById(R.id.toolbar).getVisibility());
    }

    /**
     * Checks that the ConnectionRequired intent carries the id as an int, along with the item's
     * screen type and update date.
     */
    private void assertConnectionRequiredFor(int screenId) {
        Intent intent = app.getNextStartedActivity();
        assertEquals(ConnectionRequired.class.getName(), intent.getComponent().getClassName());
        assertEquals(screenId, intent.getIntExtra("screenId", 0));
        assertEquals("aveWebView", intent.getStringExtra("screenType"));
        assertEquals("2026-08-01 10:00:00", intent.getStringExtra("updateDate"));
    }

    @Test
    public void aScreenThatCantBeFetchedOrOfflineOpensConnectionRequired() throws Exception {
        // An id the API cannot serve must lead to ConnectionRequired in both the stage and the
        // non-stage build.
        for (boolean stage : new boolean[]{true, false}) {
            DynamicConstants.MiraLio_Stage = stage;
            startWith("999");
            assertTrue(await(() -> app.peekNextStartedActivity() != null));
            assertConnectionRequiredFor(999);
        }

        // With no active network the redirect happens at once, so the check for id 101 needs no
        // wait.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startWith("101");
        assertConnectionRequiredFor(101);
    }

    @Test
    public void nonStageBuildTakesTheLocalCopyOnlyWhenItsDateIsAccepted() throws Exception {
        DynamicConstants.MiraLio_Stage = false;
        // A stored copy dated after the item's update date is shown directly, with no fetch.
        JSONStorage.putScreenModel("101", json("{url: 'local', updateDate: '2026-09-01 00:00:00'}", ScreenModel.class));
        assertEquals("local", shownUrl(startWith("101")));

        // A stored copy dated before the item's update date is rejected, and the screen is fetched
        // from the API.
        JSONStorage.putScreenModel("101", json("{url: 'local', updateDate: '2026-07-01 00:00:00'}", ScreenModel.class));
        final DuoSlidingMenu menu = startWith("101");
        assertTrue(await(() -> shownUrl(menu).endsWith("/tips")));
    }

    @Test
    public void dateControlStringAcceptsALocalDateNotOlderThanTheItems() {
        // The first argument is the local date. Equal dates pass, a date one second older fails,
        // and text that is not a date fails.
        assertTrue(new JSONParser().dateControlString("2026-08-01 10:00:00", "2026-08-01 10:00:00"));
        assertFalse(new JSONParser().dateControlString("2026-08-01 09:59:59", "2026-08-01 10:00:00"));
        assertFalse(new JSONParser().dateControlString("yesterday", "2026-08-01 10:00:00"));
    }

    @Test
    public void anEmptyListShowsAnErrorAndNoValidItemOpensTheLogin() throws Exception {
        // With no items at all, the no-content toast is shown.
        startWith();
        assertEquals("There is no content yet", ShadowToast.getTextOfLatestToast());

        // The only item needs login and nobody is logged in, so the login screen opens without a
        // back option.
        startWith("104");
        Intent login = app.getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("isBackAvailable", true));
    }

    @Test
    public void activityResultsReachTheShownFragment() throws Exception {
        DuoSlidingMenu menu = start();
        final int[] requestCodes = new int[1];
        // Reflection reaches the private field named fragment, so renaming that field breaks this
        // test.
        java.lang.reflect.Field fragment = DuoSlidingMenu.class.getDeclaredField("fragment");
        fragment.setAccessible(true);
        fragment.set(menu, new Fragment() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                requestCodes[0] = requestCode;
            }
        });

        // The menu must pass the result on to the fragment it currently shows.
        menu.onActivityResult(7, 0, null);

        assertEquals(7, requestCodes[0]);
    }

    @Test
    public void menuStartAsksForARatingSendsTheTokenAndAsksForTheLanguageAndIntro() throws Exception {
        set(MENU_STARTS, 4);
        set(PUSH_TOKEN, "push-token");
        // The start count is set to 4 and a push token is saved, so a single start shows the
        // rating prompt and sends the token. The introMsg extra adds the welcome dialog, and the
        // language dialog appears as well.
        menu(menuIntent(read("stubs/api/navObj.json", NavigationModel.class)).putExtra("introMsg", true));

        assertNotNull(dialog("Welcome to Betting Tips"));
        // Choosing item 1 with the value "tr" must store that language for the app.
        dialog("Choose a language").onItemSelected(dialog("Choose a language"), new View(RuntimeEnvironment.getApplication()), 1, "tr", false);
        assertEquals("tr", prefs().getAppLanguage());
        // Accepting the rating opens a view intent and sets the rated flag.
        dialog("Do you like the app? Please rate it.").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Intent.ACTION_VIEW, app.getNextStartedActivity().getAction());
        assertTrue(flag(RATED));
        // The token flag is set asynchronously, so the test waits for it.
        assertTrue(await(() -> flag(TOKEN_SENT)));
    }

    @Test
    public void theUserHeaderShowsAGuestWhoTapsToLoginOrIsHiddenWhileLoginIsOff() throws Exception {
        set(USER_LOGIN_ACTIVE, true);
        // With user login switched on and nobody logged in, the header shows the guest texts and a
        // login icon.
        DuoSlidingMenu menu = start();
        assertEquals("Guest", text(menu, R.id.header_user_name));
        assertEquals("Not logged in", text(menu, R.id.header_user_email));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.header_login_icon).getVisibility());
        // Tapping the guest header opens the login screen.
        tapHeader(menu);
        assertEquals(UserLoginActivity.class.getName(), nextStarted());

        set(USER_LOGIN_ACTIVE, false);
        // With user login switched off, the whole header block is hidden.
        assertEquals(View.GONE, ((View) start().findViewById(R.id.header_user_name).getParent()).getVisibility());
    }

    /**
     * Switches user login on and stores a logged-in user before the start, so the header shows
     * that user.
     */
    private DuoSlidingMenu startLoggedIn() throws Exception {
        set(USER_LOGIN_ACTIVE, true);
        prefs().setUserLoginStatus(true);
        prefs().setUsername("Ann");
        prefs().setUserEmail("ann@example.com");
        return start();
    }

    @Test
    public void theAccountMenuOpensProfileAndPasswordReturnsAndLogsOut() throws Exception {
        DuoSlidingMenu menu = startLoggedIn();
        assertEquals("Ann", text(menu, R.id.header_user_name));
        assertEquals("ann@example.com", text(menu, R.id.header_user_email));

        // For a logged-in user, tapping the header swaps the drawer to the account actions instead
        // of opening login.
        tapHeader(menu);
        assertEquals(List.of("Profile", "Change password", "Logout", "Return to menu"), drawerTitles(menu));
        // The indexes follow the account list above: 0 is profile, 1 is password and 3 returns to
        // the screens.
        menu.onOptionClicked(0, null);
        assertEquals(UserUpdateActivity.class.getName(), nextStarted());
        menu.onOptionClicked(1, null);
        assertEquals(UserChangePasswordActivity.class.getName(), nextStarted());
        menu.onOptionClicked(3, null);
        assertEquals("Today's tips", drawerTitles(menu).get(0));

        tapHeader(menu);
        // Logout asks for confirmation. It then clears the login flag, resets the header to the
        // guest and brings back the screen list.
        menu.onOptionClicked(2, null);
        dialog("Do you want to log out?").getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(prefs().getUserLoginStatus());
        assertEquals("Guest", text(menu, R.id.header_user_name));
        assertEquals("Today's tips", drawerTitles(menu).get(0));
    }

    @Test
    public void backOpensTheDrawerThenAsksBeforeLeavingUnlessTurnedOff() throws Exception {
        DuoSlidingMenu menu = start();
        // The first back press opens the drawer instead of leaving.
        menu.onBackPressed();
        assertTrue(((DrawerLayout) menu.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        // The second press asks for confirmation, and only the positive button finishes the
        // activity.
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        dialog("Do you want to close the app?").getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(menu.isFinishing());

        set(ASK_BEFORE_EXIT, false);
        // With the exit prompt off, two presses finish the activity: the first opens the drawer,
        // the second exits without asking.
        menu = start();
        menu.onBackPressed();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void eventsOpenTheirScreenUpdateTheHeaderAndOpenTheDrawer() throws Exception {
        final DuoSlidingMenu menu = startLoggedIn();

        // A login event opens the screen with that id and refreshes the drawer, whose second row
        // then reads VIP tips.
        EventBus.getDefault().post(new LoginEvent(104));
        assertTrue(await(() -> shownUrl(menu).endsWith("/vip")));
        assertEquals("VIP tips", drawerTitles(menu).get(1));
        // An id that matches no item falls back to the first screen.
        EventBus.getDefault().post(new LoginEvent(555));
        assertTrue(await(() -> shownUrl(menu).endsWith("/tips")));

        EventBus.getDefault().post(new ProfileUpdateEvent(null, "Ann B."));
        // A null name is ignored, so the earlier name stays in the header.
        EventBus.getDefault().post(new ProfileUpdateEvent(null, null));
        assertEquals("Ann B.", text(menu, R.id.header_user_name));

        // The open-menu event must open the drawer.
        EventBus.getDefault().post(new OpenMenuModel());
        assertTrue(((DrawerLayout) menu.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
    }

    @Test
    public void aChatNotificationIsForwardedToTheChatOnce() throws Exception {
        ChatNotificationModel chat = new ChatNotificationModel();
        Intent intent = menuIntent(read("stubs/api/navObj.json", NavigationModel.class)).putExtra("Chat_Notification_Model", chat);
        // This activity is built directly rather than through menu(...), so the test unregisters
        // it from the event bus itself at the end.
        org.robolectric.android.controller.ActivityController<DuoSlidingMenu> controller = Robolectric.buildActivity(DuoSlidingMenu.class, intent).setup();

        // The notification extra must reach the chat screen as the very same object.
        Intent forwarded = app.getNextStartedActivity();
        assertEquals(aveChatView.class.getName(), forwarded.getComponent().getClassName());
        assertSame(chat, forwarded.getSerializableExtra("Chat_Notification_Model"));
        // Pausing and resuming must not forward the notification a second time.
        controller.pause().resume();
        assertNull(app.getNextStartedActivity());
        EventBus.getDefault().unregister(controller.get());
    }

    @Test
    public void aScreenNotBoughtOpensThePurchaseScreenWithItsProducts() throws Exception {
        DuoSlidingMenu menu = start();

        // Option 3 is the premium screen, which has not been bought.
        menu.onOptionClicked(3, null);
        assertTrue(await(() -> app.peekNextStartedActivity() != null));

        Intent purchase = app.getNextStartedActivity();
        assertEquals(InAppPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // The title does not change, because the purchase screen opens instead of the premium
        // screen.
        assertEquals("Today's tips", title(menu));
        InAppPurchaseActivity screen = Robolectric.buildActivity(InAppPurchaseActivity.class, purchase).setup().get();
        // The purchase screen's content view is the product list itself.
        RecyclerView products = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Exactly one product row, showing the title and price from the configured products.
        assertEquals(1, products.getChildCount());
        assertEquals("Premium tips", ((TextView) products.getChildAt(0).findViewById(R.id.product_title)).getText().toString());
        assertEquals("$0.99", ((TextView) products.getChildAt(0).findViewById(R.id.product_price)).getText().toString());
    }

    @Test
    public void aBoughtScreenOpensOnItsPurchaseEvent() throws Exception {
        set(IN_APP_PURCHASE_PRODUCTS, "[{screenId: '106', productId: 'bought_in_test'}]");
        // The stored product list maps screen 106 to this product id, and the billing stub then
        // marks that id as bought.
        AppStoreBilling.setPurchasedForTest("bought_in_test");
        final DuoSlidingMenu menu = start();

        // The purchase event opens the bought screen directly.
        EventBus.getDefault().post(new InAppPurchaseSuccessEvent("106"));

        assertTrue(await(() -> shownUrl(menu).endsWith("/premium")));
        assertEquals("Premium tips", title(menu));
    }

    /**
     * Turns the given settings on, giving the ad unit id a non-empty string and the rest true. It
     * then starts the menu, turns the same settings back off and returns how many splash ads that
     * one start showed.
     */
    private int splashesWith(String... settingsOn) throws Exception {
        int before = StartAppAd.splashesShown;
        for (String setting : settingsOn)
            set(setting, setting.equals(AD_UNIT_ID) ? "unit" : (Object) true);
        start();
        for (String setting : settingsOn)
            set(setting, setting.equals(AD_UNIT_ID) ? "" : (Object) false);
        return StartAppAd.splashesShown - before;
    }

    @Test
    public void theSplashAdShowsOnlyWhenThirdPartyAndSplashAdsAreOnAndNoOtherAdType() throws Exception {
        // Third-party ads on their own show no splash.
        assertEquals(0, splashesWith(THIRD_PARTY_ADS));
        set(THIRD_PARTY_ADS, true);
        set(SPLASH_ADS, true);
        // With third-party and splash ads on and no other ad type, exactly one splash is shown.
        assertEquals(1, splashesWith());
        // The interstitial flag without a unit id does not count as another ad type.
        assertEquals(1, splashesWith(AD_ENABLED));
        // A configured interstitial, a banner or video ads each suppress the splash.
        assertEquals(0, splashesWith(AD_ENABLED, AD_UNIT_ID));
        assertEquals(0, splashesWith(BANNER_AD_ENABLED));
        assertEquals(0, splashesWith(VIDEO_ADS));
    }

    @Test
    public void theBannerIsCreatedOnceAndAnInterstitialShowsBeforeEachScreen() throws Exception {
        set(BANNER_AD_ENABLED, true);
        set(BANNER_AD_UNIT_ID, "banner-unit");
        set(AD_ENABLED, true);
        set(AD_UNIT_ID, "interstitial-unit");
        // Interstitial count taken before this test's two starts.
        int ads = StartAppAd.adsShown;

        start();
        // After the first start, the banner view is kept by the preferences helper.
        View banner = prefs().getBannerAd();
        assertNotNull(banner);
        start();

        // The second start reuses that banner instead of creating another.
        assertSame(banner, prefs().getBannerAd());
        // Each start opens its first screen, and each screen opening shows one interstitial, so
        // two starts add two.
        assertEquals(ads + 2, StartAppAd.adsShown);
    }
}
