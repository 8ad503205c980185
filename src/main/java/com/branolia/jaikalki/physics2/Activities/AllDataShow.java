/*
 * Displays one bundled PDF chosen by the "Type" string extra of the launching intent, with a
 * scroll handle, a toolbar whose back arrow returns to the previous screen, and a banner ad. The
 * activity registers itself as the viewer's page-change listener, so every page turn passes
 * through onPageChanged, which requests a full-screen ad when the reported page is 20. Menu items
 * switch the viewer between day and night rendering, or hand off to the share sheet and the store
 * rating page.
 */
package com.branolia.jaikalki.physics2.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.branolia.jaikalki.physics2.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AllDataShow extends AppCompatActivity implements OnPageChangeListener {

    /**
     * Filled in onCreate; the day and night menu handlers call into it, so they rely on onCreate
     * having run first.
     */
    PDFView pdfView;

    RelativeLayout drwa;

    Toolbar toolbar;
    /**
     * Last page value reported by the viewer, overwritten on every page change and compared with
     * 20 there.
     */
    Integer pageNumber = 0;
    /**
     * Replaced by a new instance each time page 20 is reached; the load callback reads this field,
     * so it shows whichever instance was created last.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_data_show);
        // Runs after setContentView because BannerAds looks up the ad view in the inflated layout.
        BannerAds();
        pdfView = findViewById(R.id.pdfv);
        drwa = findViewById(R.id.drwa);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar here, so the getSupportActionBar calls below and the
        // title set in each branch apply to it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setSubtitle("✌1GoalFreeEducation4All✌");
        // The navigation arrow goes through onBackPressed rather than finish, so it behaves like
        // the device back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Type "1" to "7" map in order to ch-10.pdf through ch-16.pdf, and "8" maps to mind1.pdf;
        // for example "3" loads ch-12.pdf with the title Physics Notes. A value outside "1" to "8"
        // matches no branch, so nothing is loaded and the title is not changed.
        if (getIntent().getStringExtra("Type").equalsIgnoreCase("1")) {

            // Each branch builds the same chain: asset file name, scroll handle, this activity as
            // page listener, then load(), which starts rendering.
            pdfView.fromAsset("ch-10.pdf").
                    scrollHandle(new DefaultScrollHandle(this)).
                    onPageChange(this).
                    load();
            getSupportActionBar().setTitle("Physics Notes");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("2")) {


            pdfView.fromAsset("ch-11.pdf").
                    scrollHandle(new DefaultScrollHandle(this)).
                    onPageChange(this).
                    load();
            getSupportActionBar().setTitle("Physics Notes");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("3")) {

            pdfView.fromAsset("ch-12.pdf").
                    scrollHandle(new DefaultScrollHandle(this)).
                    onPageChange(this).
                    load();
            getSupportActionBar().setTitle("Physics Notes");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("4")) {

            pdfView.fromAsset("ch-13.pdf").
                    scrollHandle(new DefaultScrollHandle(this)).
                    onPageChange(this).
                    load();
            getSupportActionBar().setTitle("Physics Notes");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("5")) {

            pdfView.fromAsset("ch-14.pdf").
                    scrollHandle(new DefaultScrollHandle(this)).
                    onPageChange(this).
                    load();
            getSupportActionBar().setTitle("Physics Notes");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("6")) {

            pdfView.fromAsset("ch-15.pdf").
                    scrollHandle(new DefaultScrollHandle(this)).
                    onPageChange(this).
                    load();
            getSupportActionBar().setTitle("Physics Notes");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("7")) {

            pdfView.fromAsset("ch-16.pdf").
                    scrollHandle(new DefaultScrollHandle(this)).
                    onPageChange(this).
                    load();
            getSupportActionBar().setTitle("Physics Notes");
        }
        else if (getIntent().getStringExtra("Type").equalsIgnoreCase("8"))
        {
            // Only the mind-map file gets a title other than Physics Notes.
            pdfView.fromAsset("mind1.pdf").
                    scrollHandle(new DefaultScrollHandle(this)).
                    onPageChange(this).
                    load();
            getSupportActionBar().setTitle("Mind-Maps");
        }
    }

    public void BannerAds() {
        // The banner is made visible only from onAdLoaded, so if the request fails the view keeps
        // whatever visibility the layout gives it.
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    // Shows an interstitial once the reader reaches page 20.
    @Override
    public void onPageChanged(int page, int pageCount) {
        // A new interstitial is created and requested whenever page is 20. It is shown from
        // onAdLoaded once loading finishes, so it can appear a moment after the page turn. Moving
        // away from page 20 and back repeats the whole request.
        pageNumber = page;
        if (pageNumber==20){
            mInterstitialAd=new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(getString(R.string.FullScreen));


            AdRequest adRequest2=new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest2);
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded() {
                    if (mInterstitialAd.isLoaded()){
                        mInterstitialAd.show();
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the activity, but execution still falls through to the switch and to the
        // superclass call.
        if (item.getItemId() == android.R.id.home)
            finish();

        switch (item.getItemId()) {
            // Day and night modes only flip the viewer's night-mode flag. The same menu resource
            // is inflated by MainActivity, which handles only the rate and share ids.
            case R.id.action_daymode:
                pdfView.setNightMode(false);
                break;
            case R.id.action_nightmode:
                pdfView.setNightMode(true);
                break;
            case R.id.action_rate:
                rating();
                break;
            case R.id.action_share:
                shareAppLink();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void shareAppLink() {
        // The running app's package name is appended to the store details link, so the shared text
        // points to this app's own listing.
        final String appPackageName = getApplicationContext().getPackageName();
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "K-10 class Physics Study Material with Mind Maps in English Medium: " +
                "https://play.google.com/store/apps/details?id=" + appPackageName);
        shareIntent.setType("text/plain");
        // ACTION_SEND with text/plain lets the system offer any installed app that accepts plain
        // text.
        startActivity(shareIntent);
    }

    public void rating() {

        final String appPackageName = getPackageName();
        // The market: scheme is tried first so an installed store app opens directly. NO_HISTORY
        // keeps that screen out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it in
        // its own task.
        final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

        }
    }


}
