/*
 * Shows a three-column grid of 96 remote image URLs with an adaptive banner ad below it, plus
 * buttons that open a developer store page and an info screen. onCreate builds the views, sizes a
 * spacer to the banner's expected height, and posts loadBanner so the banner is sized from the
 * container's real width. getAdSize is shared by the spacer sizing and by loadBanner, so both
 * follow the same width rule. showInterstitial and reloadInterstitialAds work on a click counter
 * and an interstitial held as statics on MainActivity, so that state is shared with that class and
 * outlives any one instance of this screen. The lifecycle overrides pass pause, resume and destroy
 * on to the banner once it exists.
 */
package com.fennovia.redpanda;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    RecyclerView rcvMain;
    /**
     * Image URLs in display order, filled once in onCreate; list position equals grid position.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();

    /**
     * Host for the banner; its measured width decides the banner size once layout has happened.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why every lifecycle override checks it
     * first.
     */
    private AdView adView;
    /**
     * One tag for every ad log call here, so ad success and failure lines can be filtered
     * together.
     */
    public static final String TAG_GOOGLE = "CheckGoogleAds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_secong_page);

        // The container must be found before post is called on it and before getAdSize reads its
        // width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Load the banner once the container view has been laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();

            }
        });

        TextView SpaceAdsSecondPage = findViewById(R.id.SpaceAdsSecondPage);
        ViewGroup.LayoutParams paramsLayoutSpaceBannerSecondPage = SpaceAdsSecondPage.getLayoutParams();
        // Runs before first layout, so the container width is still 0 and getAdSize falls back to
        // the screen width; the view's own LayoutParams object is changed in place, so the first
        // layout pass uses this height.
        paramsLayoutSpaceBannerSecondPage.height = getAdSize().getHeightInPixels(this);


        //rate app dialog
        RateThisApp.onCreate(this);
        // The rate dialog check runs before init below, so this check uses whatever config was in
        // place before this onCreate set one.
        RateThisApp.showRateDialogIfNeeded(this);
        // The arguments 1 and 4 are passed to the library's Config unchanged; init stores it for
        // later dialog checks.
        RateThisApp.Config config = new RateThisApp.Config(1, 4);
        RateThisApp.init(config);

        Button textGoMarketSecondPage = findViewById(R.id.textGoMarketSecondPage);
        textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                // Limits the view intent to the com.android.vending package, so the link is handed
                // to that app instead of a chooser or browser.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });

        LinearLayout PrivacyClick = findViewById(R.id.PrivacyClick);
        PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InfoPage on top; this activity stays on the back stack and returns on
                // back.
                Intent i = new Intent(SecongPage.this, InfoPage.class);
                startActivity(i);
            }
        });

        // Ninety-six URLs appended in numeric order; with three columns, entry 4 starts the second
        // row and entry 96 ends row 32.
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda1.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda2.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda3.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda4.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda5.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda6.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda7.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda8.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda9.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda10.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda11.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda12.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda13.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda14.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda15.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda16.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda17.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda18.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda19.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda20.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda21.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda22.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda23.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda24.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda25.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda26.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda27.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda28.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda29.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda30.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda31.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda32.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda33.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda34.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda35.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda36.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda37.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda38.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda39.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda40.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda41.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda42.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda43.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda44.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda45.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda46.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda47.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda48.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda49.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda50.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda51.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda52.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda53.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda54.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda55.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda56.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda57.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda58.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda59.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda60.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda61.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda62.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda63.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda64.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda65.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda66.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda67.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda68.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda69.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda70.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda71.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda72.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda73.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda74.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda75.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda76.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda77.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda78.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda79.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda80.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda81.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda82.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda83.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda84.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda85.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda86.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda87.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda88.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda89.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda90.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda91.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda92.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda93.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda94.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda95.jpg");
        imgArrylist.add("https://www.images.example/redpanda/v2/redpanda96.jpg");

        rcvMain = findViewById(R.id.rcvMain);
        // Three spans per row, so the 96 items fill exactly 32 rows.
        rcvMain.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives this activity and the same list instance the URLs were added to.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, imgArrylist);
        rcvMain.setAdapter(adapter);
    }

    /**
     * Shows the shared interstitial on every second call, counted across the app through the
     * static counter; example: counter 0 becomes 1, odd, so nothing happens; the next call makes
     * it 2, so the ad is shown if loaded and a new one is requested.
     */
    public void showInterstitial() {

        MainActivity.clickCounterAd++;
        // The counter is incremented before the test, so the first call never shows an ad.
        if (MainActivity.clickCounterAd % 2 == 0) {
            if (MainActivity.mInterstitialAdSplash != null) {
                MainActivity.mInterstitialAdSplash.show(this);
            }
            // Runs even when no ad was loaded, so a failed earlier load gets another attempt on
            // every even call.
            reloadInterstitialAds();
        }

    }


    /**
     * Requests a fresh interstitial for the ad unit in the interstitial string resource and stores
     * the result in MainActivity's static field, where showInterstitial reads it.
     */
    public void reloadInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String interstital = getResources().getString(R.string.interstitial);
        // The load is asynchronous; the static field keeps its old value until one of the
        // callbacks below runs.
        InterstitialAd.load(this, interstital, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        MainActivity.mInterstitialAdSplash = interstitialAd;
                        // Success replaces the shared reference, so the next even click in any
                        // screen that reads it shows this ad.
                        Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (RELOAD)");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (RELOAD) " + loadAdError.toString());
                        // Clearing the shared reference makes showInterstitial skip showing until
                        // a later reload succeeds.
                        MainActivity.mInterstitialAdSplash = null;
                    }
                });
    }


    @Override
    protected void onPause() {
        // The banner is paused before the activity's own pause runs.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumed only after super.onResume, and only if the posted loadBanner has already created
        // the view.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // Releases the banner before the activity is torn down; skipped if the activity ends
            // before the posted load ran.
            adView.destroy();
        }
        super.onDestroy();
    }

//------------Adaptive Banner Google ADs Start-----------------//

    private void loadBanner() {
        // A new AdView per call; removeAllViews below drops any earlier one, so the container
        // holds at most one banner.
        adView = new AdView(this);
        String banner = getResources().getString(R.string.banner_admob);
        adView.setAdUnitId(banner);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Called after layout, so this uses the container's measured width and can differ from the
        // fallback used for the spacer in onCreate.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The listener only logs; unlike the pager screen, the spacer stays visible whether the
        // load succeeds or fails.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG_GOOGLE, "ADAPTIVE BANNER ISN'T LOADED ON MAIN ACTIVITY: " + loadAdError.toString());

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "ADAPTIVE BANNER IS LOADING SUCCESSFULLY ON MAIN ACTIVITY");

            }
        });
    }

    /**
     * Turns a pixel width into density-independent units and asks the ad library for an anchored
     * adaptive size for the current orientation; the returned height depends on that width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 when the container has not been laid out yet, as in the onCreate call.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Truncates to whole dp; example: 1080 px at density 2.75 gives 392.7, so 392 dp is
        // requested.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

//------------Adaptive Banner Google ADs End-----------------//

}
