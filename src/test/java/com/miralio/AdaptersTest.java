/*
 * Robolectric tests that lay out a real RecyclerView for the app list and tweet list adapters.
 * They check each row's text, colours and heights, and how images load, including the fallback
 * images shown when a load fails.
 */
package com.miralio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.betting.tips20.R;
import com.miralio.adapters.AppListAdapter;
import com.miralio.adapters.TwitterListAdapter;
import com.miralio.helpers.ScreenHelper;
import com.miralio.models.AccountModel;
import com.miralio.models.ScreenModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * One started activity per test instance hosts the lists.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Measuring and laying out at a fixed 480×2000 makes the list create its row views. Before
     * that layout, getChildAt returns null.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void accountRowsShowTheTitleAndABadgeColouredByPackage() throws Exception {
        ArrayList<AccountModel> accounts = new ArrayList<>();
        // The package names are in mixed case, one per badge colour, in the same order as the
        // colours listed below.
        for (String packageName : new String[]{"Free", "eco", "PRO", "gold"})
            accounts.add(Fixtures.json("{title: 'App " + packageName + "', packageName: '" + packageName + "'}", AccountModel.class));
        // A fifth account that has a logo URL. The test expects that load to end with the fallback
        // icon.
        accounts.add(Fixtures.json("{title: 'Logo', packageName: 'free', logo: {imageURL: 'http://localhost:1/logo.png'}}", AccountModel.class));
        RecyclerView list = show(new AppListAdapter(activity, accounts));

        // Expected badge colours for the first four rows, matched by index to the package names.
        int[] colours = {Color.parseColor("#848484"), Color.parseColor("#458fd2"), Color.parseColor("#e2755f"), Color.parseColor("#ffc657")};
        for (int i = 0; i < colours.length; i++) {
            View row = list.getChildAt(i);
            assertEquals("App " + accounts.get(i).getPackageName(), ((TextView) row.findViewById(R.id.app_title)).getText().toString());
            assertEquals(accounts.get(i).getPackageName(), ((TextView) row.findViewById(R.id.package_name)).getText().toString());
            assertEquals(colours[i], ((GradientDrawable) row.findViewById(R.id.package_layout).getBackground()).getColor().getDefaultColor());
            // Rows without a logo never show the progress indicator.
            assertEquals(View.GONE, row.findViewById(R.id.logo_progress).getVisibility());
        }
        final View logoRow = list.getChildAt(4);
        // The progress indicator shows while the logo loads and hides when loading ends. After
        // that, the row must hold the app icon resource in place of the image.
        assertEquals(View.VISIBLE, logoRow.findViewById(R.id.logo_progress).getVisibility());
        assertTrue(Fixtures.await(() -> logoRow.findViewById(R.id.logo_progress).getVisibility() == View.GONE));
        assertEquals(R.drawable.icon, shadowOf(((ImageView) logoRow.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId());
        // The first row has no logo model, yet it must still end up showing some drawable.
        final ImageView icon = list.getChildAt(0).findViewById(R.id.logo);
        assertTrue(Fixtures.await(() -> icon.getDrawable() != null));
    }

    @Test
    public void tweetRowsShowLinkedHtmlInTheScreensStyleAndRowHeight() throws Exception {
        HashMap<String, String> tweet = new HashMap<>();
        // The bold tag and the bare URL check HTML rendering and link detection in the same text.
        tweet.put("title", "Tip <b>one</b> at https://www.example.com/tip");
        tweet.put("avatar_url", "http://localhost:1/avatar.png");
        ArrayList<HashMap<String, String>> tweets = new ArrayList<>(List.of(tweet));
        ScreenHelper screenHelper = new ScreenHelper(activity);
        // Gives a row height of 64 and a colour with '#'. No font name is set, so the default
        // typeface is expected.
        ScreenModel screenModel = Fixtures.json("{tableTextColor: '#112233', tableRowHeight: 64, tableCellBackground: {}}", ScreenModel.class);

        View row = show(new TwitterListAdapter(activity, tweets, screenModel, activity, screenHelper)).getChildAt(0);
        TextView text = row.findViewById(R.id.tweet);
        assertEquals("Tip one at https://www.example.com/tip", text.getText().toString());
        // Exactly one link span, covering the URL in the text.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);
        assertEquals(Color.parseColor("#112233"), text.getCurrentTextColor());
        assertSame(Typeface.DEFAULT, text.getTypeface());
        // This height is set on the row view's minimum height. The fallback below is set on the
        // text view's minimum height instead.
        assertEquals(64, row.getMinimumHeight());

        // This time there is no row height and the colour has no '#'. Only the height fallback and
        // the avatar are checked.
        screenModel = Fixtures.json("{tableTextColor: '112233', tableCellBackground: {}}", ScreenModel.class);
        row = show(new TwitterListAdapter(activity, tweets, screenModel, activity, screenHelper)).getChildAt(0);
        assertEquals(screenHelper.getHeightForDevice(100, activity), ((TextView) row.findViewById(R.id.tweet)).getMinHeight());
        final ImageView avatar = row.findViewById(R.id.avatar_image);
        // The avatar load must end with the no_image placeholder, not a downloaded image.
        assertTrue(Fixtures.await(() -> avatar.getDrawable() != null));
        assertEquals(R.drawable.no_image, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
