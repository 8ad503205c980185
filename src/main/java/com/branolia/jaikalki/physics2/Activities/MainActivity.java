/*
 * Lists the chapters as tappable rows and opens AllDataShow for the tapped row, passing the row's
 * number string as the "Type" extra that picks the PDF there. preparePaper fills the shared
 * topiclist after the adapter is attached. The click handler stores the tapped row in topicHolder,
 * so the interstitial's close callback can open that same chapter later. One interstitial is
 * loaded in onCreate and reloaded after each close. A banner ad, share and rate menu items, and an
 * exit dialog that replaces the default back behaviour complete the screen.
 */
package com.branolia.jaikalki.physics2.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branolia.jaikalki.physics2.Adapter.DividerItemDecoration;
import com.branolia.jaikalki.physics2.Adapter.RecyclerTouchListener;
import com.branolia.jaikalki.physics2.Adapter.TopicAdapter;
import com.branolia.jaikalki.physics2.Adapter.TopicHolder;
import com.branolia.jaikalki.physics2.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * A single dialog is reused by every onBackPressed call, and its content is reset each time.
     */
    Dialog myDialog;
    /**
     * Last tapped row. The interstitial close callback reads it, so it must be set before show()
     * is called, as the click handler does.
     */
    TopicHolder topicHolder;
    Toolbar toolbar;
    /**
     * Backing list shared with the adapter; rows are added only in preparePaper.
     */
    public List<TopicHolder> topiclist = new ArrayList<>();
    private TopicAdapter mAdapter;
    private RecyclerView recyclerView;
    InterstitialAd mInterstitialAd;
    LinearLayout linearLayout;
    /**
     * Kept as a field so onAdClosed can reuse the same request to load the next interstitial.
     */
    AdRequest adRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myDialog = new Dialog(this);
        BannerAds();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("k10-Physics");
        toolbar.setSubtitle("✌1GoalFreeEducation4All✌");
        linearLayout = findViewById(R.id.MainLay);

        // The adapter receives topiclist while it is still empty; preparePaper at the end of
        // onCreate fills it and notifies the adapter.
        mAdapter = new TopicAdapter(topiclist);
        recyclerView = findViewById(R.id.recycler_view);
        // Tells RecyclerView that changes to the adapter's contents do not change the size of the
        // RecyclerView itself, so it can skip relaying out the view.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // This listener is registered before mInterstitialAd is built further down. Taps are
        // delivered only after onCreate returns, so the field is set by the time onClick reads it.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(final View view, final int position) {
                // position indexes topiclist directly, so rows must stay in the order preparePaper
                // adds them.
                topicHolder = topiclist.get(position);

                // Chapters 1 and 3 show a ready interstitial first; closing it opens the chapter.
                if (topicHolder.getcNUM().equalsIgnoreCase("1")) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();

                    } else {


                        // With no ad ready, the chapter opens straight away, so a failed or
                        // pending load never blocks navigation.
                        Intent intent = new Intent(MainActivity.this, AllDataShow.class);
                        intent.putExtra("Type", topicHolder.getcNUM());
                        startActivity(intent);
                    }
                } else if (topicHolder.getcNUM().equalsIgnoreCase("3")) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {

                        Intent intent = new Intent(MainActivity.this, AllDataShow.class);
                        intent.putExtra("Type", topicHolder.getcNUM());
                        startActivity(intent);
                    }
                } else
                {

                    // Every chapter other than 1 and 3 opens without an ad.
                    Intent intent = new Intent(MainActivity.this, AllDataShow.class);
                    intent.putExtra("Type", topicHolder.getcNUM());
                    startActivity(intent);
                }


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        // One interstitial serves chapters 1 and 3. It is requested here once, and again after
        // each close.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.FullScreen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            // An interstitial can be shown only once. After opening the chapter held in
            // topicHolder, a new one is loaded with the saved request, ready for the next tap.
            // Example: tap chapter 3 with an ad loaded, the ad shows, the user closes it,
            // AllDataShow opens with Type "3", and the next ad is requested.
            public void onAdClosed() {
                Intent intent = new Intent(MainActivity.this, AllDataShow.class);
                intent.putExtra("Type", topicHolder.getcNUM());
                startActivity(intent);
                mInterstitialAd.loadAd(adRequest);
            }
        });

        preparePaper();
    }

    public void BannerAds() {
        // The view is set to VISIBLE only after a banner arrives, so a failed request leaves the
        // layout's own visibility in place.
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }


    private void preparePaper() {


        // The third argument is the Type code sent to AllDataShow; it must be one of "1" to "8"
        // for a PDF to load there. Only "1" and "3" go through the interstitial check in the click
        // handler.
        topiclist.add(new TopicHolder("1: Light Reflection and Refraction", "Physics Notes", "1"));
        topiclist.add(new TopicHolder("2: Human Eye and Colourful World", "Physics Notes", "2"));

        topiclist.add(new TopicHolder("3: Electricity", "Physics Notes", "3"));

        topiclist.add(new TopicHolder("4: Magnetic Effects of Electric Current", "Physics Notes", "4"));
        topiclist.add(new TopicHolder("5: Sources of Energy", "Physics Notes", "5"));
        topiclist.add(new TopicHolder("6: Our Environment", "Physics Notes", "6"));
        topiclist.add(new TopicHolder("7: Management of Natural Resources", "Physics Notes", "7"));

        // Row 8 opens mind1.pdf and carries a different second label from the chapter rows.
        topiclist.add(new TopicHolder("8: Mind-Maps", "Physics Mind-Maps", "8"));

        // The adapter already holds this list, so it has to be told that rows were added. Without
        // this call the list would not redraw to show them.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and still falls through to the switch. The day and night ids
        // from the shared menu reach the default case here and do nothing.
        if (item.getItemId() == android.R.id.home)
            finish();
        switch (item.getItemId()) {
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
        final String appPackageName = getApplicationContext().getPackageName();
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "K-10 class Physics Study Material with Mind Maps in English Medium: " +
                "https://play.google.com/store/apps/details?id=" + appPackageName);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    public void rating() {

        final String appPackageName = getPackageName();
        // The store app is tried first through market:, in its own task and kept off the back
        // stack. The browser link is the fallback when nothing handles that scheme.
        final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

        }
    }
    @Override
    public void onBackPressed() {

        // Content is set again on each press, so the buttons looked up below are freshly inflated
        // views and each one gets a new listener.
        myDialog.setContentView(R.layout.custompopup);
        ImageView closeme = myDialog.findViewById(R.id.closeme);
        TextView cancelButton = myDialog.findViewById(R.id.btn_cancel);
        TextView okayButton = myDialog.findViewById(R.id.btn_okay);
        // The okay button closes every activity in this task through finishAffinity, leaving the
        // app's whole stack.
        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                myDialog.dismiss();
                ActivityCompat.finishAffinity(MainActivity.this);
            }
        });
        myDialog.show();
        // The close icon only dismisses the dialog, leaving the list screen open.
        closeme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                myDialog.dismiss();

            }
        });
        myDialog.show();
        // Cancel opens the address from the weblink string resource in a viewing app, then
        // dismisses the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent weblink = new Intent(Intent.ACTION_VIEW);
                weblink.setData(Uri.parse(getString(R.string.weblink)));
                startActivity(weblink);

                myDialog.dismiss();
            }
        });
        myDialog.show();

    }

}
