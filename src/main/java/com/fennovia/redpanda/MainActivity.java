/*
 * Starts an interstitial load, then in the same onCreate opens SecongPage and finishes, so this
 * screen never stays on the back stack. The load answers after this activity has gone. Its
 * callback only stores the ad in the static mInterstitialAdSplash, which outlives the activity.
 * Until the load answers, or if it fails, that field keeps what it held before, which is null in a
 * fresh process.
 */
package com.fennovia.redpanda;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Launcher: loads the shared interstitial that SecongPage shows, then opens the gallery.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it lives across screens; tests set it to 0 before counting taps.
     */
    public static int clickCounterAd;
    public static InterstitialAd mInterstitialAdSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdRequest adRequest = new AdRequest.Builder().build();
        String interstital = getResources().getString(R.string.interstitial);
        // Only onAdLoaded is overridden, so a failed load leaves the field unchanged and reports
        // nothing.
        InterstitialAd.load(this, interstital, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAdSplash = interstitialAd;
                    }
                });

        startActivity(new Intent(MainActivity.this, SecongPage.class));
        finish();
    }
}
