// Stand-in for Google Mobile Ads (an ad service, not served here): a full-screen ad. It touches
// no network: every load succeeds, answered on the main thread after load returns, and show puts
// up a plain dialog in the ad's place.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    /**
     * Shows a dialog on every call; the real ad is one-time use and fails to show a second time.
     */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Ad stand-in: an interstitial ad would show here.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
