/*
 * Drives MainActivity, the chapter list, under Robolectric, and provides the helpers
 * AllDataShowTest reuses. start builds and idles the activity, tapRow taps one row with real touch
 * events, and startedType checks and reads the next AllDataShow intent. Ad callbacks arrive
 * through the main looper, so tests idle it, and dismissing the interstitial dialog counts as the
 * ad being closed.
 */
package com.branolia.jaikalki.physics2.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.branolia.jaikalki.physics2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainActivityTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=com.branolia.jaikalki.physics2";
    static final Uri MARKET = Uri.parse("market://details?id=com.branolia.jaikalki.physics2");

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the posted ad loads, so the banner and interstitial are both loaded when
        // start returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sends a DOWN and an UP 50 ms apart at the row's centre with no movement, which the list's
     * gesture detector reads as a single tap rather than a long press.
     */
    static void tapRow(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Child index equals adapter position only while the list is unscrolled, as it is right
        // after start.
        View row = list.getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String startedType(MainActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Fails unless the next started activity is AllDataShow; the intent is consumed either
        // way.
        assertEquals(AllDataShow.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("Type");
    }

    @Test
    public void showsTitleAndEightChapterRows() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("k10-Physics", toolbar.getTitle());
        assertEquals("✌1GoalFreeEducation4All✌", toolbar.getSubtitle());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(8, list.getChildCount());
        View first = list.getChildAt(0), last = list.getChildAt(7);
        assertEquals("1: Light Reflection and Refraction", ((TextView) first.findViewById(R.id.title)).getText());
        assertEquals("Physics Notes", ((TextView) first.findViewById(R.id.subtitle)).getText());
        assertEquals("8: Mind-Maps", ((TextView) last.findViewById(R.id.title)).getText());
        assertEquals("Physics Mind-Maps", ((TextView) last.findViewById(R.id.subtitle)).getText());
    }

    @Test
    public void interstitialComesBeforeChaptersOneAndThree() {
        MainActivity activity = start();
        // Rows 0 and 2 hold chapters one and three; tapping either must show the interstitial
        // instead of starting the chapter.
        for (int position : new int[] {0, 2}) {
            tapRow(activity, position);
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Dismissing fires onAdClosed, after which the chapter must start with Type position +
            // 1, for example "3" for row 2.
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(String.valueOf(position + 1), startedType(activity));
            // show() cleared the loaded flag, so true here means the activity asked for a new ad
            // and the looper ran that load.
            assertTrue(activity.mInterstitialAd.isLoaded());
        }
    }

    @Test
    public void chapterOpensAtOnceWithNoAdReady() {
        MainActivity activity = start();
        // The first tap shows the interstitial and leaves its dialog open, so no close and no
        // reload happen. The second tap finds no ad loaded and starts chapter three at once.
        tapRow(activity, 0);
        tapRow(activity, 2);
        assertEquals("3", startedType(activity));
    }

    @Test
    public void bannerShowsOnceLoaded() {
        assertEquals(View.VISIBLE, start().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void rateOpensTheMarketOrElseTheStorePage() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getData());

        // With checks on, startActivity throws ActivityNotFoundException for an intent nothing
        // resolves. The market link then fails, and the activity must fall back to the store URL.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        // MainActivity's own ActivityInfo is registered as the handler of the store URL, so only
        // that intent resolves.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = activity.getPackageManager().resolveActivity(
                new Intent(activity, MainActivity.class), 0).activityInfo;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, browser);
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    @Test
    public void backShowsTheExitDialog() {
        MainActivity activity = start();
        // The dialog is fetched once and clicked after each back press, so the activity must show
        // the same instance each time.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // closeme only dismisses, btn_cancel also opens the R.string.weblink address, and btn_okay
        // finishes the activity.
        dialog.findViewById(R.id.closeme).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(activity.getString(R.string.weblink)), web.getData());

        activity.onBackPressed();
        dialog.findViewById(R.id.btn_okay).performClick();
        assertTrue(activity.isFinishing());
    }
}
