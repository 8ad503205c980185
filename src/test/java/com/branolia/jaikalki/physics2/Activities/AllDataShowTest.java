/*
 * Opens AllDataShow in one of two ways: by replaying the intent MainActivity starts for a row tap,
 * or straight from a Type extra. The tests then check what the screen does. pdfView.jumpTo stands
 * for the reader moving to a page. The tests read back pageNumber, the action bar title, the view
 * background, dialogs, the banner and started intents. The h1200dp qualifier makes the screen tall
 * enough for every list row to be laid out and tappable.
 */
package com.branolia.jaikalki.physics2.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.branolia.jaikalki.physics2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AllDataShowTest {
    /** Starts the chapter screen as a tap on the row at this position of the chapter list does. */
    private static AllDataShow open(int position) {
        MainActivity list = MainActivityTest.start();
        MainActivityTest.tapRow(list, position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        AllDataShow activity = Robolectric.buildActivity(AllDataShow.class, intent).setup().get();
        // Idling runs work posted to the main looper, such as the ad load callbacks, before the
        // test looks at anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds the screen from a bare Type extra without going through the list.
     */
    private static AllDataShow open(String type) {
        Intent intent = new Intent().putExtra("Type", type);
        return Robolectric.buildActivity(AllDataShow.class, intent).setup().get();
    }

    @Test
    public void rowTapOpensItsChapterPdf() {
        // Row position 1 is the second row, so its Type is "2".
        AllDataShow chapter = open(1);
        assertEquals("2", chapter.getIntent().getStringExtra("Type"));
        assertEquals("Physics Notes", chapter.getSupportActionBar().getTitle());
        // jumpTo reaches the page listener only for pages inside the document, so pageNumber keeps
        // the last valid page.
        chapter.pdfView.jumpTo(1);
        assertEquals(1, (int) chapter.pageNumber);
        chapter.pdfView.jumpTo(2); // ch-11.pdf has two pages
        assertEquals(1, (int) chapter.pageNumber);

        AllDataShow mindMaps = open(7);
        assertEquals("Mind-Maps", mindMaps.getSupportActionBar().getTitle());
        mindMaps.pdfView.jumpTo(1); // mind1.pdf has one page
        // Load already reported page 0, and page 1 is past the end, so pageNumber stays 0.
        assertEquals(0, (int) mindMaps.pageNumber);
    }

    @Test
    public void otherTypeLoadsNothing() {
        // Type "9" matches no row, so the title stays the app's own and no document is loaded.
        AllDataShow activity = open("9");
        assertEquals("k10-Physics", activity.getSupportActionBar().getTitle());
        // The -1 marker can change only through a page change. With no document loaded pageCount
        // is 0, so even page 0 is ignored.
        activity.pageNumber = -1;
        activity.pdfView.jumpTo(0);
        assertEquals(-1, (int) activity.pageNumber);
    }

    @Test
    public void dayAndNightModeSwitchThePdfView() {
        AllDataShow activity = open("1");
        shadowOf(activity).clickMenuItem(R.id.action_nightmode);
        assertEquals(Color.BLACK, ((ColorDrawable) activity.pdfView.getBackground()).getColor());
        shadowOf(activity).clickMenuItem(R.id.action_daymode);
        assertEquals(Color.WHITE, ((ColorDrawable) activity.pdfView.getBackground()).getColor());
    }

    @Test
    public void interstitialShowsOnPageTwentyOnly() {
        AllDataShow activity = open("1");
        // InterstitialAd.show puts up an AlertDialog, so ShadowDialog shows whether the ad ran:
        // none at page 19, one at page 20.
        activity.pdfView.jumpTo(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        activity.pdfView.jumpTo(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerShowsOnceLoaded() {
        AllDataShow activity = open("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void rateAndShareUseTheStoreLink() {
        AllDataShow activity = open("1");
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(MainActivityTest.MARKET, shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(MainActivityTest.STORE));
    }

    @Test
    public void toolbarNavigationGoesBack() {
        AllDataShow activity = open("1");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
