/*
 * Shows full-size images in a swipeable pager, opening at the index and on the list passed in the
 * launching intent, with an adaptive banner at the bottom. onCreate sizes a spacer to the expected
 * banner height, then posts loadBanner; once a banner loads, the spacer is hidden. getAdSize turns
 * the container width, or the screen width before layout, into a dp width for the banner.
 * Lifecycle overrides pass pause, resume and destroy to the banner when it exists.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {

    ViewPager viewpager;
    /**
     * Starting page index, read from the "pos" extra with 0 as default.
     */
    int pos;
    /**
     * The initial empty list is replaced in onCreate by the "list" extra; if that extra is absent
     * the field becomes null and is passed to the adapter as it is.
     */
    ArrayList<String> allImageList = new ArrayList<>();
    private FrameLayout adContainerViewFullWallpaper;
    private AdView adView;
    public static final String TAG_GOOGLE = "CheckGoogleAds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallpaer_pager);

        adContainerViewFullWallpaper = findViewById(R.id.ad_view_container_full_wallpaper);
        adContainerViewFullWallpaper.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();

            }
        });

        TextView SpaceAdFullWallpaper = findViewById(R.id.space_ad_full_wallpaper);
        ViewGroup.LayoutParams paramsLayoutSpaceBannerFullWallpaper = SpaceAdFullWallpaper.getLayoutParams();
        // Before layout, so getAdSize uses the screen width; the spacer keeps this height until a
        // banner load hides it.
        paramsLayoutSpaceBannerFullWallpaper.height = getAdSize().getHeightInPixels(this);

        pos = getIntent().getIntExtra("pos", 0);
        allImageList = getIntent().getStringArrayListExtra("list");

        viewpager = findViewById(R.id.viewPager);

        PagerAdapter adapter = new PagerAdapter(this, allImageList);
        viewpager.setAdapter(adapter);
        // Must follow setAdapter, since the pager can only move to a page its adapter already
        // provides.
        viewpager.setCurrentItem(pos);


        Button textGoMarketFullWallpaper = findViewById(R.id.textButton2);
        textGoMarketFullWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });

        LinearLayout linerImageBack = findViewById(R.id.linerImageBack);
        linerImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result as the system back key, returning to the screen that launched this
                // one.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

//------------Adaptive Banner Google ADs Start-----------------//

    private void loadBanner() {
        // A new AdView per call; removeAllViews below leaves at most one banner in the container.
        adView = new AdView(this);
        String banner = getResources().getString(R.string.banner_admob);
        adView.setAdUnitId(banner);
        adContainerViewFullWallpaper.removeAllViews();
        adContainerViewFullWallpaper.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "Adaptive banner is loaded on WallpaperPagerActivity");
                TextView SpaceAdFullWallpaper = findViewById(R.id.space_ad_full_wallpaper);
                // GONE removes the spacer from layout, so the space it reserved is taken back once
                // the real banner is showing; on failure the spacer stays.
                SpaceAdFullWallpaper.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Failure only logs; no retry is made on this screen.
                Log.d(TAG_GOOGLE, "Adaptive banner is NOT loaded on WallpaperPagerActivity " + loadAdError.toString());
            }
        });
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerViewFullWallpaper.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Whole dp width, truncated; example: 720 px at density 2.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

//------------Adaptive Banner Google ADs End-----------------//

}
